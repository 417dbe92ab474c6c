/*
 * Passes the selection from a Material date picker's confirm button straight to an AdsUiCallback,
 * which is fixed at construction.
 */
package app.event;

import app.dialogs.AdsUiCallback;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

public final class DatePickerPositiveListener implements MaterialPickerOnPositiveButtonClickListener {
   public final AdsUiCallback callback;

   public DatePickerPositiveListener(AdsUiCallback callback) {
      this.callback = callback;
   }

   @Override
   public final void onPositiveButtonClick(Object selection) {
      DatePickerFragment.Companion companion = DatePickerFragment.Companion;
      this.callback.invoke(selection);
   }
}
