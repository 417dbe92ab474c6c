/*
 * Multi-role class in which the kind field picks one of six behaviours over three shared untyped
 * slots. The six are reading a QR-style bit matrix (format info, version info, unmasking),
 * scheduling a delayed garbage collection pass, editing a disk cache entry, caching one string
 * preference, building a name{key=value} string through a linked chain of entries, and holding a
 * Uri with two strings. Each method casts the slots to the types its own role stored, so a method
 * used on an instance of another kind will typically fail at a cast. For matrix reading, isStarted
 * must run before unmask, because unmask acts only once format info is cached.
 */
package app.db.cursor;

import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.internal.measurement.o2_2;
import com.google.android.gms.internal.measurement.r2_2;
import com.google.zxing.FormatException;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

public final class BitMatrixParser implements Scheduler {
    public final int kind;
    /**
     * Holds the scheduler config (kind 0), preference store (1), tail of the entry chain (2), a
     * string (3), the decoded format info once read (4) or the disk cache (5).
     */
    public Object source;
    /**
     * Long-delay flag for kind 0, read-done flag for kind 1, omit-null-values flag for kind 2, the
     * value passed in for kind 3, and the row/column swap flag for kind 4.
     */
    public boolean loaded;
    public final Object input;
    /**
     * Holds the trace manager (kind 0), the cached preference (1), the head sentinel of the entry
     * chain (2), a string (3), decoded version info (4) or per-value written flags (5).
     */
    public Object cachedValue;

    // kind tells which role this instance plays; the other fields are read according to it

    public BitMatrixParser(matrix.BitMatrix input) {
        this.kind = 4;

        // Accepts only sizes of at least 21 that leave remainder 1 modulo 4, e.g. 21 or 25 but not
        // 17 or 23; other sizes raise an undeclared FormatException.
        if (input.dimension < 21 || (input.dimension & 0x03) != 1) {
            throw sneakyThrow(FormatException.getFormatInstance());
        }
        this.input = input;
    }

    public BitMatrixParser(TimerConfig queueFactory, async.AsyncQueue databaseId, GarbageCollector traceManager) {
        this.kind = 0;
        this.source = queueFactory;
        this.loaded = false;
        this.input = databaseId;
        this.cachedValue = traceManager;
    }

    public BitMatrixParser(disk.DiskCache cache, disk.CacheEntry entry) {
        this.kind = 5;
        this.source = cache;
        this.input = entry;
        // Write flags, one per cache value, are created only when the entry is not readable; for a
        // readable entry this slot stays null.
        this.cachedValue = entry.readable ? null : new boolean[cache.valueCount];
    }

    public BitMatrixParser(support.PreferenceStore editor, String enabled) {
        this.kind = 1;
        this.source = editor;
        // Rejects an invalid preference key before it is stored.
        checks.Arguments.requireValid(enabled);
        this.input = enabled;
    }

    public BitMatrixParser(String traceManager) {
        this.kind = 2;
        // One fresh sentinel entry starts as both head (cachedValue) and tail (source) of the
        // chain; later appends move only the tail.
        this.source = new text.ToStringEntry();
        this.cachedValue = this.source;
        this.loaded = false;
        this.input = traceManager;
    }

    public BitMatrixParser(Uri fromKey, String fromFirestore, String key, boolean loaded, boolean extraFlag) {
        this.kind = 3;
        this.input = fromKey;
        this.cachedValue = fromFirestore;
        this.source = key;
        this.loaded = loaded;
    }

    public final void putBoolean(String key, boolean value) {
        putString(key, String.valueOf(value));
    }

    /**
     * Appends one module to a bit accumulator: it shifts the bits left and sets the new low bit
     * when the module is set, e.g. bits 0b101 with a set module give 0b1011. When loaded is true,
     * row and column are swapped before reading.
     */
    public final int applyMaskBit(int i2, int j2, int bits) {
        boolean inRegion = this.loaded
                ? ((matrix.BitMatrix) this.input).get(j2, i2)
                : ((matrix.BitMatrix) this.input).get(i2, j2);
        return inRegion ? (bits << 1) | 1 : bits << 1;
    }

    public final void putLong(long value, String key) {
        putString(key, String.valueOf(value));
    }

    /**
     * Appends a plain entry at the tail; unlike putString entries, toString hides it when its
     * value is null and null omission is on.
     */
    public final void putObject(Object value, String name) {
        text.ToStringEntry holder = new text.ToStringEntry();
        ((text.ToStringEntry) this.source).next = holder;
        this.source = holder;
        holder.value = value;
        holder.name = name;
    }

