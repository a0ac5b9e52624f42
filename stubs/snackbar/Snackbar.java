// Stand-in for Material's Snackbar on plain views: a dark message bar with an optional action at the bottom of the content view;
// the action dismisses the bar after its listener runs.
package snackbar;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public final class Snackbar {
    public static final int LENGTH_INDEFINITE = -2, LENGTH_SHORT = -1, LENGTH_LONG = 0;
    public static final int DISMISS_EVENT_ACTION = 1, DISMISS_EVENT_TIMEOUT = 2, DISMISS_EVENT_MANUAL = 3, DISMISS_EVENT_CONSECUTIVE = 4;
    static Snackbar current;

    public final Context context;
    public final ViewGroup parent;
    public final LinearLayout view;
    public final TextView text;
    public final int duration;
    public Button action;
    final List<BottomBarCallback> callbacks = new ArrayList<>();
    final Handler handler = new Handler(Looper.getMainLooper());
    boolean dismissed;

    Snackbar(ViewGroup parent, CharSequence message, int duration) {
        this.parent = parent;
        this.context = parent.getContext();
        this.duration = duration;
        view = new LinearLayout(context);
        view.setBackgroundColor(0xFF323232);
        int padding = Math.round(16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding / 2, padding / 2);
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setText(message);
        view.addView(text, new LinearLayout.LayoutParams(0, -2, 1));
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        // Any ViewGroup counts here, ending at content or else at the topmost one, whereas
        // Material takes the first CoordinatorLayout and otherwise looks only at FrameLayouts.
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof ViewGroup) {
                parent = (ViewGroup) v;
                if (v.getId() == android.R.id.content) break;
            }
        }
        if (parent == null) throw new IllegalArgumentException("No suitable parent found from the given view.");
        return new Snackbar(parent, text, duration);
    }

    public Snackbar setAction(CharSequence label, View.OnClickListener listener) {
        action = new Button(context);
        action.setText(label);
        action.setOnClickListener(view -> {
            listener.onClick(view);
            dispatchDismiss(DISMISS_EVENT_ACTION);
        });
        view.addView(action);
        return this;
    }

    public Snackbar addCallback(BottomBarCallback callback) {
        callbacks.add(callback);
        return this;
    }

    public void show() {
        if (current != null) current.dispatchDismiss(DISMISS_EVENT_CONSECUTIVE);
        current = this;
        parent.addView(view, parent instanceof FrameLayout
                ? new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM) : new ViewGroup.LayoutParams(-1, -2));
        if (duration != LENGTH_INDEFINITE) {
            // Any duration other than LENGTH_SHORT gets 2750 ms here, whereas Material uses a
            // positive duration as its milliseconds.
            handler.postDelayed(() -> dispatchDismiss(DISMISS_EVENT_TIMEOUT), duration == LENGTH_SHORT ? 1500 : 2750);
        }
    }

    public void dispatchDismiss(int event) {
        if (dismissed) return;
        dismissed = true;
        if (current == this) current = null;
        handler.removeCallbacksAndMessages(null);
        // The view is removed at once, with no slide-out animation as in Material.
        parent.removeView(view);
        for (BottomBarCallback callback : callbacks) callback.onDismissed(event, this);
    }
}
