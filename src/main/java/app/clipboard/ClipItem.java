/*
 * Declares what a clip item exposes: two URIs, a ClipDescription, untyped extras, and release.
 */
package app.clipboard;

import android.content.ClipDescription;
import android.net.Uri;

public interface ClipItem {

    void release();

    Uri getUri();

    ClipDescription getDescription();

    Object getExtras();

    Uri getLinkUri();
}
