// Stand-in for androidx.core's FontsContractCompat.FontRequestCallback.
package app.tasks;

import android.graphics.Typeface;

/**
 * This is an interface, so both methods must be implemented, unlike androidx's
 * FontRequestCallback, a class whose methods do nothing by default.
 */
public interface ResultCallback {
    void onTypefaceRetrieved(Typeface typeface);

    void onTypefaceRequestFailed(int reason);
}
