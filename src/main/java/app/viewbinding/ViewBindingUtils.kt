package app.viewbinding

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings

/** The child of [view] with [id], as the generated bindings look their views up. */
fun findChildViewById(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

/**
 * Unchecked cast: a view of another type fails only where the caller uses it as T.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View?> View.findView(id: Int): T? = findChildViewById(id, this) as T?

/** The root of the layout an activity set as its content. */
fun findRootView(activity: Activity): View =
    (activity.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0)
