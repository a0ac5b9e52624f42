package events;

/**
 * A stored event: identifier names its kind (for example "PERMISSION" or "TITLE"), content is
 * what the event carries; id is the row id, 0 until stored.
 */
public class AppEvent {
    /**
     * Not final: it is set from the row's id column when the event is read back.
     */
    public long id;
    public final String identifier;
    public final String content;

    public AppEvent(String identifier, String content) {
        this.identifier = identifier;
        this.content = content;
    }
}
