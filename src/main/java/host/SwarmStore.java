package host;

/**
 * A store of swarm addresses.
 */
public interface SwarmStore {
}
