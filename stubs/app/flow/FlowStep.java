// Stands for a kotlinx channel-flow block (a suspend lambda); running one is not supported, invoke throws.
package app.flow;

import coroutines.Continuation;

public class FlowStep {
    public Object invoke(Object scope, Continuation continuation) {
        throw new UnsupportedOperationException("channel-flow blocks are not supported");
    }
}
