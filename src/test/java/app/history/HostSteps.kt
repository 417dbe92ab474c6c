package app.history

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Looper
import androidx.fragment.app.Fragment
import com.elnetra.featuremain.data.ItemCode
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import app.items.domain.ItemRepository
import com.elnetra.base.ui.BaseFeatureActivity
import com.elnetra.featuremain.R
import com.elnetra.featuremain.local.ItemCodeLocalDatabase
import com.elnetra.featuremain.ui.MainViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.internal.DoubleCheck
import di.SingletonComponentImpl
import events.ScreenEvent
import org.robolectric.RuntimeEnvironment

/** Runs the main thread's due work, its clock going on (a form waits 300 ms before its save). */
fun HistoryHostActivity.idle() = repeat(10) {
    // Each round moves the main looper's clock 50 ms. Ten rounds make 500 ms, past the form's 300
    // ms wait.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    // The real sleep lets IO threads progress between rounds.
    Thread.sleep(30)
}

/** Idles until [done] holds (the generator and the save run on IO). */
fun HistoryHostActivity.idleUntil(done: () -> Boolean) {
    // After 20 s this returns without failing, so the caller's own assertion reports what was
    // wrong.
    val deadline = System.currentTimeMillis() + 20_000
    while (!done() && System.currentTimeMillis() < deadline) idle()
}

fun HistoryHostActivity.show(fragment: Fragment) {
    // commitNow makes the fragment's view exist on return. replace drops whatever was shown
    // before.
    supportFragmentManager.beginTransaction().replace(binding.root.id, fragment).commitNow()
    idle()
}

/** The create history: the kept codes that weren't scanned. */
fun HistoryHostActivity.created(): List<ItemCode> = runBlocking { repository.getAllItems().first() }.filter { !it.scanCode }

/**
 * The saved code image, decoded by ZXing on a white frame of [frame] px (a barcode's own margin is
 * narrower than the quiet zone the 1D readers look for).
 */
fun Context.decodeSavedPng(frame: Int = 40): Result {
    val bitmap = openFileInput("qr_scan_create_code.png").use { BitmapFactory.decodeStream(it) }
    // For example, a 200×200 image with a frame of 40 gives a 280×280 buffer.
    val width = bitmap.width + 2 * frame
    val height = bitmap.height + 2 * frame
    val pixels = IntArray(width * height) { Color.WHITE }
    // The offset frame × width + frame (40 × 280 + 40 = 11,240) starts the image 40 rows down and
    // 40 px in. The stride is the whole frame's width.
    bitmap.getPixels(pixels, frame * width + frame, width, 0, 0, bitmap.width, bitmap.height)
    // ZXing throws NotFoundException when no code is found, so a bad picture fails the test here.
    return MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(width, height, pixels))))
}

/**
 * Stands in for the main activity as the screens' host in tests: its
 * component, the graph's singletons and the app's view models over the item database, and the
 * events the screens send it.
 */
class HistoryHostActivity : BaseFeatureActivity<ScreenEvent, MainViewModel, ViewBinding>(0),
    GeneratedComponentManagerHolder {
    private val singleton get() = (application as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl
    /**
     * One manager serves both componentManager and generatedComponent, so both give the same
     * component.
     */
    private val manager by lazy { ActivityComponentManager(this) }
    val database: ItemCodeLocalDatabase get() = singleton.itemDatabaseProvider.get()
    val repository: ItemRepository get() = singleton.itemRepositoryProvider.get()
    val events = ArrayList<ScreenEvent>()

    /** The graph's view-model factory, as the Hilt activity base gives it. */
    val factory: ViewModelProvider.Factory by lazy {
        // This must use super's factory: the override below returns this one, and calling it here
        // would recurse into this lazy.
        DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun componentManager(): ActivityComponentManager = manager
    override fun generatedComponent(): Any = manager.generatedComponent()
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = factory
    override val viewModel: MainViewModel by lazy { ViewModelProvider(this, factory)[MainViewModel::class.java] }
    override val binding = object : ViewBinding {
        // A generated id lets fragment transactions target this frame as their container.
        val root = FrameLayout(RuntimeEnvironment.getApplication()).apply { id = View.generateViewId() }
        override fun getRoot(): View = root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so Material widgets inflate under a
        // MaterialComponents theme.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // These lazies are assigned before super.onCreate, which may read them.
        analyticsLazy = lazyOf(singleton.analyticsProvider)
        settingsLazy = lazyOf(singleton.appPreferencesProvider)
        routerLazy = lazyOf(singleton.appPreferencesProvider)
        navigatorLazy = lazyOf(singleton.adsManagerProvider)
        trackerLazy = lazyOf(singleton.analyticsProvider)
        uiSettingsLazy = lazyOf(singleton.remoteConfigProvider)
        flowStateLazy = lazyOf(singleton.networkMonitorProvider)
        adConfigLazy = lazyOf(singleton.appExecutorsProvider)
        restartStateLazy = lazyOf(singleton.restartStateProvider)
        super.onCreate(savedInstanceState)
    }

    override fun setupViews() {
        setContentView(binding.root)
    }

    override fun setCurrentEvent(event: ScreenEvent) {
        // Events are recorded for tests to inspect instead of being acted on.
        events.add(event)
    }
}

/** The graph's singleton behind a Lazy, as the injectors hand it over. */
private fun <T : Any> lazyOf(provider: javax.inject.Provider<T>): dagger.Lazy<T> = DoubleCheck.lazy(provider)
