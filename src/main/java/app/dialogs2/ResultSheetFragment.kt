/*
 * Base for bottom sheet fragments that inflates the given layout, applies the bottom sheet style
 * in onCreate and forces the sheet fully expanded in every onStart. Once the view exists,
 * onViewCreated applies the cancel flags, the optional edge-to-edge top padding and the back-press
 * callback, then calls initViews. After initViews it registers two ResultStateListener observers:
 * mode 1 on the ads manager's adsReady and mode 0 on the network monitor's networkFlow. Services
 * are field-injected as dagger.Lazy holders and are unwrapped by lazy properties on first use.
 */
package app.dialogs2

import ad.state.AdsManager
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import app.analytics.AnalyticsManager
import app.executor.AppExecutors
import app.network.NetworkMonitor
import com.elnetra.featuremain.R
import app.preferences.AppPreferences
import config.RemoteConfigRepository
import app.result.BackPressCallback
import ui.EdgeToEdgeHelper
import app.utils.LiveDataObserverHelper
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject

/**
 * Base bottom sheet dialog fragment that sets up edge-to-edge insets, back handling
 * and the ads and network observers.
 *
 * Subclasses set up their views in [initViews].
 */
abstract class ResultSheetFragment(@LayoutRes private val layoutRes: Int) : BottomSheetDialogFragment() {

    /**
     * Injected holders; each one is read only through its matching lazy property below, so no
     * service is obtained until that property is first touched.
     */
    @Inject
    lateinit var appPreferencesLazy: dagger.Lazy<AppPreferences>

    @Inject
    lateinit var adsManagerLazy: dagger.Lazy<AdsManager>

    @Inject
    lateinit var analyticsManagerLazy: dagger.Lazy<AnalyticsManager>

    @Inject
    lateinit var remoteConfigRepositoryLazy: dagger.Lazy<RemoteConfigRepository>

    @Inject
    lateinit var networkConnectionManagerLazy: dagger.Lazy<NetworkMonitor>

    @Inject
    lateinit var appExecutorsLazy: dagger.Lazy<AppExecutors>

    /**
     * Read on first access in onViewCreated; subclasses may override it to use a fixed value
     * instead of the remote config flag.
     */
    protected open val edgeToEdge by lazy {
        remoteConfigRepository.config().edgeToEdgeEnabled
    }

    /**
     * Touching any of these before injection has filled the lateinit holders throws
     * UninitializedPropertyAccessException; the first successful get is cached for the fragment's
     * lifetime.
     */
    val appPreferences by lazy {
        appPreferencesLazy.get()
    }
    val analyticsManager by lazy {
        analyticsManagerLazy.get()
    }
    val adsManager by lazy {
        adsManagerLazy.get()
    }
    val remoteConfigRepository by lazy {
        remoteConfigRepositoryLazy.get()
    }
    val networkConnectionManager by lazy {
        networkConnectionManagerLazy.get()
    }
    val appExecutors by lazy {
        appExecutorsLazy.get()
    }

    /**
     * Created along with the fragment but registered only when handleBackPress is true.
     */
    private val backCallback = BackPressCallback(this, 1)
    protected open val handleBackPress = true
    /**
     * Both flags are read in onViewCreated, so overrides must return their final value by then.
     */
    open val cancelable: Boolean = true
    open val cancelOnTouchOutside: Boolean = true

    /**
     * Sets up the subclass views; called after the dialog setup and before the observers start.
     */
    protected abstract fun initViews()

    @CallSuper
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is already in place when onCreateDialog builds the dialog.
        setStyle(
            DialogFragment.STYLE_NORMAL, R.style.BaseBottomSheetDialog
        )
    }

    /** Inflates layoutRes, as Fragment(layoutRes) would; Material 1.4 has no such constructor. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (layoutRes != 0) inflater.inflate(layoutRes, container, false) else null

    @CallSuper
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        return dialog
    }

    @CallSuper
    override fun onStart() {
        super.onStart()
        // The fragment view sits inside the sheet container, so its parent is the view that
        // carries the BottomSheetBehavior; requireView throws if layoutRes was 0 and no view was
        // inflated.
        val bottomSheet = requireView().parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)

        // Runs on every start, so a sheet the user had collapsed opens fully again when the
        // fragment restarts.
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
    }


    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // dialog is null when the fragment is not shown as a dialog; the safe call then skips this
        // flag.
        dialog?.setCanceledOnTouchOutside(cancelOnTouchOutside)
        isCancelable = cancelable
        //Apply dialog edge to edge logic
        if (edgeToEdge) {
            EdgeToEdgeHelper.applyEdgeToEdge(requireDialog())
            val window = requireDialog().window
            // Pads the Material container rather than the inflated root, so the sheet content is
            // pushed below the top system bar.
            window?.findViewById<FrameLayout>(com.google.android.material.R.id.container)?.let {
                ViewCompat.setOnApplyWindowInsetsListener(it) { view, windowInsets ->
                    val systemBars =
                        windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
                    // 20dp plus the top system bar inset: at density 2.75 with a 24px bar this
                    // gives 55 + 24 = 79px.
                    val paddingTop = (20 * view.resources.displayMetrics.density).toInt() + (systemBars.top)

                    // Only the top padding changes; the current start, end and bottom values are
                    // passed back unchanged.
                    view.setPaddingRelative(
                        (view.paddingStart),
                        paddingTop,
                        (view.paddingEnd),
                        (view.paddingBottom)
                    )
                    // Returning the insets unconsumed lets child views still receive them.
                    windowInsets
                }
                // Forces a new insets pass, so the listener runs even if the window had already
                // dispatched its insets.
                it.requestApplyInsets()
            }
        }
        // Bound to viewLifecycleOwner, so the dispatcher drops the callback when this view is
        // destroyed.
        if (handleBackPress) {
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                backCallback
            )
        }
        // Runs before the observers are registered, so the subclass views exist before any
        // listener can fire.
        initViews()
        LiveDataObserverHelper.observeWithState(
            this,
            adsManager.adsReady,
            Lifecycle.State.STARTED,
            ResultStateListener(this, 1)
        )
        // Each emission makes the mode 0 listener start a one-second delayed connectivity check in
        // the view's lifecycle scope.
        LiveDataObserverHelper.observeWithState(
            this,
            networkConnectionManager.networkFlow,
            Lifecycle.State.RESUMED,
            ResultStateListener(this, 0)
        )
    }
}
