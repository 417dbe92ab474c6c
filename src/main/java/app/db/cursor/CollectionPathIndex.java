/*
 * Indexes collection paths by their last segment, recording for each collection id the set of
 * parent paths under which it occurs.
 */
package app.db.cursor;

import model.SegmentPath;

import java.util.HashMap;
import java.util.HashSet;

public class CollectionPathIndex {
    public final HashMap pathsByCollection = new HashMap();

    public final boolean addPath(SegmentPath path) {
        // An odd segment count marks a collection path, e.g. a/b/c; an even count fails the
        // assertion.
        async.Assert.check(path.segments.size() % 2 == 1, "Expected a collection path.");
        String collectionId = path.lastSegment();
        SegmentPath parentPath = (SegmentPath) path.popLast();

        HashMap hashMap = this.pathsByCollection;
        HashSet hashSet = (HashSet) hashMap.get(collectionId);
        if (hashSet == null) {
            hashSet = new HashSet();
            hashMap.put(collectionId, hashSet);
        }
        // Returns false when this parent was already recorded for the id.
        return hashSet.add(parentPath);
    }
}
