// Stands for a kotlinx channel-flow block (a suspend lambda) whose body is not in the commit.
package app.flow;

import coroutines.Continuation;

public class FlowStep {
    public Object invoke(Object scope, Continuation continuation) {
        throw new UnsupportedOperationException("the channel-flow block's body is not known");
    }
}
