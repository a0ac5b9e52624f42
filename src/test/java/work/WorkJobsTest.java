/*
 * Drives MainActivity under Robolectric through file import and the node service, starting each
 * where the activity starts it. Documents serves files written to a temporary folder, and the test
 * application denies read access to paths under /denied/. pick() returns the chosen URIs as the
 * picker's result, and the imported rows and stored blocks are then read back and compared with
 * the original bytes. The service test starts DaemonService from the granted-permission result. It
 * checks the notification, the network-service registration, the advertised addresses, the copied
 * address list and the shutdown.
 */
package work;

import static app.MainActivityTest.await;
import static app.MainActivityTest.background;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;
import android.widget.ListView;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowService;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import app.MainActivityTest;
import app.repository.AppRepository;
import app.store.BlockStore;
import app.transfer.RegistrationHolder;
import belrenia.pb.Belrenia$Data;
import elnedor.Cid;
import elnedor.Multiaddr;
import files.FileStorage;
import net.ipns.host.HostContext;
import node.NodeHostTest;
import p2p.identify.IdentifyService;
import storage.Query;
import telretia.pb.Telretia$PBLink;
import telretia.pb.Telretia$PBNode;
import threads.server.InitApplication;
import threads.server.MainActivity;
import threads.server.R;
import threads.server.services.DaemonService;
import threads.server.work.UploadFileWorker;

