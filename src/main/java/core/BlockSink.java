package core;

/**
 * Where built DAG blocks go (the block store).
 */
public interface BlockSink {
}
