/*
 * Keeps one process-wide repository, created lazily under double-checked locking. Static helpers
 * query a content URI for read permission, whether it opens, its display name and its size.
 * Instance methods use the file DAO and the block store to insert rows, delete rows and delete a
 * row's blocks. getHost creates the node once, and loadRecord reads the node's page through it.
 * The status text and the address list come from the session's addresses.
 */
package app.repository;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.security.KeyPair;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import app.entities.StoredRecord;
import app.store.BlockStore;
import app.store.PageStore;
import elnedor.Cid;
import elnedor.PeerId;
import files.FileDaoImpl;
import files.FileStorage;
import net.ipns.host.HostContext;
import net.ipns.host.TlsIdentity;
import crypto.PublicKeyUtils;
import threads.server.R;

/**
 * The application's repository: checks and reads picked files, stores and deletes file rows, the
 * title, the status text and the node session.
 */
public class AppRepository {
    /**
     * Volatile, so the unlocked read in getInstance sees a fully built object.
     */
    static volatile AppRepository instance;
    public final Context context;
    public final Session session = new Session();
    public volatile String title;
    public final ReentrantLock lock = new ReentrantLock();
    public volatile Object config;
    HostContext host;

    AppRepository(Context context) {
        this.context = context;
    }

    public static AppRepository getInstance(Context context) {
        if (instance == null) {
            synchronized (AppRepository.class) {
                // The application context is kept rather than the caller's, so the singleton holds
                // no activity.
                if (instance == null) instance = new AppRepository(context.getApplicationContext());
            }
        }
        return instance;
    }

    public static boolean hasReadPermission(Context context, Uri uri) {
        // Any result other than denied counts as permission. The pid and uid are those of the
        // current Binder caller, or of this process outside a Binder call.
        return context.checkUriPermission(uri, Binder.getCallingPid(), Binder.getCallingUid(),
                Intent.FLAG_GRANT_READ_URI_PERMISSION) != PackageManager.PERMISSION_DENIED;
    }

    public static boolean isInvalidUri(Context context, Uri uri) {
        // Opening the URI read-only tests whether it still resolves; a null descriptor or any
        // exception, such as a missing file, marks it invalid.
        try (ParcelFileDescriptor descriptor = context.getContentResolver().openFileDescriptor(uri, "r")) {
            return descriptor == null;
        } catch (Throwable throwable) {
            return true;
        }
    }

    public static String getFileName(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getString(0);
        }
        // Used when the query gives no cursor, no row or a null name.
        return uri.getLastPathSegment();
    }

    public static long getFileSize(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) return cursor.getLong(0);
        }
        // -1 means unknown: no cursor, no row or a null size column.
        return -1;
    }

    public CharSequence getStatusText(Context context) {
        int count = session.addresses.size();
        // With zero addresses the text is the offline string; with 2 it is the plural text filled
        // with 2.
        return count == 0 ? context.getString(R.string.status_offline) : context.getResources().getQuantityString(R.plurals.status_online, count, count);
    }

    /** The node's addresses, one a line. */
    public String getAddresses() {
        return String.join("\n", session.addresses);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The node, created on first use with the key pair of the config; DaemonService starts and stops its QUIC server. */
    public synchronized HostContext getHost() throws Exception {
        if (host == null) {
            // A config that is not a KeyPair, including null, makes this generate a new pair.
            // Because host is then kept, a setConfig after the first call does not change the
            // node.
            KeyPair keys = config instanceof KeyPair ? (KeyPair) config : PublicKeyUtils.generateKeyPair();
            // The last argument is a CID predicate that answers false for every CID.
            host = new HostContext(TlsIdentity.generate(keys.getPublic(), keys.getPrivate()), BlockStore.getInstance(context), cid -> false);
        }
        return host;
    }

    public void setConfig(Object config) {
        this.config = config;
    }

    /** Deletes the blocks of the row's content, but none that a row not being deleted still links. */
    public void deleteContent(long idx) throws Exception {
        FileDaoImpl files = FileStorage.getInstance(context).database.fileDao();
        byte[] cid = files.getCid(idx);
        // A row without a CID has no content, so nothing is deleted.
        if (cid != null) {
            BlockStore blocks = BlockStore.getInstance(context);
            Set<Cid> kept = new HashSet<>();
            // Blocks reachable from every kept root are collected first; deleteBlocks then walks
            // from this row's root and skips them, so content shared with another row survives.
            for (byte[] root : files.getKeptCids()) {
                blocks.collectBlocks(Cid.fromBytes(root), kept);
            }
            blocks.deleteBlocks(Cid.fromBytes(cid), kept);
        }
    }

    public void deleteEntries(long[] idxs) {
        // deleteContent looks up the row's CID by idx, so it has to run before the row is removed
        // here.
        FileStorage.getInstance(context).database.fileDao().delete(idxs);
    }

    /** The node's record: the page the page store keeps under the node's peer id, or null. */
    public StoredRecord loadRecord() throws Exception {
        PeerId self = getHost().getPeerId();
        Cid page = PageStore.getInstance(context).getPage(self);
        // The record's key is the peer id's bytes, and its data is the bytes of the page CID.
        return page == null ? null : new StoredRecord(self.bytes, Cid.toBytes(page));
    }

    public long storeFile(long parent, long size, Uri uri, String mimeType, String name, Object cid) {
        // A null uri or cid is stored as a null column; a non-null cid must be a Cid or the cast
        // throws.
        return FileStorage.getInstance(context).database.fileDao().insert(parent, name, mimeType, size,
                uri == null ? null : uri.toString(), cid == null ? null : Cid.toBytes((Cid) cid));
    }
}
