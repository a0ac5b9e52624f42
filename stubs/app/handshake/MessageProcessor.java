// Stand-in for the TLS 1.3 engine (hands on to tech.kwik:agent15).
package app.handshake;

/** Receiver of the parsed TLS handshake messages: an agent15 engine. */
public interface MessageProcessor {
    tech.kwik.agent15.engine.MessageProcessor tlsEngine();
}
