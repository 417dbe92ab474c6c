package app.inflate

import android.content.Context
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Inflate stuff in background thread. In case the inflation throws [RuntimeException], still make
 * sure the inflation is in the [Dispatchers.Main] thread
 */
class BackgroundInflater(
  fragment: Fragment,
) : LifecycleEventObserver {

  val context: Context = fragment.requireContext()
  private val inflater: CompatLayoutInflater by lazy {
    CompatLayoutInflater(context)
  }

  private val job: Job = Job()
  /**
   * One parent job, so cancelling it stops every pending inflation at once.
   */
  private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + job)

  init {
    // Reading viewLifecycleOwner needs the fragment's view to exist, so build this only while that
    // view is alive.
    val lifecycle = fragment.viewLifecycleOwner.lifecycle
    lifecycle.addObserver(this)
      ?: Log.d(TAG, "Current context does not seem to have a Lifecycle, make sure to call `cancel()` in your onDestroy or other appropriate lifecycle callback.")
  }

  /**
   * Inflate layout asynchronously in coroutine.
   *
   * @param layoutId layout id
   * @param parent parent layout if available
   * @param onInflated callback when inflate successfully on main dispatcher.
   */
  fun inflate(
    @LayoutRes layoutId: Int,
    parent: ViewGroup?,
    onInflated: suspend (View) -> Unit
  ) {
    scope.launch {
      // A RuntimeException off the main thread is retried once on Main. A failure there is not
      // caught.
      val view = try {
        inflater.inflate(layoutId, parent, false)
      } catch (e: RuntimeException) {
        Log.e(TAG, "The background thread failed to inflate. Inflation falls back to the main thread. Error message=${e.message}")
        withContext(Dispatchers.Main) {
          inflater.inflate(layoutId, parent, false)
        }
      }

      // onInflated always runs on Main, and is skipped once the job is cancelled.
      withContext(Dispatchers.Main) {
        onInflated(view)
      }
    }
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    // Tied to the view lifecycle, so no callback reaches a destroyed view.
    if (event == Lifecycle.Event.ON_DESTROY) {
      job.cancel()
      job.children.forEach { it.cancel() }
    }
  }

  companion object {
    private const val TAG = "OkLayoutInflater"
  }
}
