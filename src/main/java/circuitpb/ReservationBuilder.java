package circuitpb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

import circuit.pb.Circuit$Reservation;

/**
 * Builder for Circuit$Reservation; starts from its default instance.
 */
public final class ReservationBuilder extends x0_2<Circuit$Reservation, ReservationBuilder> implements MessageLiteOrBuilder {
    public ReservationBuilder() {
        // Fields hold their protobuf defaults until they are set on this builder.
        super(Circuit$Reservation.defaultInstance());
    }
}
