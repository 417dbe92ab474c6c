package app.viewbinding

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import kotlin.reflect.KProperty
import androidx.viewbinding.ViewBinding

/**
 * Caches a fragment's binding and registers a detach observer on the parent manager, so the
 * binding can be dropped with the fragment's view.
 */
class FragmentBindingDelegate<T : ViewBinding>(callback: (Fragment) -> T) {

    /** The callback that makes the binding. */
    val a: Any? = callback

    /** The cached binding, null until the first read and after the view is destroyed. */
    var b: Any? = null

    var fragmentManager: FragmentManager? = null

    var observer: FragmentDetachObserver? = null

    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T {

        // look up in our holder
        val binding: ViewBinding = b?.let { it as ViewBinding }
            ?: (a as (Fragment) -> ViewBinding).invoke(thisRef).also { b = it }
        // A non-null observer means registration is already done. This prevents duplicate
        // callbacks on repeated reads.
        if (observer != null) return binding as T

        // need to register the Fragment Lifecycle callback so we can clear our the
        // binding reference

        val fm: FragmentManager = thisRef.parentFragmentManager.also {
            fragmentManager = it
        }
        FragmentDetachObserver(this, thisRef).also {
            // Passing false limits the callbacks to this manager's direct fragments and leaves out
            // nested child fragments.
            fm.registerFragmentLifecycleCallbacks(it, false)
        }.also {
            observer = it
        }

        return binding as T
    }

}
