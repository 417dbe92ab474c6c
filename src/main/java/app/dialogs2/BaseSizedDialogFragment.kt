/*
 * Base for centered dialogs sized to the screen's shorter side minus a margin. Fields are injected
 * in onAttach unless they are already set. The edge-to-edge flag and executors are read lazily
 * through LazyInitializer, so they must not be touched before attach. onViewCreated sizes the
 * window, lets subclasses build views, then applies edge-to-edge if remote config enables it, and
 * a multi-window change applies it again.
 */
package app.dialogs2

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import com.elnetra.featuremain.R
import ui.EdgeToEdgeHelper
import app.executor.AppExecutors
import app.preferences.AppPreferences
import config.RemoteConfigRepository
import dagger.Lazy
import javax.inject.Inject

// 定义抽象基类 BaseSizedDialogFragment，继承自 DialogFragment
abstract class BaseSizedDialogFragment(@LayoutRes contentLayoutId: Int = 0, index: Int = 0) : DialogFragment(contentLayoutId) {

    // 注入 AppPreferences 实例、RemoteConfigRepository 实例和 AppExecutors 的懒加载实例
    @Inject lateinit var appPreferences: AppPreferences
    @Inject lateinit var remoteConfigRepository: RemoteConfigRepository
    @Inject lateinit var appExecutorsLazy: Lazy<AppExecutors>

    // 使用 lazy() 方法进行初始化，用于获取边缘到边缘布局是否启用的值以及 AppExecutors 实例
    val edgeToEdgeEnabled             by lazy(LazyInitializer(this, 0))
    val appExecutors                  by lazy(LazyInitializer(this, 1))

    // The dialogs have no Hilt fragment base: the injected fields come from the app's singleton graph.
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)
        // The guard stops a fragment that already has its fields from being injected a second time
        // when it is attached again.
        if (!::appExecutorsLazy.isInitialized) SizedDialogInjector.inject(this, context)
    }

    // 定义用于设置对话框尺寸的函数
    open fun setupDialogSize() {
        // Uses the device display metrics and their smaller side, so the width is the same in
        // portrait and landscape; for example, a 1080x2340 screen with a 132px margin gives 948px.
        val dlgWidth = Resources.getSystem().displayMetrics.run { minOf(widthPixels, heightPixels) } -
            requireContext().resources.getDimensionPixelOffset(R.dimen._48dp)
        val window = requireDialog().window

        // 设置透明背景、圆角背景资源和对话框宽高
        window?.apply {
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setBackgroundDrawableResource(R.drawable.bg_radius_8)
            // Width is fixed, and height follows the content.
            setLayout(dlgWidth, WindowManager.LayoutParams.WRAP_CONTENT)
        }
    }

    // 定义抽象函数 setupViews() 用于设置视图
    open fun setupViews() {}

    // 重写 onMultiWindowModeChanged() 方法，用于处理多窗口模式改变事件
    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)

        // Edge-to-edge is applied again after a multi-window change, not only at view creation.
        if (edgeToEdgeEnabled as Boolean) {
            EdgeToEdgeHelper.enable(requireDialog())
        }
    }

    // 重写 onViewCreated() 方法，在 Fragment 的视图创建完成后调用
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // 调用父类的 onViewCreated() 方法
        super.onViewCreated(view, savedInstanceState)

        // Window size and background are set first, then subclass views, then edge-to-edge on the
        // configured window.
        setupDialogSize()
        setupViews()

        if (edgeToEdgeEnabled as Boolean) {
            EdgeToEdgeHelper.enable(requireDialog())
        }
    }
}
