/*
 * ActivityTracker that ignores every activity; chosen when frame waiting is not both enabled and
 * supported.
 */
package app.connectivity;

import androidx.fragment.app.FragmentActivity;

public final class NoOpActivityListener implements ActivityTracker {
    @Override
    public final void onAttach(final FragmentActivity fragmentActivity) {
    }
}
