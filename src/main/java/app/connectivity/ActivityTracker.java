/*
 * Single-method interface told about each FragmentActivity a load is started for.
 */
package app.connectivity;

import androidx.fragment.app.FragmentActivity;

public interface ActivityTracker {
    void onAttach(final FragmentActivity fragmentActivity);
}
