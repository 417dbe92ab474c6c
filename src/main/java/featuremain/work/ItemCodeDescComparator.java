package featuremain.work;

import com.elnetra.featuremain.data.ItemCode;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Sorts item codes in descending order of {@link ItemCode#getDate()}.
 */
public final class ItemCodeDescComparator implements Comparator<ItemCode> {
  @Override
  public final int compare(ItemCode a, ItemCode b) {
    // Arguments are swapped to give descending order; compareValues puts nulls first, so after the
    // swap they sort last.
    return ComparisonsKt.compareValues(b.getDate(), a.getDate());
  }
}
