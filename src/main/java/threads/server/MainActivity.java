/*
 * Builds the screen in onCreate and then keeps it current through LiveData observers. These watch
 * the view model's visibility flag and file list, plus one EventConsumer stream per event name,
 * each routed to a SnackbarObserver, SearchTextObserver or VisibilityObserver. Every observer goes
 * through observe, which records it so onDestroy can detach it, because observeForever is not tied
 * to the lifecycle. Results come back through ActivityResultHandler: mode 0 for the notification
 * permission, mode 1 for the documents picked with the add button.
 */
package threads.server;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.material.search.SearchBar;
import com.google.android.material.textview.MaterialTextView;

import java.util.HashMap;
import java.util.Map;

import app.fragments.InfoFragment;
import app.fragments.TitleFragment;
import app.listeners.ActivityResultHandler;
import app.listeners.ClipboardCopyListener;
import app.listeners.DismissListener;
import app.listeners.MainDialogListener;
import app.listeners.SearchTextObserver;
import app.listeners.SnackbarObserver;
import app.listeners.VisibilityObserver;
import app.repository.AppRepository;
import app.tasks.HostActivity;
import app.viewmodel.EventConsumer;
import app.viewmodel.FileInfoViewModel;
import threads.server.fragments.FilesFragment;

/**
 * The app's screen: the title in the search bar, the node's status, the files of the current
 * folder, and the snackbars and dialogs of the events and the menu.
 */
public class MainActivity extends HostActivity {
    /**
     * Shared by the document picker and the notification permission request; onActivityResult acts
     * only on this code, while onRequestPermissionsResult ignores the code it gets.
     */
    public static final int REQUEST_CODE = 1;
    // The events shown by SnackbarObserver modes 0 to 5, in mode order.
    static final String[] SNACKBAR_EVENTS = {"PERMISSION", "DELETE", "ERROR", "SESSION", "WARNING", "INFO"};
    /**
     * Created with new in onCreate, so each activity instance has its own; tests call setParentId
     * on it to switch folders.
     */
    public FileInfoViewModel stateModel;
    public View mainLayout;
    public final FilesFragment filesFragment = new FilesFragment();
    /**
     * Keyed by LiveData, so observing the same LiveData twice keeps only the last observer here,
     * and only that one is removed in onDestroy.
     */
    final Map<LiveData, Observer> observed = new HashMap<>();

    /**
     * Shared with FilesFragment: the copy button runs the given listener, and cancel only
     * dismisses.
     */
    public static void showAddresses(Context context, CharSequence title, String text, DialogInterface.OnClickListener copy) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(text)
                .setPositiveButton(R.string.copy, copy)
                .setNegativeButton(android.R.string.cancel, new DismissListener(0)).show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        mainLayout = findViewById(R.id.main_layout);
        stateModel = new FileInfoViewModel(getApplication());
        EventConsumer eventConsumer = new EventConsumer(getApplication());
        SearchBar searchBar = findViewById(R.id.search_bar);
        TextView status = findViewById(R.id.status);
        MaterialTextView indicator = findViewById(R.id.indicator);
        View add = findViewById(R.id.add);

        // A click opens TitleFragment; a saved title comes back as a TITLE event, observed below.
        searchBar.setText(InitApplication.getTitle(this));
        searchBar.setOnClickListener(view -> new TitleFragment().show(this));
        status.setText(AppRepository.getInstance(this).getStatusText(this));
        // The offline indicator shows while the session has no addresses, the same rule that the
        // OFFLINE and ONLINE events below keep up.
        indicator.setVisibility(AppRepository.getInstance(this).session.addresses.isEmpty() ? View.VISIBLE : View.GONE);
        // Picker for several documents of any type; the result arrives in onActivityResult under
        // REQUEST_CODE.
        add.setOnClickListener(view -> startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), REQUEST_CODE));
        observe(stateModel.visible, (Observer<Boolean>) visible -> add.setVisibility(visible ? View.VISIBLE : View.GONE));
        // Attached by hand, not through a fragment transaction; this needs setContentView done
        // first, because onAttach looks the list up in this activity's views.
        filesFragment.onAttach(this);
        observe(stateModel.files, filesFragment);
        // SnackbarObserver mode i handles SNACKBAR_EVENTS[i], for example mode 1 for DELETE, so
        // reordering the array changes which snackbar each event gets.
        for (int mode = 0; mode < SNACKBAR_EVENTS.length; mode++) {
            observe(eventConsumer.event(SNACKBAR_EVENTS[mode]), new SnackbarObserver(this, eventConsumer, mode));
        }
        // TITLE rewrites the search bar and STATUS the status line; the two observers differ only
        // in view and mode.
        observe(eventConsumer.event("TITLE"), new SearchTextObserver(this, searchBar, eventConsumer, 1));
        observe(eventConsumer.event("STATUS"), new SearchTextObserver(this, status, eventConsumer, 0));
        // DaemonService posts these along with STATUS when the node starts or stops.
        observe(eventConsumer.event("OFFLINE"), new VisibilityObserver(indicator, eventConsumer, 0));
        observe(eventConsumer.event("ONLINE"), new VisibilityObserver(indicator, eventConsumer, 1));

        // Below API 33 notifications need no runtime permission, so the handler runs as if it were
        // granted; otherwise the answer arrives in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT < 33 || checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
            new ActivityResultHandler(this, 0).onActivityResult(true);
        } else {
            requestPermissions(new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE);
        }
    }

    /**
     * observeForever delivers in any lifecycle state, so the pair must be kept for removal.
     */
    void observe(LiveData liveData, Observer observer) {
        liveData.observeForever(observer);
        observed.put(liveData, observer);
    }

    @Override
    protected void onDestroy() {
        // Detaches every recorded observer, so the LiveData no longer holds this activity or its
        // views.
        observed.forEach(LiveData::removeObserver);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // An empty grantResults, as from a cancelled request, counts as denied.
        new ActivityResultHandler(this, 0).onActivityResult(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are dropped without calling super.
        if (requestCode == REQUEST_CODE) new ActivityResultHandler(this, 1).onActivityResult(new ActivityResult(resultCode, data));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.addresses) {
            // Read at click time, so the dialog and the copied text show the current session.
            String text = AppRepository.getInstance(this).getAddresses();
            showAddresses(this, getString(R.string.multiaddrs), text, new ClipboardCopyListener(0, this, text));
        } else if (id == R.id.reset) {
            // Confirming runs MainDialogListener mode 0, which the tests show returning to folder
            // 0 and emptying the stores.
            new AlertDialog.Builder(this).setTitle(R.string.reset).setMessage(R.string.reset_message)
                    .setPositiveButton(R.string.reset, new MainDialogListener(0, this))
                    .setNegativeButton(android.R.string.cancel, new DismissListener(0)).show();
        } else if (id == R.id.info) {
            new InfoFragment().show(this);
        } else {
            // Unknown items fall through to the superclass, which decides the return value.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }
}
