/*
 * Thin static wrappers that forward to API 33 platform calls, fixing flag values and back-callback
 * priorities so callers need not repeat them.
 */
package featuremain.work;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Helpers around platform APIs added in API 33.
 */
public abstract class ApiCompat {

  public static PackageManager.ResolveInfoFlags defaultResolveInfoFlags() {
    // Zero sets no flag bits.
    return PackageManager.ResolveInfoFlags.of(0L);
  }

  public static OnBackInvokedCallback asBackCallback(Object handler) {
    // Throws ClassCastException unless handler implements OnBackInvokedCallback; null passes
    // through unchanged.
    return (OnBackInvokedCallback) handler;
  }

  /**
   * Returns the {@link Intent#EXTRA_STREAM} extra of the intent as a {@link Uri}.
   */
  public static Object getParcelableStream(Intent intent) {
    // Yields null when the extra is absent.
    return intent.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class);
  }

  public static void registerPriorityCallback(OnBackInvokedDispatcher dispatcher, android.window.OnBackInvokedCallback callback) {
    // At overlay priority this callback runs ahead of any callback registered at default priority.
    dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY, callback);
  }

  public static void registerDefaultCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
    dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, callback);
  }
}
