/*
 * Three callbacks matching the start, stop and destroy of a lifecycle.
 */
package app.connectivity;

public interface LifecycleListener {
    void onDestroy();

    void onStart();

    void onStop();
}
