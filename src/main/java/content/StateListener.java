package content;

import state.StateHandle;

/**
 * Callback contract with paired attach and detach notifications, each receiving a StateHandle.
 */
public interface StateListener {
    void onAttached(StateHandle manager);

    void onDetached(StateHandle manager);
}
