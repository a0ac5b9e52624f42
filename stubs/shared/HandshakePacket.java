// Stand-in for Room's DBUtil (shrunk-name holder): runs a query on a database; also kotlinx's channel emitAll.
package shared;

import android.database.Cursor;

import app.flow.FlowCollector;
import channels.ReceiveChannel;
import coroutines.Continuation;
import storage.Database;
import storage.Query;

public class HandshakePacket {
    public static Object emitAll(FlowCollector collector, ReceiveChannel channel, boolean consume, Continuation continuation) {
        // Always throws, unlike kotlinx's emitAll, which forwards the channel's elements.
        throw new UnsupportedOperationException("emitAll needs a channel implementation");
    }

    public static Cursor query(Database database, Query query) {
        return database.query(query);
    }
}
