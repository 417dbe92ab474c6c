/*
 * Puts favorite ItemCode values first: isFavorite is compared in reversed order, so true ranks
 * ahead of false.
 */
package app.history;

import com.elnetra.featuremain.data.ItemCode;

import java.util.Comparator;

public final class ItemCodeSecondComparator implements Comparator {
    @Override
    // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((ItemCode) obj2).isFavorite(), ((ItemCode) obj).isFavorite());
    }
}
