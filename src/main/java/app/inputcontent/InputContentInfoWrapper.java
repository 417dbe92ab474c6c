/*
 * Implements InputContentInfoSource by forwarding each call to one platform InputContentInfo,
 * which is either passed in or built from a content URI, a description and a link URI.
 */
package app.inputcontent;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class InputContentInfoWrapper implements InputContentInfoSource {

    public final InputContentInfo contentInfo;

    /**
     * The argument is cast without a check, so any object other than an InputContentInfo throws
     * ClassCastException here.
     */
    public InputContentInfoWrapper(Object ci) {
        this.contentInfo = (InputContentInfo) ci;
    }

    @Override
    public final Uri getContentUri() {
        return contentInfo.getContentUri();
    }

    @Override
    public final void requestPermission() {
        contentInfo.requestPermission();
    }

    @Override
    public final Uri getLinkUri() {
        return contentInfo.getLinkUri();
    }

    @Override
    public final Object getContentInfo() {
        return contentInfo;
    }

    @Override
    public final ClipDescription getDescription() {
        return contentInfo.getDescription();
    }

    public InputContentInfoWrapper(Uri uri, ClipDescription description, Uri linkUri) {
        this.contentInfo = new InputContentInfo(uri, description, linkUri);
    }
}
