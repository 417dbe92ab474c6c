/*
 * Read access to a committed content item, its permission request and the underlying platform
 * object.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public interface InputContentInfoSource {
    Uri getContentUri();

    void requestPermission();

    Uri getLinkUri();

    Object getContentInfo();

    ClipDescription getDescription();
}
