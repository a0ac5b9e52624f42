/*
 * Holds three untyped slots, target, attributes and cache, whose meaning depends on the
 * constructor used. With a BlockStoreDatabase it is BlockStore's block DAO. With a Context and a
 * TypedArray it reads styled attributes, resolving resource references through ContextCompat,
 * DrawableLoader, the AppCompat drawable manager and FontLoader. The ContentHolder and ClipItem
 * methods cast the same slots to Uri and ClipDescription, so a slot holding another non-null type
 * makes them throw ClassCastException.
 */
package app.store;

import android.content.ClipDescription;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatDrawableManager;
import androidx.appcompat.widget.y0_2;

import app.clipboard.ClipItem;
import app.work.database.DrawableLoader;
import app.work.database.EntityInserters;
import app.work.database.SharedStatements;

import compat.ContextCompat;

import content.ContentHolder;

import java.lang.reflect.Method;
import java.util.Collections;

import res.FontLoader;

import threads.lite.store.BlockStoreDatabase;

public final class TypedArrayWrapper implements ContentHolder, ClipItem {
    /**
     * Does nothing; the wrapped TypedArray is given back only by recycle.
     */
    @Override
    public void release() {}

    @Override
    public Uri getLinkUri() {
        return (Uri) cache;
    }

    @Override
    public ClipDescription getDescription() {
        return (ClipDescription) attributes;
    }

    @Override
    public Object getExtras() {
        return null;
    }

    @Override
    public Uri getUri() {
        return (Uri) target;
    }

    /**
     * Set by each constructor: a BlockStoreDatabase, a Method, an empty list or a Context.
     */
    public Object target;
    /**
     * An EntityInserters, a Method, an empty list or a TypedArray; every attribute getter casts it
     * to TypedArray.
     */
    public Object attributes;
    /**
     * Null after the no-argument and Context constructors; getFont fills it with a TypedValue on
     * first use.
     */
    public Object cache;

    /**
     * BlockStore reads this form as its block DAO, with target as the Database, attributes as the
     * InsertionAdapter and cache as the SharedStatements.
     */
    public TypedArrayWrapper(BlockStoreDatabase database) {
        this.target = database;
        this.attributes = new EntityInserters(this, database, 7);
        this.cache = new SharedStatements(this, database, 1);
    }

    public TypedArrayWrapper(
        final Method first,
        final Method second,
        final Method third) {
        target = first;
        attributes = second;
        cache = third;
    }

    public TypedArrayWrapper() {
        this.target = Collections.emptyList();
        this.attributes = Collections.emptyList();
    }

    public TypedArrayWrapper(
            Context context,
            TypedArray typedArray) {
                this.target = context;
                this.attributes = typedArray;
            }

    /**
     * defStyleRes is 0, so only defStyleAttr and the theme supply defaults; the caller must call
     * recycle when done.
     */
    public static TypedArrayWrapper obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new TypedArrayWrapper(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    public boolean getBoolean(int index, boolean defaultValue) {
        return ((TypedArray) this.attributes).getBoolean(index, defaultValue);
    }

    public ColorStateList getColorStateList(int index) {
        TypedArray typedArray = (TypedArray) this.attributes;
        // A resource reference goes through ContextCompat first. An inline colour such as #FF0000
        // has no resource id, so it gives 0 here and falls to the TypedArray's own value, as does
        // a reference that resolves to null.
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                ColorStateList c = ContextCompat.getColorStateList((Context) target, resourceId);
                if (c != null) {
                    return c;
                }
            }
        }
        return typedArray.getColorStateList(index);
    }

    public int getDimensionPixelOffset(int index, int defaultValue) {
        return ((TypedArray) this.attributes).getDimensionPixelOffset(index, defaultValue);
    }

    public int getDimensionPixelSize(int index, int defaultValue) {
        return ((TypedArray) this.attributes).getDimensionPixelSize(index, defaultValue);
    }

    public Drawable getDrawable(int index) {
        TypedArray typedArray = (TypedArray) this.attributes;
        // A referenced drawable is loaded through DrawableLoader; otherwise the TypedArray's own
        // getDrawable decides, which may return null.
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                return DrawableLoader.getDrawable((Context) target, resourceId);
            }
        }
        return typedArray.getDrawable(index);
    }

    /**
     * Only resource references are resolved; inline values or a missing attribute give null,
     * unlike getDrawable.
     */
    public Drawable getCachedDrawable(int index) {
        TypedArray typedArray = (TypedArray) attributes;
        if (typedArray.hasValue(index)) {
            int resourceId = typedArray.getResourceId(index, 0);
            if (resourceId != 0) {
                AppCompatDrawableManager manager = AppCompatDrawableManager.get();
                Context context = (Context) target;
                Drawable drawable;
                // The drawable manager is shared across the process, so access is locked on that
                // instance.
                synchronized (manager) {
                    drawable = manager.mResourceManager.getDrawable(context, resourceId, true);
                }
                return drawable;
            }
        }
        return null;
    }

    public int getInt(int index, int defaultValue) {
        return ((TypedArray) this.attributes).getInt(index, defaultValue);
    }

    public int getResourceId(int index, int defaultValue) {
        return ((TypedArray) this.attributes).getResourceId(index, defaultValue);
    }

    public String getString(int index) {
        return ((TypedArray) this.attributes).getString(index);
    }

    public CharSequence getText(int index) {
        return ((TypedArray) this.attributes).getText(index);
    }

    public Typeface getFont(int index, int styles, y0_2 fontCallback) {
        int resourceId = ((TypedArray) this.attributes).getResourceId(index, 0);
        // A missing or inline font attribute has resource id 0, so no font load is tried.
        if (resourceId == 0) {
            return null;
        }
        // Created once and reused by later getFont calls on this wrapper.
        if (this.cache == null) {
            this.cache = new TypedValue();
        }
        Context context = (Context) this.target;
        TypedValue typedValue = (TypedValue) this.cache;
        if (context.isRestricted()) {
            return null;
        }
        return FontLoader.loadFont(context, resourceId, typedValue, styles, fontCallback, true, false);
    }

    public boolean hasValue(int index) {
        return ((TypedArray) this.attributes).hasValue(index);
    }

    /**
     * After this the TypedArray must not be read, so no getter here may be called again.
     */
    public void recycle() {
        ((TypedArray) this.attributes).recycle();
    }
}
