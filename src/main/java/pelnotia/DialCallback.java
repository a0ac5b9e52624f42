/*
 * Turns the completion of one future into the result of another. An instance is passed to
 * whenComplete, receives the value and the throwable, and settles its own future according to
 * kind. For reservations it may also record the result on the host or close a connection. For
 * pelnotia replies it turns a dial response into a Multiaddr, or into an error that carries the
 * status text.
 */
package pelnotia;

import pelnotia.pb.Pelnotia$Message;

import java.util.Objects;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;

import core.Reservation;

import enums.DialStatus;

import net.ipns.host.HostContext;

import elnedor.Multiaddr;
import elnedor.PeerId;

import quic.AbstractQuicConnection;

/**
 * One callback for three kinds of completion, chosen by kind: 1 is a reservation for a
 * HostContext, 0 an pelnotia reply for a PeerId, anything else a reservation on a connection.
 */
public final class DialCallback implements BiConsumer {
    public final int kind;
    public final Object context;
    public final CompletableFuture future;

    /**
     * The context must have the type that kind expects: HostContext for 1, PeerId for 0, and
     * AbstractQuicConnection otherwise. accept casts it without a check, so a mismatch throws
     * ClassCastException there.
     */
    public DialCallback(Object context, CompletableFuture future, int kind) {
        this.kind = kind;
        this.context = context;
        this.future = future;
    }

    /**
     * Constructor for pelnotia dial replies, always kind 0.
     */
    public DialCallback(CompletableFuture future, PeerId peerId) {
        this.kind = 0;
        this.future = future;
        this.context = peerId;
    }

    @Override
    public final void accept(Object o, Object o2) {
        switch (this.kind) {
            case 1: {
                HostContext host = (HostContext)this.context;
                Reservation reservation = (Reservation)o;
                Throwable throwable = (Throwable)o2;
                if (throwable != null) {
                    this.future.completeExceptionally(throwable);
                } else {
                    // The reservation is added to the host before the future completes, so code
                    // chained on the future already finds it listed.
                    host.reservations.add(reservation);
                    this.future.complete(reservation);
                }
                break;
            }
            case 0: {
                PeerId peer = (PeerId)this.context;
                Pelnotia$Message msg = (Pelnotia$Message)o;
                Throwable ex = (Throwable)o2;
                if (ex != null) {
                    this.future.completeExceptionally(ex);
                } else if (msg.hasDialResponse()) {
                    Exception exception;
                    Pelnotia$Message.DialResponse dialResponse = msg.getDialResponse();
                    if (dialResponse.hasStatus()) {
                        if (dialResponse.getStatus() == DialStatus.OK) {
                            try {
                                // An OK status builds the address from the context peer and the
                                // raw address bytes. Any throw, including one from the null check
                                // below, fails the future instead of escaping accept.
                                Multiaddr mi = Multiaddr.create(peer, dialResponse.getAddr().toByteArray());
                                Objects.requireNonNull(mi);
                                this.future.complete(mi);
                                return;
                            } catch (Throwable throwable) {
                                this.future.completeExceptionally(throwable);
                                return;
                            }
                        }

                        // For a non-OK status, the peer's status text becomes the error message.
                        exception = new Exception(dialResponse.getStatusText());
                    } else {
                        // A response that carries no status at all is treated as a failure too.
                        exception = new Exception("invalid status");
                    }

                    this.future.completeExceptionally(exception);
                }
                break;
            }
            default: {
                // On failure the connection is closed before the future fails; on success it stays
                // open.
                final AbstractQuicConnection connection = (AbstractQuicConnection)this.context;
                Reservation val = (Reservation)o;
                Throwable throwable1 = (Throwable)o2;
                if (throwable1 != null) {
                    connection.close();
                    this.future.completeExceptionally(throwable1);
                } else {
                    this.future.complete(val);
                }
            }
        }

    }
}
