package content;

import android.content.LocusId;

/**
 * Wraps LocusId creation and id lookup, calls that exist only from API 29.
 */
public class LocusIdApi29 {
    private LocusIdApi29() {
    }

    public static LocusId create(String str) {
        return new LocusId(str);
    }

    public static String getId(LocusId locusId) {
        return locusId.getId();
    }
}
