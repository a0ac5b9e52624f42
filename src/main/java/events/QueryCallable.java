/*
 * Runs a prepared query against a DAO's database and maps the rows, with kind choosing both the
 * DAO type and the mapping. Kind 1 casts dao to FileInfoDao and returns every row as a FileInfo;
 * any other kind casts it to EventDao and returns its first row as an AppEvent, or null when there
 * are none. Both paths close the cursor through try-with-resources.
 */
package events;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import files.FileInfo;
import files.FileInfoDao;

import storage.Database;
import storage.Query;

/**
 * Runs a query for a LiveData. Kind 1 maps FileInfo rows to a list; kind 2 maps the first AppEvent
 * row to an event, or null when there is none.
 */
public final class QueryCallable implements Callable<Object> {
    public final Object dao;
    public final Query query;
    public final int kind;

    public QueryCallable(Object dao, Query query, int kind) {
        this.dao = dao;
        this.query = query;
        this.kind = kind;
    }

    @Override
    public Object call() {
        // A dao that does not match kind throws ClassCastException.
        if (kind == 1) {
            try (Cursor cursor = ((FileInfoDao) dao).database.query(query)) {
                // The list is presized from the row count.
                List<FileInfo> files = new ArrayList<>(cursor.getCount());
                while (cursor.moveToNext()) {
                    // Columns are found by name, so the query must select idx, name, size and uri,
                    // or getColumnIndexOrThrow throws.
                    files.add(new FileInfo(
                            cursor.getLong(cursor.getColumnIndexOrThrow("idx")),
                            cursor.getString(cursor.getColumnIndexOrThrow("name")),
                            cursor.getLong(cursor.getColumnIndexOrThrow("size")),
                            cursor.getString(cursor.getColumnIndexOrThrow("uri"))));
                }
                return files;
            }
        }
        // Every kind other than 1 is treated as an event query.
        try (Cursor cursor = ((Database) ((EventDao) dao).database).query(query)) {
            if (!cursor.moveToFirst()) return null;
            AppEvent event = new AppEvent(cursor.getString(cursor.getColumnIndexOrThrow("identifier")),
                    cursor.getString(cursor.getColumnIndexOrThrow("content")));
            // id is set after construction because the AppEvent constructor takes only identifier
            // and content.
            event.id = cursor.getLong(cursor.getColumnIndexOrThrow("id"));
            return event;
        }
    }
}
