/*
 * On resumption it saves the outcome in result, flags label and calls owner.emit again with a null
 * value and itself as the continuation.
 */
package app.flow;

import continuation.ContinuationImpl;

import coroutines.Continuation;

/** Holds the suspended state of {@link DistinctValueCollector#emit}. */
public final class ResultContinuation extends ContinuationImpl {
  public Object result;

  public int label;

  public final DistinctValueCollector owner;

  public ResultContinuation(DistinctValueCollector owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    // Only the sign bit is set; the lower bits of label stay as they were.
    label |= Integer.MIN_VALUE;
    return owner.emit(null, this);
  }
}
