/*
 * Orders ItemCode values by date, newest first, by passing the second item's date first;
 * compareValues ranks null lowest, so null dates end up last.
 */
package app.history;

import com.elnetra.featuremain.data.ItemCode;

import java.util.Comparator;

public final class ItemCodeFirstComparator implements Comparator {
    @Override
    // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((ItemCode) obj2).getDate(), ((ItemCode) obj).getDate());
    }
}
