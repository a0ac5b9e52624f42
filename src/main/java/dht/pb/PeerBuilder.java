/*
 * Peer creates this type in its newBuilder methods and NEW_BUILDER case.
 */
package dht.pb;

import app.proto.PeerOrBuilder;

public final class PeerBuilder extends
    com.google.protobuf.x0_2<
        Dht$Message.Peer, PeerBuilder> implements
    PeerOrBuilder {
  public PeerBuilder() {
    // Starts from the one shared default Peer.
    super(Dht$Message.Peer.defaultPeer());
  }
}
