/*
 * Default ManagerFactory, which RequestManagerRetriever falls back to when given a null factory;
 * it builds each RequestManager straight from the four arguments.
 */
package app.connectivity;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class RequestManagerFactory implements ManagerFactory {
    @Override
    public final RequestManager create(final Glide glide, final LifecycleRegistrar lifecycleRegistrar, final ConnectivityMonitorFactory connectivityMonitorFactory, final Context context) {
        return new RequestManager(glide, lifecycleRegistrar, connectivityMonitorFactory, context);
    }
}
