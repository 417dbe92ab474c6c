/*
 * Closes a DatePickerFragment when a view is clicked. The fragment is fixed at construction, and
 * both type branches dismiss it in the same way, so the type code only tells instances apart.
 */
package app.event;

import android.view.View;

import androidx.fragment.app.DialogFragment;

public final class TimePickerNegativeListener implements View.OnClickListener {
   public final int type;
   public final DatePickerFragment fragment;

   public TimePickerNegativeListener(DatePickerFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      DialogFragment fragment = this.fragment;
      switch (this.type) {
         case 0: {
            DatePickerFragment.Companion companion = DatePickerFragment.Companion;
            fragment.dismiss();
            return;
         }
         default: {
            DatePickerFragment.Companion companion = DatePickerFragment.Companion;
            fragment.dismiss();
            return;
         }
      }
   }
}
