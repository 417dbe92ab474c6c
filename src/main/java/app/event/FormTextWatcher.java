/*
 * Revalidates a DateRangeEventFragment form whenever one of its text fields changes, by asking the
 * fragment to recompute whether its right-hand action is enabled. The before and during change
 * hooks do nothing.
 */
package app.event;

import android.text.Editable;
import android.text.TextWatcher;

public final class FormTextWatcher implements TextWatcher {
    public final int type;
    public final DateRangeEventFragment fragment;

    public FormTextWatcher(DateRangeEventFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // All four cases make the same call, so the type given to the constructor does not change
        // behaviour here.
        switch (this.type) {
            case 0:
                this.fragment.updateRightActionEnabled();
                return;
            case 1:
                this.fragment.updateRightActionEnabled();
                return;
            case 2:
                this.fragment.updateRightActionEnabled();
                return;
            default:
                this.fragment.updateRightActionEnabled();
                return;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        int type = this.type;
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
        int type = this.type;
    }
}
