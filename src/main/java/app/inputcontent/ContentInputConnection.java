package app.inputcontent;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

import androidx.viewpager2.widget.c_2;

import com.google.android.material.navigation.a_2;

/**
 * The InputConnectionWrapper allows us to intercept the commit
 * commands coming from the Input Method Editor (your soft keyboard)
 * and handle the payload accordingly.
 */
public final class ContentInputConnection extends InputConnectionWrapper {

    public final a_2 callback;

    public ContentInputConnection(InputConnection target, a_2 callback) {
        // Passing false makes the wrapper immutable, so its target cannot be replaced later.
        super(target, false);
        this.callback = callback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int flags,
                                 Bundle opts) {

        // Below API 25, or when the info is null, the callback receives null instead of wrapped
        // content.
        final c_2 wrapper = (inputContentInfo != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1) ? new c_2(new InputContentInfoWrapper(inputContentInfo), 10) : null;
        // Content the callback consumes never reaches the target. Anything else is passed through
        // unchanged.
        if (callback.e(wrapper, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
