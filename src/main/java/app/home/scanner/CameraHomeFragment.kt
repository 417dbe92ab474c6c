package app.home.scanner

import ad.state.AdsManager
import ad.state.FullScreenAdResult
import ad.state.SealedBase
import ad.state.SealedRoot
import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioAttributes
import android.media.SoundPool
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.activity.addCallback
import androidx.lifecycle.LifecycleEventObserver
import app.dialogs.ExitAppDialog
import app.dialogs.GuideDialog
import app.dialogs.GuideDismissListener
import app.dialogs.PermissionDeniedDialog
import app.dialogs2.ScreenType
import app.preferences.AppPreferences
import app.utils.applyActivityFlag
import app.utils.collectLatestOnLifecycle
import app.utils.collectOnLifecycle
import camera.CameraXManager
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featuremain.R
import com.elnetra.featuremain.databinding.FragmentCameraHomeBinding
import com.elnetra.featuremain.ui.MainViewModel
import com.elnetra.featuremain.ui.UiEvent
import config.RemoteConfigRepository
import dagger.Lazy
import extensions.gone
import extensions.visible
import featuremain.work.ScanResultEvent
import scan.ScanOrigin
import kotlin.reflect.KProperty

/**
 * The home screen: the camera's frames go to the scanner while the screen is started; a found code
 * is saved and its result opened (or, in batch mode, collected). Without the camera permission
 * the permission bar asks for it; the gallery reads a picture instead. Subclasses bind the header,
 * the actions and the camera controls.
 */
abstract class CameraHomeFragment : Fragment(R.layout.fragment_camera_home) {

    /**
     * CameraHomeInjector sets these in onAttach; reading any lazy wrapper below before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appPreferencesLazy: Lazy<AppPreferences>
    lateinit var adsManagerLazy: Lazy<AdsManager>
    lateinit var remoteConfigLazy: Lazy<RemoteConfigRepository>

    /**
     * Resolved on first use and then kept for the fragment's life.
     */
    val appPreferences: AppPreferences by lazy { appPreferencesLazy.get() }
    val preferences: AppPreferences get() = appPreferences
    val adsManager: AdsManager by lazy { adsManagerLazy.get() }
    val remoteConfig: RemoteConfigRepository by lazy { remoteConfigLazy.get() }

    /** The activity's MainViewModel, shared with the other screens. */
    val viewModel: MainViewModel by ViewModelLazy(
        MainViewModel::class,
        { ActivityStoreProvider(this, 0).invoke() as ViewModelStore },
        { ActivityStoreProvider(this, 2).invoke() as ViewModelProvider.Factory },
        { ActivityStoreProvider(this, 1).invoke() as CreationExtras }
    )

    private var _binding: FragmentCameraHomeBinding? = null
    /**
     * Valid only from onViewCreated until onDestroyView; outside that window the !! throws.
     */
    val binding: FragmentCameraHomeBinding get() = _binding!!

    /**
     * One manager serves every view this fragment creates: onDestroyView only unbinds it, and the
     * next view binds it again.
     */
    val cameraXManager: CameraXManager by lazy { CameraXManager(requireContext()) }
    val cameraManager: CameraXManager get() = cameraXManager

    val hostActivity: FragmentActivity get() = requireActivity()

    /** True from a frame's scan until its code is handled; frames that come meanwhile are dropped. */
    var processing = false
    var isProcessing: Boolean
        get() = processing
        @JvmName("setIsProcessing") set(value) {
            processing = value
        }
    /** The batch-scan state as the buttons last set it: in batch mode every frame is scanned. */
    var forceProcess = false

    /** forceProcess, as the batch buttons name it. */
    var wasTorchOn: Boolean
        get() = forceProcess
        set(value) {
            forceProcess = value
        }
    /**
     * Read from the view model on each access, so a change there applies to the next frame.
     */
    val batchMode: Boolean get() = viewModel.batchScanEnabled

    /**
     * Null outside the view's life, because onDestroyView releases it.
     */
    var soundPool: SoundPool? = null
    var soundId = 0

    var guideDialog: GuideDialog? = null
    var permissionDialog: PermissionDeniedDialog? = null

    /**
     * Launchers must be registered before the fragment is created, which is why both are fields
     * here.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (granted) {
            // The camera is bound before setupViews, the same order onViewCreated uses.
            startCamera()
            setupViews()
        } else {
            onCameraDenied()
        }
    }

    /**
     * A cancelled pick gives null and is ignored.
     */
    private val galleryLauncher = registerForActivityResult(ActivityResultContracts.GetContent()) { uri: Uri? ->
        if (uri != null) CameraStateObserver(this, 0).invoke(uri)
    }

    /** The gallery: a picked picture is scanned as the camera's frames are. */
    @JvmField
    val pendingAction = Runnable { galleryLauncher.launch("image/*") }

    abstract fun bindHeaderActions()

    abstract fun observeSectionActions()

    abstract fun updateSubContentVisibility()

