package app.work.database;

import java.util.ArrayList;

/**
 * The work-tag DAO (implemented by app.store.WorkTagDao).
 */
public interface TagDao {
    /**
     * Raw ArrayList; the element type of the tags is not declared here.
     */
    ArrayList getTags(String workSpecId);
}
