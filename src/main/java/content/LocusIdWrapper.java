package content;

import android.os.Build;
import android.text.TextUtils;

/**
 * Value holder for a non-empty locus id string, with equality and hashing based on that id alone.
 */
public final class LocusIdWrapper {
    public final String id;

    public LocusIdWrapper(String id) {
        // TextUtils.isEmpty is true for null as well as an empty string, so both throw.
        if (TextUtils.isEmpty(id)) {
            throw new IllegalArgumentException("id cannot be empty");
        } else {
            this.id = id;
            // On API 29 and later a platform LocusId is also built from the id.
            if (Build.VERSION.SDK_INT >= 29) {
                LocusIdApi29.create(id);
            }

        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (LocusIdWrapper.class != obj.getClass()) {
            return false;
        } else {
            LocusIdWrapper other = (LocusIdWrapper)obj;
            String ownId = this.id;
            if (ownId == null) {
                return other.id == null;
            } else {
                return ownId.equals(other.id);
            }
        }
    }

    @Override
    public final int hashCode() {
        String ownId = this.id;
        // For example, the id "a" has hash 97, giving 128.
        return 31 + (ownId == null ? 0 : ownId.hashCode());
    }

    @Override
    public final String toString() {
        // Only the id's length is printed: "abc" gives LocusIdCompat[3_chars], so the id text
        // never appears.
        StringBuilder chars = new StringBuilder();
        chars.append(this.id.length());
        chars.append("_chars");
        return "LocusIdCompat[" + chars.toString() + "]";
    }
}
