/*
 * Keeps references between Rankable keys and integer ids in two persistent sorted sets that hold
 * the same RankedPair entries, one ordered by key and one by id, so a lookup can start from either
 * side. Updates build new sets and reassign both fields, and each removal touches both sets so
 * they stay in step.
 */
package app.db.cursor;

import collection.PersistentSortedMap;
import collection.PersistentSortedSet;
import model.Rankable;
import model.SegmentPath;
import app.sort.SortComparator;
import support.IteratorAdapter;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class ReferenceSet {
    public PersistentSortedSet referencesByKey = new PersistentSortedSet(Collections.EMPTY_LIST, RankedPair.BY_ITEM);
    public PersistentSortedSet referencesById = new PersistentSortedSet(Collections.EMPTY_LIST, RankedPair.BY_RANK);

    public final boolean containsKey(Rankable key) {
        // The probe pairs the key with id 0; the set is searched from the probe, and the key is
        // present if the next entry's item equals it.
        RankedPair keyReference = new RankedPair(key, 0);
        IteratorAdapter it = this.referencesByKey.iteratorFrom(keyReference);
        if (!((Iterator) it.delegate).hasNext()) {
            return false;
        }
        return ((RankedPair) it.next()).item.equals(key);
    }

    /**
     * Removes every pair carrying the given id and returns their keys as a set. Scanning starts
     * from a probe that pairs the empty path with the id and stops at the first pair with a
     * different id; if none match, the empty set comes back.
     */
    public final PersistentSortedSet removeReferencesForId(int id) {
        SortComparator array = Rankable.COMPARATOR;
        List dataNode = Collections.EMPTY_LIST;
        SegmentPath dataLists = SegmentPath.EMPTY;
        if (dataNode.isEmpty()) {
            dataLists = SegmentPath.EMPTY;
        } else {
            dataLists = new SegmentPath(dataNode);
        }
        Rankable rankable = new Rankable(dataLists);
        RankedPair reference = new RankedPair(rankable, id);
        IteratorAdapter it = this.referencesById.iteratorFrom(reference);
        PersistentSortedSet updatedMutationKeys = Rankable.EMPTY_SET;
        PersistentSortedSet multiRefereces;

        while (((Iterator) it.delegate).hasNext()) {
            RankedPair rankedPair = (RankedPair) it.next();
            if (rankedPair.rank != id) {
                break;
            }
            updatedMutationKeys = updatedMutationKeys.insert(rankedPair.item);

            multiRefereces = this.referencesByKey;
            PersistentSortedMap rbtreeMap = multiRefereces.map;
            PersistentSortedMap rBTreeMapNew = rbtreeMap.remove(rankedPair);
            // remove returns the same map when the pair is absent, so a new set is built only when
            // something changed.
            if (rBTreeMapNew != rbtreeMap) {
                multiRefereces = new PersistentSortedSet(rBTreeMapNew);
            }
            this.referencesByKey = multiRefereces;

            multiRefereces = this.referencesById;
            rbtreeMap = multiRefereces.map;
            rBTreeMapNew = rbtreeMap.remove(rankedPair);
            if (rBTreeMapNew != rbtreeMap) {
                multiRefereces = new PersistentSortedSet(rBTreeMapNew);
            }
            this.referencesById = multiRefereces;
        }

        return updatedMutationKeys;
    }
}
