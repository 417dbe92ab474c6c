/*
 * Builds a RequestManager from Glide, a lifecycle registrar, a connectivity monitor factory and a
 * context.
 */
package app.connectivity;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public interface ManagerFactory {
    RequestManager create(final Glide glide, final LifecycleRegistrar lifecycleRegistrar, final ConnectivityMonitorFactory connectivityMonitorFactory, final Context context);
}
