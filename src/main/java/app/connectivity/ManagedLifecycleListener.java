package app.connectivity;

/**
 * Subtype of LifecycleListener that adds no methods of its own.
 */
public interface ManagedLifecycleListener extends LifecycleListener {
}
