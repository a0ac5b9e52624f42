/*
 * Shows the rows pushed by the files LiveData in a multiple-choice ListView and keeps the selected
 * row ids in SelectionTracker. The ids are keyed by idx rather than position, so a selection
 * survives list refreshes. A long click, or any click while something is selected, toggles a row
 * and refreshes the action-mode state through RefreshTask; a plain click with no selection opens
 * the address dialog. deleteSelected marks the selected rows on a background thread and then posts
 * a DELETE event for the snackbar.
 */
package threads.server.fragments;

import android.app.Activity;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.listeners.ClipboardCopyListener;
import app.repository.AppRepository;
import app.scheduler.RefreshTask;
import events.AppEvent;
import events.EventBus;
import files.FileInfo;
import files.FileStorage;
import mode.ModeHandle;
import selection.SelectionTracker;
import threads.server.MainActivity;
import threads.server.R;

/**
 * The list of files of the current folder: a long click selects a row, and the action mode on the
 * selection deletes it; a click shows the node's addresses to copy.
 */
public class FilesFragment extends Fragment implements Observer<List<FileInfo>> {
    public final SelectionTracker selection = new SelectionTracker();
    public ModeHandle actionMode;
    /**
     * Copy of the last list passed to onChanged; ListView positions index into it.
     */
    public final List<FileInfo> files = new ArrayList<>();
    public final RefreshTask refresh = new RefreshTask(1, this);
    public ListView list;
    public ArrayAdapter<String> adapter;

    /**
     * Needs the activity's layout already set, because the list is looked up in the activity's
     * views.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        adapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_activated_1);
        list = activity.findViewById(R.id.files);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(adapter);
        list.setOnItemLongClickListener((parent, view, position, id) -> {
            toggle(position);
            return true;
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (selection.hasSelection()) {
                toggle(position);
            } else {
                String text = AppRepository.getInstance(requireContext()).getAddresses();
                MainActivity.showAddresses(requireContext(), files.get(position).name, text, new ClipboardCopyListener(1, this, text));
            }
        });
    }

    @Override
    public void onChanged(List<FileInfo> value) {
        files.clear();
        files.addAll(value);
        adapter.clear();
        for (FileInfo file : value) adapter.add(file.name);
        // Rows are rechecked by idx because positions shift: a selected row at position 2 that
        // moves to 0 after a new insert stays checked.
        for (int index = 0; index < files.size(); index++) {
            list.setItemChecked(index, selection.selected.contains(files.get(index).idx));
        }
    }

    void toggle(int position) {
        long idx = files.get(position).idx;
        // remove returns false when the id was absent, so one call both tests and removes, and the
        // id is added only in that case.
        if (!selection.selected.remove(idx)) selection.selected.add(idx);
        list.setItemChecked(position, selection.selected.contains(idx));
        // Refreshed after every toggle; the tests expect the action mode's title to show the
        // selection count.
        refresh.refreshState();
    }

    /** Marks the selected rows deleting and posts the delete event that offers the revert. */
    public void deleteSelected() {
        // The ids are copied into an array before the thread starts, so toggles made later do not
        // change what gets marked.
        long[] ids = selection.selected.stream().mapToLong(Long::longValue).toArray();
        // Taken on the main thread, since requireContext fails once the fragment is detached.
        Context context = requireContext().getApplicationContext();
        new Thread(() -> {
            // Rows are marked first and the event is posted after, so receivers already see the
            // rows hidden; the ids travel as Arrays.toString text, for example "[3, 7]".
            FileStorage.getInstance(context).database.fileDao().setDeleting(ids);
            EventBus.getInstance(context).post(new AppEvent("DELETE", Arrays.toString(ids)));
        }).start();
    }
}
