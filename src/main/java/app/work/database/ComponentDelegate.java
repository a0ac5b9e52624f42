/*
 * Multi-purpose helper whose two fields, host and state, are read through casts that depend on the
 * constructor used, so each method works only with the matching constructor. It sizes an extended
 * floating action button against its parent, compares old and new FileItem lists by position, and
 * tracks WorkTokens per WorkGenerationalId in a map guarded by a lock object. It also maps touch
 * tool types to values, queries dependency rows, wraps an EditText's key listener, input
 * connection and enabled flag, and posts load results to a Handler.
 */
package app.work.database;

import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Handler;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.tasks.ResultCallback;

import collections.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import lang.Preconditions;

import loader.DeliverRunnable;
import loader.LoadResult;

import model.FileItem;

import res.Styleable;

import runtime.Checks;
import runtime.WorkToken;

import shape.InputHelper;

import sizing.BaseSize;
import sizing.Size;

import storage.Database;
import storage.Query;

import text.EditTextHelper;

import util.HandshakePacket;

public final class ComponentDelegate implements Size {

    /**
     * Meaning depends on the constructor: a lock object, a database, the old list, a result
     * callback, an EditText, a size fallback or a five-slot list.
     */
    public Object host;

    /**
     * Meaning depends on the constructor: the token map, an adapter, the new list, a handler, an
     * EditTextHelper, a button or a fallback value.
     */
    public Object state;

    public ComponentDelegate(Object fallback) {
        this.state = fallback;
        // Five fixed slots, all null at first. getForEvent indexes them by tool type, and set
        // fills each one once.
        this.host = Arrays.asList(new Object[]{null, null, null, null, null});
    }

    public ComponentDelegate(Database database) {
        this.host = database;
        this.state = new EntityAdapter(this, database, 0);
    }

    public ComponentDelegate(ResultCallback callback, Handler handler) {
        this.host = callback;
        this.state = handler;
    }

    public ComponentDelegate(int unused) {
    }

    public ComponentDelegate(androidx.activity.h_2 owner) {
    }

    public ComponentDelegate(EditText editText) {
        this.host = editText;
        this.state = new EditTextHelper(editText);
    }

    public ComponentDelegate(ExtendedFloatingActionButton button, BaseSize base) {
        this.state = button;
        this.host = base;
    }

    public ComponentDelegate() {
        this.host = new Object();
        // Token map used by tokenFor, contains, remove and removeAll, and every access locks on
        // host. Insertion order is kept, so removeAll returns tokens in the order they were added.
        this.state = new LinkedHashMap<>();
    }

    public ComponentDelegate(ArrayList oldItems, List newItems) {
        this.host = oldItems;
        this.state = newItems;
    }

