/*
 * Handles a dialog being cancelled, with the action chosen by the type code. Types 0 and 1 cast
 * the target to a DatePickerFragment and dismiss it. Any other type casts it to an ActivityHolder
 * and finishes its activity. The target must match the type, or the cast throws
 * ClassCastException.
 */
package app.event;

import android.content.DialogInterface;

import app.wrap.ActivityHolder;

public final class TimePickerCancelListener implements DialogInterface.OnCancelListener {
    public final int type;
    public final Object target;

    public TimePickerCancelListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        Object target = this.target;
        switch (this.type) {
            case 0: {
                DatePickerFragment.Companion companion = DatePickerFragment.Companion;
                ((DatePickerFragment) target).dismiss();
                return;
            }
            case 1: {
                DatePickerFragment.Companion companion = DatePickerFragment.Companion;
                ((DatePickerFragment) target).dismiss();
                return;
            }
            default:
                ((ActivityHolder) target).activity.finish();
                return;
        }
    }
}
