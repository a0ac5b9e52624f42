/*
 * Names which endpoint a connection or a set of packet keys belongs to.
 */
package quic;

public enum Role {
    Client,
    Server
}
