/*
 * Maps each local connection id to its connection, wrapping ids in ByteArrayHolder because the map
 * needs an id's bytes, not the array object, as the key. register adds an alias for a connection
 * that is already present, and removeConnection drops an id only while it still maps to that
 * connection.
 */
package tokens;

import java.util.concurrent.ConcurrentHashMap;
import quic.ByteArrayHolder;
import quic.ConnectionIdentity;
import quic.ConnectionRegistry;

/**
 * Connections by the local connection ids they answer to.
 */
public final class ConnectionTable implements ConnectionRegistry {
    public final ConcurrentHashMap<ByteArrayHolder, ConnectionIdentity> connections = new ConcurrentHashMap<>();

    @Override
    public void register(byte[] existingId, byte[] newId) {
        // A new id is added only while the existing id is known; an unknown existing id is ignored
        // with no error.
        ConnectionIdentity connection = connections.get(new ByteArrayHolder(existingId));
        if (connection != null) {
            connections.put(new ByteArrayHolder(newId), connection);
        }
    }

    @Override
    public void unregister(byte[] id) {
        connections.remove(new ByteArrayHolder(id));
    }

    @Override
    public void addConnection(ConnectionIdentity connection, byte[] id) {
        connections.put(new ByteArrayHolder(id), connection);
    }

    @Override
    public void removeConnection(ConnectionIdentity connection, byte[] id) {
        // The two-argument remove leaves the entry in place if the id now belongs to another
        // connection.
        connections.remove(new ByteArrayHolder(id), connection);
    }
}
