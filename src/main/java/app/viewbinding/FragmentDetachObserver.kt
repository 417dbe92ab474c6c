package app.viewbinding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import delegates.WeakRefHolder
import java.lang.ref.WeakReference

/**
 * Clears the owner's cached binding and unregisters itself when its own fragment hits the onFragmentViewDestroyed
 * callback. The fragment is held weakly.
 */
class FragmentDetachObserver(
    private val owner: FragmentBindingDelegate<*>,
    fragment: Fragment
) : FragmentManager.FragmentLifecycleCallbacks() {

    private val fragmentHolder: WeakRefHolder<Fragment> =
        WeakRefHolder(28)

    private val fragment: Fragment? by fragmentHolder

    init {
        fragmentHolder.reference = WeakReference(fragment)
    }

    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        // The check is by identity, because one manager reports events for every fragment it
        // holds.
        if (fragment === f) {
            owner.b = null
            owner.observer?.let { obs ->
                owner.fragmentManager?.unregisterFragmentLifecycleCallbacks(obs)
            }
            owner.fragmentManager = null
            owner.observer = null
        }
    }

}
