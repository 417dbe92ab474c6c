/*
 * Inflates layouts with AppCompat view handling when built from an AppCompatActivity, by
 * installing that activity's delegate as Factory2. cloneInContext builds a fresh instance, so a
 * new context gets the same check.
 */
package app.inflate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AppCompatActivity

class CompatLayoutInflater(context: Context) : LayoutInflater(context) {

  init {
    if (context is AppCompatActivity) {
      val factory = context.delegate
      setFactory2(factory as LayoutInflater.Factory2)
    }
  }

  public override fun cloneInContext(newContext: Context): LayoutInflater {
    return CompatLayoutInflater(newContext)
  }

  @Throws(ClassNotFoundException::class)
  override fun onCreateView(name: String, attrs: AttributeSet): View {
    // Bare tag names are tried against each prefix in order, and the base class resolves them only
    // if none matches.
    for (prefix in classPrefixes) {
      try {
        val view = createView(name, prefix, attrs)
        if (view != null) {
          return view
        }
      } catch (e: ClassNotFoundException) {
        // In this case we want to let the base class take a crack at it.
      }
    }

    return super.onCreateView(name, attrs)
  }

  companion object {
    private val classPrefixes = arrayOf(
      "android.widget.",
      "android.webkit.",
      "android.app."
    )
  }
}