/**
 * The upload workers and the node service, started where MainActivity starts them: file import
 * from the picker result, the service from the permission result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = WorkJobsTest.PickerApplication.class)
public class WorkJobsTest {
    /**
     * The authority work.documents is the one start() registers Documents under, so these URIs
     * resolve to it.
     */
    static final String DOCUMENTS = "content://work.documents/";

    /** The system's URI grants: documents under "denied/" were picked without read permission. */
    public static class PickerApplication extends InitApplication {
        @Override
        public int checkUriPermission(Uri uri, int pid, int uid, int modeFlags) {
            // Paths starting with /denied/ are reported as not granted, which makes
            // "denied/secret.txt" produce the no-read-permission message; all other paths get the
            // normal check.
            return uri.getPath().startsWith("/denied/") ? PackageManager.PERMISSION_DENIED : super.checkUriPermission(uri, pid, uid, modeFlags);
        }
    }

    /** A document provider serving the files of a folder, with their display name and size. */
    public static class Documents extends ContentProvider {
        /**
         * Static because Robolectric builds the provider itself; document() creates the folder
         * once and it stays for later tests.
         */
        static File folder;

        File file(Uri uri) {
            return new File(folder, uri.getLastPathSegment());
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Returns one row whatever the selection. The SIZE column gets the file length, and
            // every other requested column, the display name included, gets the last path segment,
            // so "denied/secret.txt" shows as "secret.txt".
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int index = 0; index < projection.length; index++) {
                row[index] = OpenableColumns.SIZE.equals(projection[index]) ? file(uri).length() : uri.getLastPathSegment();
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws java.io.FileNotFoundException {
            // ParcelFileDescriptor.open throws FileNotFoundException for a file that was never
            // written, such as gone.txt.
            return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    final PickerApplication app = (PickerApplication) RuntimeEnvironment.getApplication();
    final List<HostContext> hosts = new ArrayList<>();
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        MainActivityTest.forgetSingletons();
    }

    @After
    public void tearDown() throws Exception {
        hosts.forEach(HostContext::stop);
        MainActivityTest.forgetSingletons();
    }

    void start() {
        Robolectric.setupContentProvider(Documents.class, "work.documents");
        // setup() takes the activity through create, start and resume; it runs after the provider
        // is registered, so picked URIs can resolve.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    byte[] document(String name, int size) throws Exception {
        if (Documents.folder == null) Documents.folder = Files.createTempDirectory("documents").toFile();
        byte[] content = new byte[size];
        // Seeding with the size makes the bytes the same on every run for a given size.
        new Random(size).nextBytes(content);
        Files.write(new File(Documents.folder, name).toPath(), content);
        return content;
    }

    boolean shown(int text) {
        List<TextView> views = new ArrayList<>();
        MainActivityTest.collect(activity.getWindow().getDecorView(), views);
        // Compares the resource's text with each TextView found under the window's decor view.
        return views.stream().anyMatch(view -> activity.getString(text).equals(view.getText().toString()));
    }

    int listed() {
        return ((ListView) activity.findViewById(R.id.files)).getCount();
    }

    /** The rows with imported content: name to {size, root cid}. */
    Map<String, Object[]> imported() {
        return background(() -> {
            Map<String, Object[]> rows = new HashMap<>();
            // Rows without a cid are not counted; the size is read as a long and the cid is
            // decoded from its stored bytes.
            try (Cursor cursor = FileStorage.getInstance(app).database.query(new Query("SELECT name, size, cid FROM FileInfo WHERE cid IS NOT NULL", 0))) {
                while (cursor.moveToNext()) rows.put(cursor.getString(0), new Object[]{cursor.getLong(1), Cid.fromBytes(cursor.getBlob(2))});
            }
            return rows;
        });
    }

    /** Reads a file back from the block store, following the links of each node in order. */
    static void read(Cid cid, ByteArrayOutputStream out) throws Exception {
        // A leaf, a node without links, holds file bytes in its data. A node with links adds only
        // its children's bytes, depth-first in link order, so the file is rebuilt in sequence.
        Telretia$PBNode node = Telretia$PBNode.parseFrom(BlockStore.INSTANCE.getBlock(cid).nodeBytes);
        if (node.getLinksCount() == 0) out.write(Belrenia$Data.parseFrom(node.getData()).getData().toByteArray());
        for (Telretia$PBLink link : node.getLinksList()) read(Cid.fromBytes(link.getHash().toByteArray()), out);
    }

    void pick(String... paths) {
        activity.findViewById(R.id.add).performClick();
        // The click must have started an activity for a result; taking its intent lets the result
        // be delivered to that request.
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The first URI starts the ClipData and each further one is added as an item, so all picks
        // arrive in one result.
        ClipData clip = ClipData.newUri(app.getContentResolver(), "picked", Uri.parse(DOCUMENTS + paths[0]));
        for (int index = 1; index < paths.length; index++) clip.addItem(new ClipData.Item(Uri.parse(DOCUMENTS + paths[index])));
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, result);
    }

    @Test
    public void pickedFilesAreImportedIntoBlocksThatLeadBackToTheirBytes() throws Exception {
        byte[] small = document("small.txt", 1000);
        byte[] large = document("large.bin", 600_000);
        document("secret.txt", 10);
        start();
        pick("small.txt", "large.bin", "denied/secret.txt");
        // The denied file is reported while the other two import; 1000 bytes fit in one block,
        // while 600,000 bytes need a tree.
        await(() -> shown(R.string.file_has_no_read_permission));
        await(() -> imported().size() == 2 && listed() == 2);
        Map<String, Object[]> rows = imported();
        for (Map.Entry<String, byte[]> file : Map.of("small.txt", small, "large.bin", large).entrySet()) {
            Object[] row = rows.get(file.getKey());
            // row[0] holds a Long, so the expected int length is cast to long for equals to match.
            assertEquals((long) file.getValue().length, row[0]);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            read((Cid) row[1], out);
            assertArrayEquals(file.getValue(), out.toByteArray());
        }
        // 600,000 bytes are three 256 KiB chunks under the root
        assertEquals(3, Telretia$PBNode.parseFrom(BlockStore.INSTANCE.getBlock((Cid) rows.get("large.bin")[1]).nodeBytes).getLinksCount());
    }

    @Test
    public void anImportThatCannotReadItsFileIsReportedAsNotFound() throws Exception {
        start();
        // gone.txt was never written to the folder, so the worker enqueued for this row cannot
        // open it.
        long idx = background(() -> AppRepository.getInstance(app).storeFile(0, 5, Uri.parse(DOCUMENTS + "gone.txt"), "text/plain", "gone.txt", null));
        UploadFileWorker.enqueue(app, idx);
        await(() -> shown(R.string.file_not_found));
        assertTrue(imported().isEmpty());
    }

    @Test
    public void grantedPermissionStartsTheServiceWhoseNodeAnswersADialIsRegisteredAndStops() throws Exception {
        start();
        // Granting the notification permission makes the activity start DaemonService, and the
        // application's shadow hands back that intent.
        activity.onRequestPermissionsResult(MainActivity.REQUEST_CODE, new String[]{Manifest.permission.POST_NOTIFICATIONS}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(DaemonService.class.getName(), started.getComponent().getClassName());
        // Robolectric does not run started services on its own, so the controller creates the
        // service from that intent and delivers the start command.
        ServiceController<DaemonService> controller = Robolectric.buildService(DaemonService.class, started).create().startCommand(0, 1);
        ShadowService service = shadowOf(controller.get());
        assertEquals(app.getString(R.string.daemon_running), service.getLastForegroundNotification().extras.getString(Notification.EXTRA_TITLE));
        NsdManager nsd = app.getSystemService(NsdManager.class);
        // The node registers its network service under its peer id.
        NsdServiceInfo registered = shadowOf(nsd).getRegisteredServiceInfo(RegistrationHolder.registrationListener);
        AppRepository repository = AppRepository.getInstance(app);
        assertEquals(repository.getHost().getPeerId().toString(), registered.getServiceName());
        List<String> addresses = repository.session.addresses;
        // The expected addresses are each non-link-local address of every up interface, with the
        // node's peer id and server port; the session must advertise exactly these, loopback among
        // them.
        Set<String> interfaces = new HashSet<>();
        for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            for (InetAddress address : face.isUp() ? Collections.list(face.getInetAddresses()) : List.<InetAddress>of()) {
                if (!address.isLinkLocalAddress()) {
                    interfaces.add(Multiaddr.create(repository.getHost().getPeerId(), address, repository.getHost().server.socket.getLocalPort()).toString());
                }
            }
        }
        assertEquals(interfaces, Set.copyOf(addresses));
        assertTrue(interfaces.contains(Multiaddr.create(repository.getHost().getPeerId(), InetAddress.getLoopbackAddress(), repository.getHost().server.socket.getLocalPort()).toString()));
        HostContext other = NodeHostTest.host(hosts, "other");
        for (String address : addresses) {
            Multiaddr node = Multiaddr.parse(address);
            assertEquals(repository.getHost().getPeerId(), node.peerId);
            // tests send traffic to loopback only
            if (node.getInetAddress().isLoopbackAddress()) {
                // Another host dials each loopback address and requests identify; the peer id it
                // gets back must be this node's.
                assertEquals(node.peerId, IdentifyService.requestIdentify(other.getPeerId(), other.dial(node)).get(30, TimeUnit.SECONDS).peerId);
            }
        }
        TextView status = activity.findViewById(R.id.status);
        // The status line is the plural resource for the address count, so its wording follows how
        // many addresses were found.
        MainActivityTest.await(() -> status.getText().toString().equals(app.getResources().getQuantityString(R.plurals.status_online, addresses.size(), addresses.size())));
        shadowOf(activity).clickMenuItem(R.id.addresses);
        // Confirming the addresses dialog copies them to the clipboard, one per line.
        MainActivityTest.click(DialogInterface.BUTTON_POSITIVE);
        ClipboardManager clipboard = app.getSystemService(ClipboardManager.class);
        assertEquals(String.join("\n", addresses), clipboard.getPrimaryClip().getItemAt(0).getText());

        // Destroying the service must clear the addresses, show the stopped status and indicator,
        // end foreground and remove the network-service registration.
        controller.destroy();
        assertEquals(List.of(), repository.session.addresses);
        MainActivityTest.await(() -> status.getText().toString().equals("The server is not running")
                && activity.findViewById(R.id.indicator).getVisibility() == View.VISIBLE);
        assertTrue(service.isForegroundStopped());
        assertNull(shadowOf(nsd).getRegisteredServiceInfo(RegistrationHolder.registrationListener));
    }
}
