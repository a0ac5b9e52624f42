package app.io;

import coroutines.Continuation;

/** The app's stream reader: the caller that StreamCollector.collect resumes. */
public interface StreamReader extends Continuation {
}
