/*
 * Has no completion of its own; on resumption it saves result, sets the sign bit of label and
 * re-enters HandshakePacket.emitAll with null, null, false and itself, so the collector, source,
 * iterator and started fields are where state can survive between calls.
 */
package app.flow;

import channels.ChannelIterator;
import channels.ReceiveChannel;

import continuation.ContinuationImpl;

import shared.HandshakePacket;

/** Holds the suspended state of {@link HandshakePacket#emitAll}. */
public final class SuspendingContinuation extends ContinuationImpl {
  public boolean started;
  public Object result;
  public int label;
  public FlowCollector collector;
  public ReceiveChannel source;
  public ChannelIterator iterator;

  public SuspendingContinuation() {
    super(null);
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    label |= Integer.MIN_VALUE;
    return HandshakePacket.emitAll(null, null, false, this);
  }
}