    /**
     * Only the entry's current editor may call this, and holding the cache lock keeps the editor
     * check and flag update consistent with other code that synchronizes on the cache.
     */
    public final File getTransactionRunner() {
        synchronized (((disk.DiskCache) this.source)) {
            disk.CacheEntry entry = (disk.CacheEntry) this.input;
            if (entry.currentEditor != this) {
                throw new IllegalStateException();
            }
            // An entry that is not readable records that value 0 was written; readable entries
            // have no flag array, hence the guard.
            if (!entry.readable) {
                ((boolean[]) this.cachedValue)[0] = true;
            }
            File file = entry.files[0];
            ((disk.DiskCache) this.source).directory.mkdirs();
            return file;
        }
    }

    @Override
    public final void start() {
        TimerConfig GarbageCollectionScheduler = (TimerConfig) this.source;
        schedule.Dispatcher dispatcher = GarbageCollectionScheduler.scheduler;
        // loaded selects the five-minute delay instead of the one-minute delay.
        long GARBAGE_COLLECTION = this.loaded
                ? TimerConfig.LONG_DELAY_MILLIS
                : TimerConfig.SHORT_DELAY_MILLIS;
        async.TimerId timerId = async.TimerId.GARBAGE_COLLECTION;
        // Wraps this instance in a DispatchRunnable with selector 2 and enqueues it on the async
        // queue under the garbage-collection timer id.
        callbacks.DispatchRunnable callback = new callbacks.DispatchRunnable(this, 2);
        ((async.AsyncQueue) this.input).enqueueAfterDelay(timerId, GARBAGE_COLLECTION, callback);
    }

    /**
     * Returns the cached format info, or else reads two 15-bit copies and decodes them together.
     * Copy one gathers 6 + 3 + 6 modules around position (8, 8). Copy two gathers 7 + 8 modules
     * near the far edges, e.g. indices 20..14 and then 13..20 for size 21.
     */
    public final qrcode.FormatInfo isStarted() {
        if (this.source != null) {
            return (qrcode.FormatInfo) this.source;
        }
        int formatInfo = 0;

        for (int j = 0; j < 6; j++) {
            formatInfo = applyMaskBit(j, 8, formatInfo);
        }

        formatInfo = applyMaskBit(7, 8, formatInfo);
        formatInfo = applyMaskBit(8, 8, formatInfo);
        formatInfo = applyMaskBit(8, 7, formatInfo);

        for (int j = 5; j >= 0; j--) {
            formatInfo = applyMaskBit(8, j, formatInfo);
        }

        int dimension = ((matrix.BitMatrix) this.input).dimension;

        int copyB = 0;

        for (int j = dimension - 1; j >= dimension - 7; j--) {
            copyB = applyMaskBit(8, j, copyB);
        }

        for (int j = dimension - 8; j < dimension; j++) {
            copyB = applyMaskBit(j, 8, copyB);
        }

        qrcode.FormatInfo parsed = qrcode.FormatInfo.decode(formatInfo, copyB);
        if (parsed == null) {
            // If the plain reads do not decode, both are retried after XOR with 0x5412.
            parsed = qrcode.FormatInfo.decode(formatInfo ^ 0x5412, copyB ^ 0x5412);
        }
        // A null result is stored too, which leaves the cache empty, so a later call reads the
        // matrix again before throwing.
        this.source = parsed;
        if (parsed == null) {
            FormatException e = FormatException.getFormatInstance();
            throw sneakyThrow(e);
        }
        return parsed;
    }

