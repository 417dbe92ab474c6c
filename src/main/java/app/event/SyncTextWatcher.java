/*
 * Revalidates a DateRangeEventFragment form after any edit to a watched field, by asking it to
 * recompute whether the right-hand action is enabled. Both branches of afterTextChanged make the
 * same call, so the type code has no effect. The other two hooks do nothing.
 */
package app.event;

import android.text.Editable;
import android.text.TextWatcher;

public final class SyncTextWatcher implements TextWatcher {
   public final int type;
   public final DateRangeEventFragment fragment;

   public SyncTextWatcher(DateRangeEventFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final void afterTextChanged(Editable editable) {
      switch(this.type) {
      case 0:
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
