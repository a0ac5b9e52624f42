// Stand-in name for Room's EntityInsertionAdapter; the implementation is storage.EntityInserter.
package room;

public abstract class InsertionAdapter extends storage.EntityInserter {
    public InsertionAdapter(storage.Database database) {
        super(database);
    }
}
