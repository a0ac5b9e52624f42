/*
 * Drives MainActivity under Robolectric against the app's real singletons and databases. Each test
 * seeds rows through AppRepository off the main thread, builds the activity, then acts through
 * views, menu items, dialogs or posted EventBus events. It then polls with await until the list,
 * the snackbars or the stores reach the expected state. Helpers find shown text by walking the
 * window's view tree and press the latest dialog's buttons. setUp and tearDown clear the singleton
 * fields by reflection and stop the work executor, so no test sees another's state or leftover
 * workers.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.dag.FileNodeCreator;
import app.repository.AppRepository;
import app.store.BlockStore;
import app.store.MultiaddrStore;
import app.store.PageStore;
import core.ChunkSource;
import elnedor.Cid;
import elnedor.PeerId;
import events.AppEvent;
import events.EventBus;
import files.FileStorage;
import snackbar.Snackbar;
import storage.Query;
import storage.StoredRecord;
import threads.server.MainActivity;
import threads.server.R;
import workruntime.WorkScheduler;

/**
 * The app's jobs, each started where MainActivity starts it, on the real databases.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    Application app;
    ActivityController<MainActivity> controller;
    MainActivity activity;

    /**
     * Robolectric keeps statics between tests but not the application and its database files, so
     * each test starts and ends without the app's singletons, and without workers still running.
     */
    public static void forgetSingletons() throws Exception {
        // The scheduler is taken before its field is cleared so its executor can be stopped; if it
        // does not end within 30 s, the test fails rather than leaking a worker into the next one.
        WorkScheduler scheduler = (WorkScheduler) take(WorkScheduler.class, "instance");
        if (scheduler != null) {
            scheduler.executor.shutdownNow();
            assertTrue(scheduler.executor.awaitTermination(30, TimeUnit.SECONDS));
        }
        // These singletons are only dropped; their private instance fields are nulled by
        // reflection.
        for (Class<?> type : new Class<?>[]{EventBus.class, FileStorage.class, AppRepository.class}) take(type, "instance");
        take(Snackbar.class, "current");
        // These three expose public INSTANCE fields, so they are cleared directly.
        BlockStore.INSTANCE = null;
        PageStore.INSTANCE = null;
        MultiaddrStore.INSTANCE = null;
    }

    /**
     * Reads and nulls a private static field in one step, returning the old value, which may be
     * null.
     */
    private static Object take(Class<?> type, String name) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        Object value = field.get(null);
        field.set(null, null);
        return value;
    }

    @Before
    public void setUp() throws Exception {
        forgetSingletons();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() throws Exception {
        // Runs the activity's teardown, including onDestroy's observer removal, before the
        // singletons are cleared; tests that never started the activity skip it.
        if (controller != null) controller.pause().stop().destroy();
        forgetSingletons();
    }

    void start() {
        // setup runs create, start and resume, so onCreate's observers and its permission request
        // happen here.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** Runs a task off the main thread (the databases refuse queries on it, and it is the test's). */
    public static <T> T background(Callable<T> task) {
        // A fresh single thread per call, shut down afterwards; a task that throws or takes over
        // 30 s becomes an AssertionError.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(task).get(30, TimeUnit.SECONDS);
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            executor.shutdownNow();
        }
    }

    long store(long parent, String name) throws Exception {
        // Keeps successive rows apart in time, as the lists are checked newest first.
        Thread.sleep(2);
        // Returns the new row's idx, which tests use to mark rows deleting.
        return background(() -> AppRepository.getInstance(app).storeFile(parent, 1, Uri.parse("content://test/" + name), "text/plain", name, null));
    }

    int storedRows() {
        return background(() -> {
            // Counts every row, deleting ones included, unlike the list, which hides them.
            try (Cursor cursor = FileStorage.getInstance(app).database.query(new Query("SELECT idx FROM FileInfo", 0))) {
                return cursor.getCount();
            }
        });
    }

    public static void await(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 30 s and idles the main looper each round so posted LiveData
        // values and UI work run; the final assert fails the test on timeout.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!condition.getAsBoolean() && System.nanoTime() < deadline) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    List<String> listed() {
        ListView list = activity.findViewById(R.id.files);
        List<String> names = new ArrayList<>();
        // Reads the adapter's strings through the ListView, so the order is the display order.
        for (int index = 0; index < list.getCount(); index++) names.add((String) list.getItemAtPosition(index));
        return names;
    }

    public static void collect(View view, List<TextView> found) {
        // Only shown TextViews count, so dismissed snackbars are not found; Buttons are TextViews
        // and are collected too.
        if (view instanceof TextView && view.isShown()) found.add((TextView) view);
        if (view instanceof ViewGroup group) {
            for (int index = 0; index < group.getChildCount(); index++) collect(group.getChildAt(index), found);
        }
    }

    TextView shown(String text) {
        List<TextView> found = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), found);
        // First exact match in tree order, or null, which the tests read as not on screen.
        for (TextView view : found) if (text.equals(view.getText().toString())) return view;
        return null;
    }

    String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Idling after the click lets the listener's posted work run before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startShowsTitleStatusAndList() throws Exception {
        // The activity takes its title from this preference file and key, as the first assert
        // shows.
        app.getSharedPreferences("LITE_KEY", Context.MODE_PRIVATE).edit().putString("TITLE_KEY", "Node A").commit();
        store(0, "a.txt");
        store(0, "b.txt");
        start();
        assertEquals("Node A", text(R.id.search_bar));
        // No service runs in the test, so the status shows the not-running text.
        assertEquals("The server is not running", text(R.id.status));
        // b.txt was stored later, so it is listed first.
        await(() -> listed().equals(List.of("b.txt", "a.txt")));
        // The permission was requested in onCreate, so the runtime here is API 33 or later.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void deniedPermissionShowsSnackbarWithSettings() throws Exception {
        start();
        // Calls the callback directly as if the user had denied, which reaches
        // ActivityResultHandler mode 0 with false.
        activity.onRequestPermissionsResult(MainActivity.REQUEST_CODE, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_DENIED});
        await(() -> shown(activity.getString(R.string.permission_notification_denied)) != null);
        assertTrue(shown("Settings") instanceof Button);
        // The add button is hidden while the denial snackbar shows; clicking Settings dismisses it
        // and brings the button back.
        assertEquals(View.GONE, activity.findViewById(R.id.add).getVisibility());
        shown("Settings").performClick();
        assertNull(shown(activity.getString(R.string.permission_notification_denied)));
        await(() -> activity.findViewById(R.id.add).getVisibility() == View.VISIBLE);
    }

    void deleteRows(int... positions) throws Exception {
        ListView list = activity.findViewById(R.id.files);
        // Each long click goes through the listener and toggles one position; positions count in
        // display order, newest first.
        for (int position : positions) list.getOnItemLongClickListener().onItemLongClick(list, null, position, 0);
        // The action mode's title is the number selected, for example "2" for two rows.
        assertEquals("" + positions.length, activity.filesFragment.actionMode.mode.getTitle());
        // Runs the mode's delete item as a user's tap would.
        activity.filesFragment.actionMode.mode.getMenu().performIdentifierAction(R.id.delete, 0);
    }

    /** The node's STATUS event posted right after the DELETE event, as DaemonService may. */
    @Test
    public void deleteWithRevertBringsTheRowsBack() throws Exception {
        long a = store(0, "a.txt");
        long b = store(0, "b.txt");
        start();
        await(() -> listed().size() == 2);
        // Does what deleteSelected does, but within one task, so the STATUS post surely follows
        // the DELETE post.
        background(() -> {
            FileStorage.getInstance(app).database.fileDao().setDeleting(new long[]{a, b});
            EventBus.getInstance(app).post(new AppEvent("DELETE", Arrays.toString(new long[]{a, b})));
            EventBus.getInstance(app).post(new AppEvent("STATUS", ""));
            return null;
        });
        // Rows marked deleting leave the list at once, and the snackbar counts them, here two.
        await(() -> listed().isEmpty() && shown("2 files deleted") != null);
        ((Button) shown("Revert")).performClick();
        // Revert brings both rows back in their old order, and storedRows shows that no row was
        // really removed.
        await(() -> listed().equals(List.of("b.txt", "a.txt")));
        assertNull(shown("2 files deleted"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add).getVisibility());
        assertEquals(2, storedRows());
    }

    Cid content(int fill) {
        // 300,000 bytes of one fill value, so content(0) and content(1) give different block
        // trees.
        byte[] bytes = new byte[300_000];
        Arrays.fill(bytes, (byte) fill);
        // Builds the blocks in the host's store and returns the root cid; no progress notifier is
        // passed.
        return background(() -> FileNodeCreator.createFile(AppRepository.getInstance(app).getHost(),
                new ChunkSource(new ByteArrayInputStream(bytes), bytes.length, null)));
    }

    void store(String name, Cid content) throws Exception {
        Thread.sleep(2);
        background(() -> AppRepository.getInstance(app).storeFile(0, 1, Uri.parse("content://test/" + name), "text/plain", name, content));
    }

    boolean hasBlock(Cid cid) {
        return background(() -> BlockStore.getInstance(app).hasBlock(cid));
    }

    /** a.txt and twin-a are deleted; twin-b, of twin-a's bytes, keeps the blocks they share. */
    @Test
    public void deleteWithoutRevertDeletesTheRowsAndTheContentNoOtherRowLinks() throws Exception {
        Cid content = content(0);
        Cid twin = content(1);
        store("a.txt", content);
        store("twin-a", twin);
        store("twin-b", twin);
        start();
        await(() -> listed().size() == 3);
        // The list reads twin-b, twin-a, a.txt newest first, so positions 1 and 2 are twin-a and
        // a.txt.
        deleteRows(1, 2);
        await(() -> listed().equals(List.of("twin-b")) && shown("2 files deleted") != null);
        // Advancing the clock 3 s lets the delete snackbar time out without Revert, and the checks
        // below show that this removes the rows and the content.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        await(() -> storedRows() == 1);
        assertNull(shown("2 files deleted"));
        // a.txt's blocks go, as no other row links them; twin-b still links twin's blocks, so they
        // stay.
        assertFalse(hasBlock(content));
        assertTrue(hasBlock(twin));
    }

    @Test
    public void savedTitleShowsInTheSearchBar() throws Exception {
        start();
        // Opens TitleFragment's dialog; the new title is typed into its first EditText.
        activity.findViewById(R.id.search_bar).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<TextView> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        views.stream().filter(view -> view instanceof EditText).findFirst().get().setText("Node B");
        // the save button ignores clicks within 500 ms of the clock's start
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        click(DialogInterface.BUTTON_POSITIVE);
        await(() -> text(R.id.search_bar).equals("Node B"));
        // The saved title also lands in AppRepository.title.
        assertEquals("Node B", AppRepository.getInstance(app).title);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void resetDialogClearsTheStoresAndReturnsToFolderZero() throws Exception {
        // Seeds rows in folders 0 and 5, one block tree and one page, so the reset has something
        // to clear in each store.
        store(0, "top.txt");
        store(5, "inner.txt");
        Cid content = content(0);
        // Used only as the page key.
        PeerId peer = new PeerId(new byte[]{0, 36, 8, 1, 18, 32, 7});
        background(() -> {
            PageStore.getInstance(app).putPage(new StoredRecord(peer, content, new Date()));
            return null;
        });
        start();
        // Moving to folder 5 first lets the test show that the reset returns to folder 0.
        activity.stateModel.setParentId(5);
        await(() -> listed().equals(List.of("inner.txt")));
        shadowOf(activity).clickMenuItem(R.id.reset);
        click(DialogInterface.BUTTON_POSITIVE);
        // Checked right after the click, before any polling, so the parent id resets at once while
        // the stores empty later.
        assertEquals(0, activity.stateModel.getParentId());
        // the reset worker empties the stores, so folder 0 is empty too
        await(() -> listed().isEmpty() && storedRows() == 0 && !hasBlock(content)
                && background(() -> PageStore.getInstance(app).getPage(peer)) == null);
    }

    @Test
    public void foldersListTheirOwnRowsNewestFirstWithoutDeleting() throws Exception {
        store(0, "a.txt");
        // b.txt is kept marked deleting so the folder lists hide it.
        long deleting = store(0, "b.txt");
        store(0, "c.txt");
        store(3, "d.txt");
        background(() -> {
            FileStorage.getInstance(app).database.fileDao().setDeleting(new long[]{deleting});
            return null;
        });
        start();
        // d.txt is in folder 3 and b.txt is deleting, so only c.txt and a.txt show, newest first.
        await(() -> listed().equals(List.of("c.txt", "a.txt")));
        activity.stateModel.setParentId(3);
        await(() -> listed().equals(List.of("d.txt")));
    }

    @Test
    public void copyPutsTheAddressesOnTheClipboard() throws Exception {
        // Set straight on the session, as no node runs here.
        AppRepository.getInstance(app).session.addresses = List.of("/ip4/127.0.0.1/udp/4001/quic-v1", "/ip6/::1/udp/4001/quic-v1");
        store(0, "a.txt");
        start();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        shadowOf(activity).clickMenuItem(R.id.addresses);
        click(DialogInterface.BUTTON_POSITIVE);
        ClipData clip = clipboard.getPrimaryClip();
        assertEquals("Multiaddrs", clip.getDescription().getLabel());
        // One address per line, in session order.
        assertEquals("/ip4/127.0.0.1/udp/4001/quic-v1\n/ip6/::1/udp/4001/quic-v1", clip.getItemAt(0).getText());

        clipboard.clearPrimaryClip();
        await(() -> listed().size() == 1);
        ListView list = activity.findViewById(R.id.files);
        // With nothing selected, a plain click opens the same dialog titled by the row name, and
        // its copy gives the same text.
        list.performItemClick(null, 0, 0);
        click(DialogInterface.BUTTON_POSITIVE);
        assertEquals("/ip4/127.0.0.1/udp/4001/quic-v1\n/ip6/::1/udp/4001/quic-v1", clipboard.getPrimaryClip().getItemAt(0).getText());
    }

    @Test
    public void messageEventsShowTheirSnackbarsAndResetTheSession() throws Exception {
        start();
        // error shows a snackbar with OK, and the add button stays hidden until it is dismissed.
        EventBus.getInstance(app).error("The file is broken");
        await(() -> shown("The file is broken") != null);
        assertEquals(View.GONE, activity.findViewById(R.id.add).getVisibility());
        ((Button) shown("OK")).performClick();
        assertNull(shown("The file is broken"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.add).getVisibility());

        EventBus.getInstance(app).post(new AppEvent("INFO", "Imported"));
        await(() -> shown("Imported") != null);
        // An INFO snackbar is gone after 2 s of clock without any click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shown("Imported"));

        AppRepository.getInstance(app).session.addresses = List.of("/ip4/127.0.0.1/udp/4001/quic-v1");
        // A SESSION event empties the session's addresses.
        EventBus.getInstance(app).post(new AppEvent("SESSION", ""));
        await(() -> AppRepository.getInstance(app).session.addresses.isEmpty());
    }

    @Test
    public void statusEventsUpdateTheTextAndTheIndicator() throws Exception {
        start();
        View indicator = activity.findViewById(R.id.indicator);
        // No addresses at start, so the offline indicator shows.
        assertEquals(View.VISIBLE, indicator.getVisibility());
        AppRepository.getInstance(app).session.addresses = List.of("/ip4/127.0.0.1/udp/4001/quic-v1");
        EventBus.getInstance(app).post(new AppEvent("STATUS", ""));
        // STATUS makes the status line reread the session: one address gives the singular text.
        await(() -> text(R.id.status).equals("The server runs at 1 address"));
        EventBus.getInstance(app).post(new AppEvent("OFFLINE", ""));
        await(() -> indicator.getVisibility() == View.VISIBLE);
        EventBus.getInstance(app).post(new AppEvent("ONLINE", ""));
        await(() -> indicator.getVisibility() == View.GONE);
    }
}
