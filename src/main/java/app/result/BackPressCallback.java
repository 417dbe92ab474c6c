/*
 * Back-press handler that routes to one of four targets by kind; super(true) enables it from
 * construction.
 */
package app.result;

import androidx.activity.OnBackPressedCallback;

import com.elnetra.base.ui.BaseFeatureActivity;

import app.dialogs2.BaseScreenFragment;
import app.dialogs2.ResultSheetFragment;

public final class BackPressCallback extends OnBackPressedCallback {
    public final int kind;
    public final Object target;

    public BackPressCallback(Object target, int kind) {
        super(true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void handleOnBackPressed() {
        // Kind 0 calls onReady on a BaseFeatureActivity, 1 and 2 dismiss a sheet or dialog, and
        // any other kind calls onBackPressed on a BaseScreenFragment. The cast happens only at
        // back press, so a target of the wrong type fails with ClassCastException then, not at
        // construction.
        switch (this.kind) {
            case 0:
                ((BaseFeatureActivity) this.target).onReady();
                break;
            case 1:
                ((ResultSheetFragment) this.target).dismiss();
                break;
            case 2:
                ((androidx.fragment.app.DialogFragment) this.target).dismiss();
                break;
            default:
                ((BaseScreenFragment) this.target).onBackPressed();
                break;
        }
    }
}