    abstract fun setupViews(): CameraBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This runs in onAttach, before onCreate and onViewCreated, so the lazy fields can be read
        // from then on.
        CameraHomeInjector.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is set before any of the steps below use it.
        _binding = FragmentCameraHomeBinding.bind(view)
        // With one stream, a new beep cuts the one still playing. Loading goes on in the
        // background after load returns its id.
        soundPool = SoundPool.Builder().setMaxStreams(1)
            .setAudioAttributes(AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_MEDIA).build())
            .build().also { soundId = it.load(requireContext(), R.raw.beep, 1) }
        bindHeaderActions()
        observeSectionActions()
        // The camera is bound first: the views read its zoom range and torch.
        if (hasCameraPermission()) startCamera() else showPermissionBar()
        setupViews()
        // Applied after setupViews has bound the camera controls.
        binding.cameraControls.seekBar.progress = viewModel.savedZoomLevel
        collectOnLifecycle(cameraXManager.cameraStates, Lifecycle.State.STARTED, CameraStateObserver(this, 2))
        collectOnLifecycle(binding.viewFinder.viewFinderState.events, Lifecycle.State.STARTED, CameraStateObserver(this, 3))
        collectLatestOnLifecycle(viewModel.loadingStateReadOnly, Lifecycle.State.STARTED, CameraStateObserver(this, 4))
        collectOnLifecycle(adsManager.events, Lifecycle.State.STARTED, CameraStateObserver(this, 5))
        collectOnLifecycle(adsManager.uiResources, Lifecycle.State.STARTED, CameraStateObserver(this, 6))
        // The callback is tied to the view's lifecycle, so it goes away with the view and a
        // recreated view does not add it twice.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { onBackPressed() }
    }

    override fun onResume() {
        super.onResume()
        // Every resume clears the wait, whatever set it (a dialog or a handled code), so frames
        // are scanned again.
        processing = false
        viewModel.loading = false
    }

    /**
     * Back on the home screen asks first: the exit dialog closes the app or goes back to the camera,
     * whose frames wait while it shows.
     */
    fun onBackPressed() {
        // Frames are held from here until the dialog is destroyed.
        processing = true
        val dialog = ExitAppDialog().apply {
            adsSubPlaceLevel = 0
            listener = GuideDismissListener(this, 0)
        }
        // The wait is cleared on ON_DESTROY rather than on a button, so frames resume however the
        // dialog closes.
        dialog.lifecycle.addObserver(LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) processing = false })
        dialog.show(childFragmentManager, ExitAppDialog::class.java.simpleName)
    }

    override fun onDestroyView() {
        // The camera is unbound and the pool released before the binding is dropped; the next
        // onViewCreated builds both again.
        cameraXManager.unbind()
        soundPool?.release()
        soundPool = null
        _binding = null
        super.onDestroyView()
    }

    private fun hasCameraPermission() =
        ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED

    /** Asks for the camera, or binds it when it is already allowed. */
    fun onCameraRequested() {
        // When the camera is already allowed, it is bound and the views set up in the same order
        // as after a grant.
        if (hasCameraPermission()) {
            startCamera()
            setupViews()
        } else {
            // The request is counted before launching, so it counts even when no result comes
            // back.
            appPreferences.setPermissionRequestCount(appPreferences.permissionRequestCount() + 1)
            permissionLauncher.launch(Manifest.permission.CAMERA)
        }
    }

    private fun startCamera() {
        // Both permission views are hidden before the camera is bound.
        binding.permissionBar.root.gone()
        binding.permissionLayout.root.gone()
        applyActivityFlag(true, requireActivity())
        cameraXManager.bind(viewLifecycleOwner, null)
    }

    private fun showPermissionBar() {
        updateSubContentVisibility()
        binding.permissionBar.root.visible()
        binding.permissionLayout.root.visible()
        binding.permissionLayout.content.visible()
    }

    /**
     * A refusal is kept: 1 while the camera may still be asked for (the denied dialog asks again),
     * 2 once only the app's settings page can allow it.
     */
    private fun onCameraDenied() {
        // This is read after the refusal; false here means the system will not show its request
        // dialog again.
        appPreferences.permissionState = if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) 1 else 2
        showPermissionBar()
        CameraStateObserver(this, 8).invoke(false)
    }

    /** The camera is unbound: a new binding starts its frames again. */
    fun createContentBinding() {
        // Does nothing once the view is gone or while the camera is not allowed.
        if (_binding != null && hasCameraPermission()) cameraXManager.bind(viewLifecycleOwner, null)
    }

    /** The guide dialog is up: the camera waits for it. */
    fun onGuideShown() {
        // Nothing here clears the wait; onResume does.
        processing = true
    }

    /** Re-binds the top actions. */
    fun setupMenu() = observeSectionActions()

    fun sendEvent(event: UiEvent) = viewModel.sendEvent(event)

    /** The saved code's result opens, as a scan's result (its back ads count scans). */
    fun handleScanResult() {
        sendEvent(ScanResultEvent(ScreenType.RESULT_SCAN, origin = ScanOrigin.ScanResultType))
    }

    /** When the full-screen ad of place ends (closed or not shown), callback goes on. */
    fun showAd(event: SealedBase, place: String, callback: (Any?) -> Unit) {
        // Any other event or place is ignored, so the callback runs only for this place's result
        // and always gets 0.
        if (event is FullScreenAdResult && event.placeName == place) callback(0)
    }

    /** The bottom ad of place, when its state is for this screen. */
    fun showBanner(container: BannerNativeContainerLayout, state: SealedRoot, place: String) {
        // Only events for place change the container; all other states leave it as it is.
        when (state) {
            is ad.state.BannerLoadedEvent -> if (state.bannerPlace.placeName == place) {
                // The ad is marked shown before it is put in the container.
                adsManager.markShown(state.bannerPlace, state.index)
                container.visible()
                container.showBanner(state.bannerView, state.bannerPlace)
            }
            is ad.state.NativeLoadedEvent -> if (state.nativePlace.placeName == place) {
                adsManager.markShown(state.nativePlace, state.index)
                container.visible()
                container.showNative(state.nativeAd, state.nativePlace)
            }
            is ad.state.BannerPlaceEvent -> if (state.placeName == place) container.gone()
            else -> Unit
        }
    }

    companion object {
        /** The screen's delegated properties. */
        @JvmField
        val bindingProperties: Array<KProperty<*>> = arrayOf(CameraHomeFragment::viewModel)
    }
}
