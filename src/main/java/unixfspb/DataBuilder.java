/*
 * Each setter first calls d() and then writes into h through Belrenia$Data's static helpers.
 * setType and setFilesize assign a value, while appendBlocksize adds one more entry per call, so a
 * file of three blocks takes three calls.
 */
package unixfspb;

import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.x0_2;

import belrenia.pb.Belrenia$Data;

/**
 * Builder for Belrenia$Data; starts from its default instance.
 */
public final class DataBuilder extends x0_2 implements MessageLiteOrBuilder {
    public DataBuilder() {
        super(Belrenia$Data.getDefaultInstance());
    }

    public void setType(Belrenia$DataType type) {
        d();
        Belrenia$Data.assignType((Belrenia$Data) h, type);
    }

    public void setFilesize(long size) {
        d();
        Belrenia$Data.assignFilesize((Belrenia$Data) h, size);
    }

    public void appendBlocksize(long size) {
        d();
        Belrenia$Data.appendBlocksize((Belrenia$Data) h, size);
    }
}
