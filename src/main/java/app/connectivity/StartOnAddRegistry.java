package app.connectivity;

/**
 * Registrar for contexts without a lifecycle: each added listener is started at once, and removal
 * does nothing.
 */
public class StartOnAddRegistry implements LifecycleRegistrar {
    @Override
    public final void remove(final LifecycleListener lifecycleListener) {
    }

    @Override
    public final void add(final LifecycleListener lifecycleListener) {
        lifecycleListener.onStart();
    }
}
