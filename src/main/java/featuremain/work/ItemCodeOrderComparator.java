package featuremain.work;

import com.elnetra.featuremain.data.ItemCode;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

/**
 * Sorts item codes in descending order of {@link ItemCode#getDate()}.
 */
public final class ItemCodeOrderComparator implements Comparator<ItemCode> {
  @Override
  public final int compare(ItemCode a, ItemCode b) {
    // The order is the same as ItemCodeDescComparator: newest date first, null dates last.
    return ComparisonsKt.compareValues(b.getDate(), a.getDate());
  }
}
