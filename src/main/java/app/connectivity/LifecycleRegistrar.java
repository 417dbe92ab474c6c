/*
 * Lets listeners be added to or removed from a source of lifecycle events.
 */
package app.connectivity;

public interface LifecycleRegistrar {
    void remove(final LifecycleListener lifecycleListener);

    void add(final LifecycleListener lifecycleListener);
}
