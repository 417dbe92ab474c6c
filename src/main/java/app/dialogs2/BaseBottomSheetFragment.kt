/*
 * Base for bottom-sheet dialogs that inflates the given layout, opens the sheet fully expanded
 * when it starts, and shows an ad when it closes. Dependencies come from injected Dagger Lazy
 * holders and are resolved on first use through BaseFragmentLazy delegates. onViewCreated applies
 * the cancel rules, optional edge-to-edge padding and a back-press callback. It then treats the
 * fragment as a GuideDialog to wire its insets, buttons and three observers of ad and network
 * state. The remote config flag showAdOnStop decides whether the ad is shown from onDestroyView or
 * from onStop.
 */
package app.dialogs2

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import app.builder.AdsHelper
import app.dialogs.GuideDialog
import app.dialogs.GuideDialogAdCallback
import app.dialogs.GuideDialogClickListener
import app.result.BackPressCallback
import ad.state.AdsManager
import app.analytics.AnalyticsManager
import app.network.NetworkMonitor
import com.elnetra.featuremain.R
import ui.EdgeToEdgeHelper
import app.utils.LiveDataObserverHelper
import config.RemoteConfigRepository
import app.executor.AppExecutors
import app.preferences.AppPreferences
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import dagger.Lazy
import javax.inject.Inject

