package app.io;

import coroutines.Continuation;

/** The app's stream reader; its body is not in the commit. It is the caller that StreamCollector.collect resumes. */
public interface StreamReader extends Continuation {
}
