/*
 * Opens a DatePickerFragment for one end of a date range inside a DateRangeEventFragment, chosen
 * by the type code given at construction. Type 0 opens the start picker with no preset time. Any
 * other type opens the end picker, seeded with the screen controller's current timestamp. Each
 * picker reports back through a RangeDateCallback on the same fragment.
 */
package app.event;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class DateTimePickerInvoker implements Function0 {
   public final int type;
   public final DateRangeEventFragment fragment;

   public DateTimePickerInvoker(DateRangeEventFragment fragment, int type) {
      this.type = type;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      DateRangeEventFragment fragment = this.fragment;
      switch(this.type) {
      case 0: {
         DatePickerFragment.Companion.getClass();
         DatePickerFragment picker = DatePickerFragment.Companion.newInstance(0L);
         // The callback's type is the reverse of this invoker's: the start picker gets 1 and the
         // end picker gets 0.
         picker.listener = new RangeDateCallback(fragment, 1);
         picker.show(fragment.getChildFragmentManager(), "START_DATE_TIME_PICKER");
         return Unit.INSTANCE;
      }
      default: {
         DatePickerFragment.Companion companion = DatePickerFragment.Companion;
         long timestamp = fragment.getScreenController().timestamp;
         companion.getClass();
         DatePickerFragment picker = DatePickerFragment.Companion.newInstance(timestamp);
         picker.listener = new RangeDateCallback(fragment, 0);
         picker.show(fragment.getChildFragmentManager(), "END_DATE_TIME_PICKER");
         return Unit.INSTANCE;
      }
      }
   }
}