// 定义抽象基类 BaseBottomSheetFragment，它是一个BottomSheetDialogFragment
abstract class BaseBottomSheetFragment(
    // 构造函数接收一个布局资源ID
    @LayoutRes private val contentLayoutId: Int
) : BottomSheetDialogFragment() {

    // 注入 AppPreferences、AdsManager、AnalyticsManager、RemoteConfigRepository、
    // NetworkMonitor 和 AppExecutors 的懒加载实例
    @Inject lateinit var appPreferencesLazy: Lazy<AppPreferences>
    @Inject lateinit var adsManagerLazy: Lazy<AdsManager>
    @Inject lateinit var analyticsManagerLazy: Lazy<AnalyticsManager>
    @Inject lateinit var remoteConfigRepositoryLazy: Lazy<RemoteConfigRepository>
    @Inject lateinit var networkConnectionManagerLazy: Lazy<NetworkMonitor>
    @Inject lateinit var appExecutorsLazy: Lazy<AppExecutors>

    // 首次使用时从上面的懒加载实例中取出的依赖
    private val adsManager      by lazy(BaseFragmentLazy(this, 1))
    /**
     * Read on first use; both ad paths below consult it again each time the view is destroyed or
     * the fragment stops.
     */
    private val remoteConfig                by lazy(BaseFragmentLazy(this, 3))
    private val networkConnectionManager            by lazy(BaseFragmentLazy(this, 4))

    // 定义 getAdsManager() 方法，获取广告管理器实例
    fun getAdsManager(): AdsManager {
        // The delegate yields an untyped value, so it is cast on every call; the provider itself
        // runs only on the first.
        return adsManager as AdsManager
    }

    // 是否启用边缘到边缘布局
    private val edgeToEdgeEnabled                           by lazy(BaseFragmentLazy(this, 6))

    // 重写 onCreate() 方法
    override fun onCreate(savedInstanceState: Bundle?) {
        // 先调用父类的 onCreate() 方法
        super.onCreate(savedInstanceState)

        // 设置样式为BaseBottomSheetDialog
        setStyle(
            DialogFragment.STYLE_NORMAL, R.style.BaseBottomSheetDialog
        )
    }

    /** Inflates contentLayoutId, as Fragment(contentLayoutId) would; Material 1.4 has no such constructor. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        if (contentLayoutId != 0) inflater.inflate(contentLayoutId, container, false) else null

    // 重写 onCreateDialog() 方法，返回一个 BottomSheetDialog 实例
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The superclass builds a BottomSheetDialog with the style set in onCreate; the cast only
        // narrows the type and throws if it gets anything else.
        val dialog =
            super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        return dialog
    }

    var dialogShown = true
    //用于控制是否允许对话框的后退按钮触发关闭行为
    val backPressEnabled = true
    /**
     * Registered against viewLifecycleOwner in onViewCreated, so the dispatcher drops it when the
     * view is destroyed, and a recreated view registers it again.
     */
    private val backPressCallback = BackPressCallback(this, 2)

    // 默认为true，表示对话框可以被取消
    val cancelable = true

    // 默认为true，表示允许用户点击对话框外部区域来关闭对话框
    val canceledOnTouchOutside = true

    override fun onDestroyView() {
        // 远程配置未要求在 onStop() 中展示广告时，在视图销毁时展示广告
        if (!(remoteConfig as RemoteConfigRepository).config().showAdOnStop && !requireActivity().isChangingConfigurations) {
            // Skipped during a configuration change, so rotating the device does not show an ad
            // while the dialog is only being recreated.
            AdsHelper.showAd(getAdsManager(), requireActivity(), "guide_dialog_bottom")
        }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()

        // 获取对话框视图的父容器，通过它来控制底部表单的行为
        val parent = requireView().parent as View
        // BottomSheetBehavior.from throws if the parent does not carry a BottomSheetBehavior, so
        // this relies on the sheet container wrapping the content view and on onCreateView having
        // produced a view.
        val behavior = BottomSheetBehavior.from(parent)

        // 将底部表单设置为完全展开状态
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onStop() {
        super.onStop()
        // 远程配置要求在 onStop() 中展示广告时展示广告
        if ((remoteConfig as RemoteConfigRepository).config().showAdOnStop && isRemoving) {
            // isRemoving limits this to a real dismissal; a stop caused by backgrounding the app
            // leaves the fragment in place and shows nothing.
            AdsHelper.showAd(getAdsManager(), requireActivity(), "guide_dialog_bottom")
        }
    }

    abstract fun setupContent()

    // 视图创建完成后，在这里进行初始化视图的操作
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Applied once the view exists, when the dialog has already been created; setCancelable
        // also updates the live dialog.
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
        setCancelable(cancelable)

        if (edgeToEdgeEnabled as Boolean) {
            EdgeToEdgeHelper.enable(requireDialog())

            requireDialog().window
                ?.findViewById<FrameLayout>(com.google.android.material.R.id.container)
                ?.apply {
                    // Top padding goes on the Material container FrameLayout so the sheet clears
                    // the status bar; the insets are returned unconsumed, so children still
                    // receive them.
                    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
                        val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                        updatePadding(top = systemBars.top)
                        insets
                    }
                    // Forces an inset pass, so the listener runs now instead of waiting for the
                    // next layout change.
                    requestApplyInsets()
                }
        }

        //在 Fragment 中添加后退按钮的监听器，以便在后退按钮被按下时触发特定的操作
        if (backPressEnabled){
            // With the view lifecycle as owner, back presses reach this callback only while the
            // view is alive.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        }

        // 设置底部表单内容：窗口边衬、按钮点击事件和数据观察
        val guideDialog = this as GuideDialog

        // The cast just above throws ClassCastException for any subclass that is not a
        // GuideDialog, so every subclass of this base must be one. Bottom padding equal to the
        // navigation bar keeps the buttons above it.
        ViewCompat.setOnApplyWindowInsetsListener(guideDialog.binding2.root) { rootView, insets ->
            val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            rootView.updatePadding(bottom = navigationBars.bottom)
            insets
        }
        // Both buttons share one listener class; the integer picks which action it runs.
        guideDialog.binding2.guideDialogBottomButtonConfirm.setOnClickListener(GuideDialogClickListener(guideDialog, 0))
        guideDialog.binding2.guideDialogBottomButtonCancel.setOnClickListener(GuideDialogClickListener(guideDialog, 1))

        // Ad readiness is delivered while the dialog is at least CREATED.
        LiveDataObserverHelper.observeWithState(
            guideDialog,
            getAdsManager().adsReady,
            Lifecycle.State.CREATED,
            GuideDialogAdCallback(guideDialog, 2)
        )
        // Network changes are delivered only while the dialog is RESUMED.
        LiveDataObserverHelper.observeWithState(
            guideDialog,
            (networkConnectionManager as NetworkMonitor).networkFlow,
            Lifecycle.State.RESUMED,
            GuideDialogAdCallback(guideDialog, 1)
        )
        // UI resources use the plain observe overload, with no minimum state passed.
        LiveDataObserverHelper.observe(
            guideDialog,
            getAdsManager().uiResources,
            GuideDialogAdCallback(guideDialog, 0)
        )
    }}
