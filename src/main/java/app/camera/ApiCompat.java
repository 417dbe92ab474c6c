/*
 * Thin static wrappers that each forward one call to an Android framework API: job constraints,
 * notification channels, canvas clipping, audio focus, configuration color mode, media seek modes,
 * foreground service start and exported receiver registration. No method checks the platform
 * level, so callers must only reach each wrapper where the underlying API exists. The methods keep
 * no state and can be called in any order.
 */
package app.camera;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Path;
import android.media.AudioFocusRequest;
import android.media.MediaPlayer;

import com.bytedance.sdk.openadsdk.oem.IPMiBroadcastReceiver;

public abstract class ApiCompat {
    public static void setBatteryNotLow(final JobInfo.Builder builder, final boolean requiresBatteryNotLow) {
        builder.setRequiresBatteryNotLow(requiresBatteryNotLow);
    }

    public static void setStorageNotLow(final JobInfo.Builder builder, final boolean requiresStorageNotLow) {
        builder.setRequiresStorageNotLow(requiresStorageNotLow);
    }

    public static void disableBadge(final NotificationChannel notificationChannel) {
        notificationChannel.setShowBadge(false);
    }

    /**
     * The channel id created here is the same one getOfflineChannel looks up, so the two strings
     * must stay in step.
     */
    public static NotificationChannel createOfflineChannel(final int importance) {
        return new NotificationChannel("offline_notification_channel", "AdMob Offline Notifications", importance);
    }

    /**
     * Returns null when no channel with this id has been created on the manager yet.
     */
    public static NotificationChannel getOfflineChannel(final NotificationManager notificationManager) {
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static void clipOutPath(final Canvas canvas, final Path path) {
        canvas.clipOutPath(path);
    }

    /**
     * Returns the same builder so calls can be chained; false means the app is not expected to
     * pause itself when the system ducks its audio.
     */
    public static AudioFocusRequest.Builder withoutPauseOnDuck(final AudioFocusRequest.Builder builder) {
        return builder.setWillPauseWhenDucked(false);
    }

    public static void setColorMode(final Configuration configuration, final int colorMode) {
        configuration.colorMode = colorMode;
    }

    /**
     * The four seek wrappers differ only in mode: NEXT_SYNC picks a sync frame at or after the
     * position, PREVIOUS_SYNC at or before it, CLOSEST_SYNC the nearest sync frame, and CLOSEST
     * the nearest frame of any kind.
     */
    public static void seekToNextSync(final MediaPlayer mediaPlayer, final long position) {
        mediaPlayer.seekTo(position, MediaPlayer.SEEK_NEXT_SYNC);
    }

    public static void seekToPreviousSync(final MediaPlayer mediaPlayer, final long position) {
        mediaPlayer.seekTo(position, MediaPlayer.SEEK_PREVIOUS_SYNC);
    }

    public static void seekToClosestSync(final MediaPlayer mediaPlayer, final long position) {
        mediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST_SYNC);
    }

    public static void seekToClosest(final MediaPlayer mediaPlayer, final long position) {
        mediaPlayer.seekTo(position, MediaPlayer.SEEK_CLOSEST);
    }

    /**
     * A service started this way is expected to call startForeground soon after it starts.
     */
    public static void startForeground(final Context context, final Intent intent) {
        context.startForegroundService(intent);
    }

    /**
     * RECEIVER_EXPORTED lets broadcasts sent by other apps reach this receiver.
     */
    public static void registerReceiverExported(final Context context, final IPMiBroadcastReceiver broadcastReceiver, final IntentFilter intentFilter) {
        context.registerReceiver(broadcastReceiver, intentFilter, Context.RECEIVER_EXPORTED);
    }
}