    @Override
    public final int getWidth() {
        // When the button sits in a parent View whose width isn't WRAP_CONTENT (-2), the width is
        // the parent's width minus its horizontal padding and the button's side margins. For
        // example, a parent of 400 with padding 16+16 and margins 8+8 gives 352. Otherwise the
        // BaseSize in host answers.
        if (((ExtendedFloatingActionButton) this.state).getParent() instanceof View) {
            View parent = (View) ((ExtendedFloatingActionButton) this.state).getParent();
            ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
            if (layoutParams == null || layoutParams.width != -2) {
                int padding = parent.getPaddingLeft() + parent.getPaddingRight();
                if (((ExtendedFloatingActionButton) this.state).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) ((ExtendedFloatingActionButton) this.state).getLayoutParams();
                    int margin = 0;
                    if (marginParams != null) {
                        margin = marginParams.leftMargin + marginParams.rightMargin;
                    }

                    return parent.getWidth() - margin - padding;
                } else {
                    return parent.getWidth() - padding;
                }
            } else {
                return ((Size) this.host).getWidth();
            }
        } else {
            return ((Size) this.host).getWidth();
        }
    }

    @Override
    public final int getHeight() {
        // N picks the source. -1 measures against the parent vertically, as getWidth does
        // horizontally; 0 or -2 fall back to host; any other value is returned as the height
        // itself, so N=120 gives 120.
        if (((ExtendedFloatingActionButton) this.state).N == -1) {
            if (((ExtendedFloatingActionButton) this.state).getParent() instanceof View) {
                View parent = (View) ((ExtendedFloatingActionButton) this.state).getParent();
                ViewGroup.LayoutParams layoutParams = parent.getLayoutParams();
                // A WRAP_CONTENT parent can't bound the button, so host answers.
                if (layoutParams != null && layoutParams.height == -2) {
                    return ((Size) this.host).getHeight();
                } else {
                    int padding = parent.getPaddingTop() + parent.getPaddingBottom();
                    if (((ExtendedFloatingActionButton) this.state).getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) ((ExtendedFloatingActionButton) this.state).getLayoutParams();
                        int margin = 0;
                        if (marginParams != null) {
                            margin = marginParams.topMargin + marginParams.bottomMargin;
                        }

                        return parent.getHeight() - margin - padding;
                    } else {
                        return parent.getHeight() - padding;
                    }
                }
            } else {
                return ((Size) this.host).getHeight();
            }
        } else if (((ExtendedFloatingActionButton) this.state).N != 0 && ((ExtendedFloatingActionButton) this.state).N != -2) {
            return ((ExtendedFloatingActionButton) this.state).N;
        } else {
            return ((Size) this.host).getHeight();
        }
    }

    @Override
    public final int getPaddingEnd() {
        return ((ExtendedFloatingActionButton) this.state).G;
    }

    @Override
    public final int getPaddingStart() {
        return ((ExtendedFloatingActionButton) this.state).F;
    }

    @Override
    public final ViewGroup.LayoutParams getLayoutParams() {
        int height;
        // Width is always MATCH_PARENT (-1). Height is WRAP_CONTENT (-2) when N is 0, and
        // otherwise N as it stands, including -1 or -2.
        if (((ExtendedFloatingActionButton) this.state).N == 0) {
            height = -2;
        } else {
            height = ((ExtendedFloatingActionButton) this.state).N;
        }

        return new ViewGroup.LayoutParams(-1, height);
    }

    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        // The old list is host and the new list is state, both from the list-pair constructor;
        // each position indexes its own list.
        FileItem oldItem = (FileItem) ((List) this.host).get(oldPosition);
        FileItem newItem = (FileItem) ((List) this.state).get(newPosition);
        // All seven fields must match. size is boxed so Objects.equals compares values, and a null
        // name, mimeType, uri or workId matches only null.
        return oldItem.state == newItem.state && oldItem.progress == newItem.progress && Objects.equals(Long.valueOf(oldItem.size), Long.valueOf(newItem.size)) && Objects.equals(oldItem.name, newItem.name) && Objects.equals(oldItem.mimeType, newItem.mimeType) && Objects.equals(oldItem.uri, newItem.uri) && Objects.equals(oldItem.workId, newItem.workId);
    }

    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        boolean same;
        // Two items are the same entry when their ids match, whatever their other fields hold.
        if (((FileItem) ((List) this.host).get(oldPosition)).id == ((FileItem) ((List) this.state).get(newPosition)).id) {
            same = true;
        } else {
            same = false;
        }

        return same;
    }

    public final boolean contains(WorkGenerationalId id) {
        boolean containsKey;
        // Locks host so the check sees a consistent map while other threads add or remove tokens.
        synchronized (this.host) {
            containsKey = ((Map) this.state).containsKey(id);
        }
        return containsKey;
    }

    public final Object getForEvent(MotionEvent event) {
        // Only the first pointer's tool type is used. It must be 0 to 4 or get throws
        // IndexOutOfBoundsException, and an empty slot yields the fallback held in state.
        int toolType = event.getToolType(0);
        Object value = ((List) this.host).get(toolType);
        if (value == null) {
            value = this.state;
        }

        return value;
    }

    public final ArrayList getDependentWorkIds(String prerequisiteId) {
        Query query = Query.acquire(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?");
        // A null id is bound as SQL NULL, which matches no row under =, so the result is then
        // empty.
        if (prerequisiteId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, prerequisiteId);
        }

        ((Database) this.host).checkThread();
        Cursor cursor = HandshakePacket.query((Database) this.host, query);

        ArrayList ids;
        try {
            // Capacity comes from the row count, and a NULL work_spec_id is kept as a null entry
            // rather than skipped.
            ids = new ArrayList<>(cursor.getCount());

            while (cursor.moveToNext()) {
                String id = null;
                if (!cursor.isNull(0)) {
                    id = cursor.getString(0);
                }

                ids.add(id);
            }
        } finally {
            cursor.close();
            query.release();
        }

        return ids;
    }

    public final KeyListener getKeyListener(KeyListener listener) {
        // Number key listeners are returned unchanged; any other listener goes through the helper.
        return !(listener instanceof NumberKeyListener) ? ((InputHelper) ((EditTextHelper) this.state).impl).getKeyListener(listener) : listener;
    }

    public final boolean hasCompletedAllPrerequisites(String workSpecId) {
        // COUNT(*)=0 gives 1 when no dependency of this work spec points at a workspec whose state
        // is not 2, so work with no dependencies counts as complete.
        Query query = Query.acquire(1, "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)");
        if (workSpecId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, workSpecId);
        }

        ((Database) this.host).checkThread();
        Cursor cursor = HandshakePacket.query((Database) this.host, query);

        boolean completed;
        try {
            if (cursor.moveToFirst()) {
                if (cursor.getInt(0) != 0) {
                    completed = true;
                } else {
                    completed = false;
                }
            } else {
                // No row at all is treated as not complete.
                completed = false;
            }
        } finally {
            cursor.close();
            query.release();
        }

        return completed;
    }

    public final void loadFromAttributes(AttributeSet set, int defStyleAttr) {
        TypedArray array = ((EditText) this.host).getContext().obtainStyledAttributes(set, Styleable.EDIT_TEXT, defStyleAttr, 0);
        boolean enabled = true;

        try {
            // Attribute index 14 of the EditText styleable is read only when it is set; if it is
            // absent, input stays enabled. The array is recycled before the helper is touched.
            if (array.hasValue(14)) {
                enabled = array.getBoolean(14, true);
            }
        } finally {
            array.recycle();
        }

        ((InputHelper) ((EditTextHelper) this.state).impl).setEnabled(enabled);
    }

    public final InputConnection onCreateInputConnection(InputConnection connection, EditorInfo info) {
        EditTextHelper helper = (EditTextHelper) this.state;
        InputConnection result;
        // A null connection stays null rather than being wrapped.
        if (connection == null) {
            helper.getClass();
            result = null;
        } else {
            result = ((InputHelper) helper.impl).onCreateInputConnection(connection, info);
        }

        return result;
    }

    public final void onResult(LoadResult result) {
        int status = result.status;
        boolean succeeded;
        // Status 0 delivers the value, and any other status delivers the status code instead. Both
        // go through Handler.post, so the callback runs later on the handler's thread, not inside
        // onResult.
        if (status == 0) {
            succeeded = true;
        } else {
            succeeded = false;
        }

        if (succeeded) {
            ResultCallback callback = (ResultCallback) this.host;
            ((Handler) this.state).post(new DeliverRunnable(this, callback, result.value, 0));
        } else {
            ResultCallback callback = (ResultCallback) this.host;
            ((Handler) this.state).post(new androidx.activity.j_2(this, callback, status, 3));
        }
    }

    public final List removeAll(String workSpecId) {
        Preconditions.checkNotNullParameter(workSpecId, "workSpecId");
        List removed;
        synchronized (this.host) {
            Map tokens = (Map) this.state;
            LinkedHashMap matching = new LinkedHashMap<>();
            // Matches are gathered first and removed in a second loop, because removing from the
            // map while iterating its entry set would throw ConcurrentModificationException. For
            // example, with keys (a,0), (a,1) and (b,0), removeAll("a") returns two tokens and
            // leaves (b,0).
            for (Map.Entry entry : (Set<Map.Entry>) tokens.entrySet()) {
                if (Preconditions.areEqual(((WorkGenerationalId) entry.getKey()).workSpecId, workSpecId)) {
                    matching.put(entry.getKey(), entry.getValue());
                }
            }

            for (WorkGenerationalId id : (Set<WorkGenerationalId>) matching.keySet()) {
                ((Map) this.state).remove(id);
            }

            removed = CollectionUtils.toList(matching.values());
        }
        return removed;
    }

    public final WorkToken remove(WorkGenerationalId id) {
        Preconditions.checkNotNullParameter(id, "id");
        WorkToken token;
        synchronized (this.host) {
            // Returns null when no token exists for id.
            token = (WorkToken) ((Map) this.state).remove(id);
        }
        return token;
    }

    public final void set(int index, Object value) {
        // The index must be 0 to 4 and its slot still empty, so each slot can be filled only once.
        Checks.checkArgument(index >= 0 && index <= 4);
        Checks.checkState(null, ((List) this.host).get(index) == null);
        ((List) this.host).set(index, value);
    }

    public final WorkToken tokenFor(WorkGenerationalId id) {
        WorkToken token;
        synchronized (this.host) {
            Map tokens = (Map) this.state;
            Object value = tokens.get(id);
            // Creates and stores a token on the first request; later calls with an equal id return
            // that same instance.
            if (value == null) {
                value = new WorkToken(id);
                tokens.put(id, value);
            }

            token = (WorkToken) value;
        }
        return token;
    }

}
