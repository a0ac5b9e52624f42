// Stand-in for Material's BaseTransientBottomBar.BaseCallback (arguments in the order the app uses: event, bar).
package snackbar;

public abstract class BottomBarCallback {
    public void onDismissed(int event, Object bar) {
    }
}
