package app.connectivity;

/**
 * ConnectivityMonitorFactory implementation that declares no members of its own.
 */
public final class EmptyTracker implements ConnectivityMonitorFactory {
}
