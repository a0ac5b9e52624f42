/*
 * Supplies the current protobuf Record by loading the stored record from AppRepository and
 * decoding its key and data. When nothing is stored, it decodes RecordDefaults.DATA with a null
 * key. Any failure, checked or not, is rethrown wrapped in a RuntimeException, because
 * Supplier.get declares no checked exceptions.
 */
package app.listeners;

import java.util.function.Supplier;

import app.entities.StoredRecord;
import app.records.RecordDecoder;
import app.records.RecordDefaults;
import app.repository.AppRepository;

import record.pb.RecordOuterClass$Record;

final public class RecordLoader implements Supplier<RecordOuterClass$Record> {

    public final RecordDecoder decoder;
    public final AppRepository source;

    public RecordLoader(AppRepository source, RecordDecoder decoder) {
        this.source = source;
        this.decoder = decoder;
    }


    @Override
    public RecordOuterClass$Record get() {
        try {
            StoredRecord record = source.loadRecord();
            if (record != null) {
                return decoder.decode(record.key, record.data);
            } else {
                return decoder.decode(null, RecordDefaults.DATA);
            }
        } catch (Throwable throwable) {
            throw new RuntimeException(throwable);
        }
    }
}
