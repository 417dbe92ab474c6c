package content;

import androidx.fragment.app.T_2;

/**
 * Callback contract with paired attach and detach notifications, each receiving a T_2.
 */
public interface FragmentListener {
    void onAttached(T_2 mgr);

    void onDetached(T_2 mgr);
}
