/*
 * On resumption it saves the outcome in result, sets the sign bit of label and calls owner.invoke
 * again with a null argument and itself; scope travels with it between calls.
 */
package app.flow;

import channels.ChannelScope;

import continuation.ContinuationImpl;

import coroutines.Continuation;

/** Holds the suspended state of {@link FlowStep#invoke}. */
public final class StepContinuation extends ContinuationImpl {
  public Object result;
  public int label;

  public ChannelScope scope;

  public final FlowStep owner;

  public StepContinuation(FlowStep owner, Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    result = obj;
    label |= Integer.MIN_VALUE;
    return owner.invoke(null, this);
  }
}
