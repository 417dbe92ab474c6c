/*
 * Static helpers that choose an Android API path by SDK level for main executors, permission
 * checks, receiver registration and color state lists. Nested classes wrap calls that exist only
 * from the API level in their names. getColorStateList keeps a lock-guarded cache, keyed by
 * resources and theme, of the lists it inflated itself; stale entries are dropped on lookup, and
 * plain colors or failed inflations fall through to the framework call.
 */
package content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.util.TypedValue;

import platform.NotificationAccess;

import colorstate.ColorCacheKey;
import colorstate.ColorStateListCache;
import colorstate.ColorStateListEntry;
import colorstate.ColorStateListInflater;

import executors.MainThreadExecutor;

import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public class ContextHelper {

    public static Executor getMainExecutor(Context context) {
        // API 28 and later use the platform's main executor; older versions wrap a Handler on the
        // context's main looper.
        return Build.VERSION.SDK_INT >= 28 ? MainExecutorApi28.getMainExecutor(context) : MainThreadExecutor.create(new Handler(context.getMainLooper()));
    }

    public static int checkPermission(Context context, String permission) {
        if (permission == null) {
            throw new NullPointerException("permission must be non-null");
        }
        // Below API 33 the notification permission is not a runtime grant, so it maps to whether
        // notifications are enabled, 0 if so and -1 if not; other permissions, and all on 33 and
        // later, go to context.checkPermission for this process.
        boolean equals = TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission);
        return (Build.VERSION.SDK_INT < 33 && equals) ? NotificationAccess.from(context).areEnabled() ? 0 : -1 : context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter intentFilter) {
        // API 33 and later pass flag 2, 26 to 32 pass 0, both through the five-argument overload;
        // older versions use the four-argument call with no permission or handler.
        int SDK_INT = Build.VERSION.SDK_INT;
        if (SDK_INT >= 33) {
            ReceiverApi33.registerReceiver(context, receiver, intentFilter);
        }else if (SDK_INT >= 26){
            ServiceApi26.registerReceiver(context, receiver, intentFilter);
        } else{
            context.registerReceiver(receiver, intentFilter, null, null);
        }
        //0x1a=26 0x21=33 
    }

    public ContextHelper() {
    }

    public static class MainExecutorApi28 {
        private MainExecutorApi28() {
        }

        public static Executor getMainExecutor(Context context) {
            return context.getMainExecutor();
        }
    }

    public static class AttributionApi30 {
        private AttributionApi30() {
        }

        public static String getAttributionTag(Context context) {
            return context.getAttributionTag();
        }
    }

    public static class ReceiverApi33 {
        private ReceiverApi33() {
        }

        public static Intent registerReceiver(Context context, BroadcastReceiver bridge, IntentFilter filter) {
            return context.registerReceiver(bridge, filter, null, null, 2);
        }
    }

    public static class ServiceApi26 {
        private ServiceApi26() {
        }

        public static Intent registerReceiver(Context context, BroadcastReceiver bridge, IntentFilter filter) {
            return context.registerReceiver(bridge, filter, null, null, 0);
        }

        public static void startForegroundService(Context context, Intent serialInt) {
            context.startForegroundService(serialInt);
        }
    }
    
    public static ColorStateList getColorStateList(Context context, int resId){
        Resources resources = context.getResources();
        Resources.Theme theme = context.getTheme();
        // Cache entries are grouped by this resources-and-theme key, each group mapping resource
        // ids to entries.
        ColorCacheKey key = new ColorCacheKey(resources, theme);
        ColorStateList inflated = null;
        ColorStateList cached = null;
        // Lookup runs under the shared lock; a stale entry is removed rather than returned, so the
        // inflation below replaces it.
        synchronized (ColorStateListCache.lock) {
            SparseArray entries = (SparseArray) ColorStateListCache.cache.get(key);
            if (entries != null && entries.size() > 0) {
                ColorStateListEntry entry = (ColorStateListEntry) entries.get(resId);
                if (entry != null) {
                    // Only reuse an entry made for the same configuration and theme
                    if (entry.configuration.equals(resources.getConfiguration())
                            && (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())) {
                        cached = entry.colorStateList;
                    } else {
                        entries.remove(resId);
                    }
                }
            }
        }
        if (cached != null) {
            return cached;
        }

        // One TypedValue is reused per thread instead of allocating one per call.
        ThreadLocal typedValueHolder = ColorStateListCache.typedValue;
        TypedValue value = (TypedValue) typedValueHolder.get();
        if (value == null) {
            value = new TypedValue();
            typedValueHolder.set(value);
        }
        // References are resolved, so the type checked next is that of the final value.
        resources.getValue(resId, value, true);
        int type = value.type;
        // Plain color values (types 28 to 31) are not inflated from XML
        if (type < 28 || type > 31) {
            XmlResourceParser xml = resources.getXml(resId);
            try {
                inflated = ColorStateListInflater.inflate(resources, xml, theme);
            } catch (Exception ex) {
                // A failed inflation leaves inflated null, so the framework call below handles the
                // resource.
                Log.w("ResourcesCompat", ("Failed to inflate ColorStateList, leaving it to the framework"), ex);
            }
        }

        // Only lists inflated here are cached; framework results are returned without caching.
        if (inflated != null) {
            synchronized (ColorStateListCache.lock) {
                WeakHashMap cache = ColorStateListCache.cache;
                SparseArray entries = (SparseArray) cache.get(key);
                // The first entry for a key creates that key's array.
                if (entries == null) {
                    entries = new SparseArray<>();
                    cache.put(key, entries);
                }
                // The configuration and theme are stored with the list so the lookup above can
                // tell when either has changed.
                entries.append(resId, new ColorStateListEntry(inflated, key.resources.getConfiguration(), theme));
            }
        } else {
            inflated = resources.getColorStateList(resId, theme);
        }
        return inflated;
    }
}
