/*
 * Wraps one private SharedPreferences file in typed getters and setters, one key each; every write
 * goes through apply. Missing keys read as 0 for ints, the given default for booleans, and a
 * per-key default for strings. As a singleton, every injected user shares this instance.
 */
package app.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.hilt.android.qualifiers.ApplicationContext;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The app's settings and counters, kept in one SharedPreferences file. Written in Java so that
 * Kotlin callers may use each value as a property or through its getter.
 */
@Singleton
public class AppPreferences {
    private final SharedPreferences prefs;

    @Inject
    public AppPreferences(@ApplicationContext Context context) {
        // Uses the application context, so the singleton keeps no activity alive; MODE_PRIVATE
        // limits the file to this app.
        prefs = context.getApplicationContext().getSharedPreferences("app_preferences", Context.MODE_PRIVATE);
    }

    private int getInt(String key) {
        // A missing key reads 0, so each counter starts at zero.
        return prefs.getInt(key, 0);
    }

    private void putInt(String key, int value) {
        // apply returns before the disk write; reads after it already see the new value.
        prefs.edit().putInt(key, value).apply();
    }

    private boolean getBoolean(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    private void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    // Scanning: beep, vibrate, zoom
    public boolean getSoundEnabled() { return getBoolean("sound_enabled", true); }
    /**
     * Sound and vibration default to on until the user turns them off.
     */
    public void setSoundEnabled(boolean value) { putBoolean("sound_enabled", value); }

    public boolean getVibrateEnabled() { return getBoolean("vibrate_enabled", true); }
    public void setVibrateEnabled(boolean value) { putBoolean("vibrate_enabled", value); }

    public int getZoomLevel() { return getInt("zoom_level"); }
    public void setZoomLevel(int value) { putInt("zoom_level", value); }

    // Counters of scans and created codes
    public int getCounter() { return getInt("counter"); }
    /**
     * Only set is offered, so a caller raising a counter reads it, adds, and sets it back.
     */
    public void setCounter(int value) { putInt("counter", value); }

    public int getResultCount() { return getInt("result_count"); }
    public void setResultCount(int value) { putInt("result_count", value); }

    public int getCreateCount() { return getInt("create_count"); }
    public void setCreateCount(int value) { putInt("create_count", value); }

    public int getGeneratedCount() { return getInt("generated_count"); }
    public void setGeneratedCount(int value) { putInt("generated_count", value); }

    public int getOtherCodeCount() { return getInt("other_code_count"); }
    public void setOtherCodeCount(int value) { putInt("other_code_count", value); }

    public int getProductCodeCount() { return getInt("product_code_count"); }
    public void setProductCodeCount(int value) { putInt("product_code_count", value); }

    /**
     * No setter here; it reads 0 until the key exists in the file.
     */
    public int getLaunchCount() { return getInt("launch_count"); }

    public int getMaxCount() { return getInt("max_count"); }

    /** Product barcodes of no known range, waiting to be reported. */
    public String getUnknownBarcodes() { return prefs.getString("unknown_barcodes", ""); }
    /**
     * Kept as one string; an absent key reads as empty.
     */
    public void setUnknownBarcodes(String value) { prefs.edit().putString("unknown_barcodes", value).apply(); }

    // Permission requests
    public int getPermissionState() { return getInt("permission_state"); }
    public void setPermissionState(int value) { putInt("permission_state", value); }

    public int getPermissionRequestCount() { return getInt("permission_request_count"); }
    /**
     * Returns the same value as getPermissionRequestCount, for callers that use this name.
     */
    public int permissionRequestCount() { return getPermissionRequestCount(); }
    public void setPermissionRequestCount(int value) { putInt("permission_request_count", value); }

    public int getRequestCount() { return getInt("request_count"); }
    public void setRequestCount(int value) { putInt("request_count", value); }

    public int getNotificationPermissionRequestCount() { return getInt("notification_permission_request_count"); }

    // Last place picked for a location code
    public String getSavedLatitude() { return prefs.getString("saved_latitude", "0.0"); }
    /**
     * Coordinates are stored as strings; one never saved reads "0.0".
     */
    public void setSavedLatitude(String value) { prefs.edit().putString("saved_latitude", value).apply(); }

    public String getSavedLongitude() { return prefs.getString("saved_longitude", "0.0"); }
    public void setSavedLongitude(String value) { prefs.edit().putString("saved_longitude", value).apply(); }

    // First runs and rating
    public boolean getFirstTime() { return getBoolean("first_time", true); }
    /**
     * Named put rather than set, so Kotlin sees firstTime as a read-only property with a separate
     * put call.
     */
    public void putFirstTime(boolean value) { putBoolean("first_time", value); }

    /** True on the first launch only: the read marks it done, so later launches read false. */
    public boolean isFirstLaunch() {
        // Example: on a fresh install this reads true and stores false; every later call reads
        // false.
        boolean first = getBoolean("first_launch", true);
        if (first) putBoolean("first_launch", false);
        return first;
    }

    /**
     * Defaults to false until setRated(true).
     */
    public boolean isRated() { return getBoolean("rated", false); }
    public void setRated(boolean value) { putBoolean("rated", value); }

    // Daily reminder
    public boolean isDisabled() { return getBoolean("disabled", false); }

    /**
     * The reminder is on by default.
     */
    public boolean getReminderEnabled() { return getBoolean("reminder_enabled", true); }

    /**
     * Reads prefs directly because getInt would default to 0; an unset reminder is 20:00 together
     * with minute 0.
     */
    public int getReminderHour() { return prefs.getInt("reminder_hour", 20); }

    public int getReminderMinute() { return getInt("reminder_minute"); }

    public int getReminderIndex() { return getInt("reminder_index"); }

    /**
     * False until setBootHandled(true) is stored.
     */
    public boolean isBootHandled() { return getBoolean("boot_handled", false); }
    public void setBootHandled(boolean value) { putBoolean("boot_handled", value); }
}