    /**
     * Version follows from size as (dimension - 17) / 4, e.g. 21 gives 1 and 45 gives 7. Versions
     * up to 6 are returned from that number without caching. Larger ones are read from 18 encoded
     * bits, first one block and then its transpose, and a result is kept only when number * 4 + 17
     * equals the size.
     */
    public final qrcode.VersionInfo readVersionInfo() {
        int copyB;

        qrcode.VersionInfo traceSampling = (qrcode.VersionInfo) this.cachedValue;
        if (traceSampling != null) {
            return traceSampling;
        }
        int dimension = ((matrix.BitMatrix) this.input).dimension;

        int totalVersion = (dimension - 17) / 4;
        if (totalVersion <= 6) {
            return qrcode.VersionInfo.forNumber(totalVersion);
        }

        int formatInfo = 0;

        for (int j = 5; j >= 0; j--) {
            // For each j from 5 down to 0, reads three modules at dimension - 9 down to dimension
            // - 11, giving 18 bits.
            for (int hashCount = dimension - 9; hashCount >= dimension - 11; hashCount--) {
                formatInfo = applyMaskBit(hashCount, j, formatInfo);
            }
        }

        traceSampling = qrcode.VersionInfo.decode(formatInfo);
        if (traceSampling != null && traceSampling.number * 4 + 17 == dimension) {
            this.cachedValue = traceSampling;
            return traceSampling;
        }

        copyB = 0;

        for (int j = 5; j >= 0; j--) {
            for (int hashCount = dimension - 9; hashCount >= dimension - 11; hashCount--) {
                // Same 18 positions with the coordinates transposed, for the second copy.
                copyB = applyMaskBit(j, hashCount, copyB);
            }
        }

        traceSampling = qrcode.VersionInfo.decode(copyB);
        if (traceSampling != null && traceSampling.number * 4 + 17 == dimension) {
            this.cachedValue = traceSampling;
            return traceSampling;
        }

        FormatException cancellationException = FormatException.getFormatInstance();
        throw sneakyThrow(cancellationException);
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            default:
                return super.toString();
            case 2:
                boolean b = this.loaded;
                StringBuilder stringBuilder = new StringBuilder(32);
                stringBuilder.append((String) this.input);
                stringBuilder.append('{');
                boolean first = true;
                // Starts after the sentinel head, which carries no value.
                for (text.ToStringEntry e = ((text.ToStringEntry) this.cachedValue).next; e != null; e = e.next) {
                    Object d = e.value;
                    // Entries added through putString, putBoolean or putLong are AlwaysShownEntry
                    // and always print; other entries are skipped when their value is null and
                    // loaded (omit nulls) is set.
                    if ((e instanceof text.AlwaysShownEntry) || d != null || !b) {
                        stringBuilder.append(!first ? ", " : "");
                        first = false;
                        String name = e.name;
                        if (name != null) {
                            stringBuilder.append(name).append('=');
                        }
                        if (d != null && d.getClass().isArray()) {
                            // Wrapping the value in an Object[] lets deepToString format any array
                            // type, nested or primitive, and the outer brackets are then cut, e.g.
                            // int[]{1, 2} gives "[[1, 2]]" and "[1, 2]" is appended.
                            String obj = Arrays.deepToString(new Object[]{d});
                            stringBuilder.append(obj, 1, obj.length() - 1);
                        } else {
                            stringBuilder.append(d);
                        }
                    }
                }
                return stringBuilder.append('}').toString();
        }
    }

    /**
     * Flips each module that the selected mask rule covers, using the data mask of the cached
     * format info, and does nothing if no format info is cached. isMasked takes (i, j) while flip
     * takes (j, i), and a second call undoes the first.
     */
    public final void unmask() {
        if (this.source != null) {
            int mask = enums.Ordinals.sequence(8)[((qrcode.FormatInfo) this.source).dataMask];
            int dimension = ((matrix.BitMatrix) this.input).dimension;
            for (int i = 0; i < dimension; i++) {
                for (int j = 0; j < dimension; j++) {
                    if (qrcode.MaskRules.isMasked(mask, i, j)) {
                        ((matrix.BitMatrix) this.input).flip(j, i);
                    }
                }
            }
        }
    }

    /**
     * Each of these factories binds a key and a boxed default to this instance in an r2_2, tagged
     * 0 for long, 2 for boolean and 3 for string.
     */
    public final r2_2 newLongField(long defaultValue, String key) {
        Long boxed = defaultValue;
        Object ignored = o2_2.f;
        return new r2_2(this, key, boxed, 0);
    }

    public final r2_2 newStringField(String key, String defaultValue) {
        Object ignored = o2_2.f;
        return new r2_2(this, key, defaultValue, 3);
    }

    public final r2_2 newBooleanField(String key, boolean defaultValue) {
        Boolean boxed = defaultValue;
        Object ignored = o2_2.f;
        return new r2_2(this, key, boxed, 2);
    }

    public final void commitEdit() throws IOException {
        disk.DiskCache.completeEdit((disk.DiskCache) this.source, this, false);
    }

    /**
     * Reads the store only on the first call and then leaves loaded true, so a missing key is
     * cached as null and is not looked up again.
     */
    public final String getPreference() {
        if (!this.loaded) {
            this.loaded = true;
            this.cachedValue = ((support.PreferenceStore) this.source).getPreferences().getString((String) this.input, null);
        }
        return (String) this.cachedValue;
    }

    public final void setPreference(String value) {
        SharedPreferences.Editor editor = ((support.PreferenceStore) this.source).getPreferences().edit();
        editor.putString((String) this.input, value);
        editor.apply();
        // apply() saves in the background, and the cached copy is set directly so that an
        // already-loaded getPreference returns the new value.
        this.cachedValue = value;
    }

    public final void putString(String key, String value) {
        // An AlwaysShownEntry is printed by toString even when null values are omitted; it becomes
        // the new tail.
        text.ToStringEntry string = new text.AlwaysShownEntry(0);
        ((text.ToStringEntry) this.source).next = string;
        this.source = string;
        string.value = value;
        string.name = key;
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
