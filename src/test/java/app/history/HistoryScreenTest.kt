package app.history

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.dialogs.ConfirmDeleteDialog
import app.dialogs2.ScreenType
import app.items.domain.ItemRepository
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import com.elnetra.base.ui.BaseFeatureActivity
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.databinding.ItemHistoryCodeBinding
import com.elnetra.featuremain.local.ItemCodeLocalDatabase
import com.elnetra.featuremain.ui.MainViewModel
import dagger.hilt.internal.GeneratedComponentManager
import dagger.internal.DoubleCheck
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import di.SingletonComponentImpl
import events.ScreenEvent
import featuremain.work.ScanResultEvent
import kotlinx.coroutines.flow.first
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Stands in for the main activity as the screens' host in tests: its
 * component, the graph's singletons and the app's view models over the item database, and the
 * events the screens send it.
 */
class HistoryHostActivity : BaseFeatureActivity<ScreenEvent, MainViewModel, ViewBinding>(0),
    GeneratedComponentManagerHolder {
    private val singleton get() = (application as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl
    private val manager by lazy { ActivityComponentManager(this) }
    val database: ItemCodeLocalDatabase get() = singleton.itemDatabaseProvider.get()
    val repository: ItemRepository get() = singleton.itemRepositoryProvider.get()
    val events = ArrayList<ScreenEvent>()

    /** The graph's view-model factory, as the Hilt activity base gives it. */
    val factory: ViewModelProvider.Factory by lazy {
        DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
    }

    override fun componentManager(): ActivityComponentManager = manager
    override fun generatedComponent(): Any = manager.generatedComponent()
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = factory
    override val viewModel: MainViewModel by lazy { ViewModelProvider(this, factory)[MainViewModel::class.java] }
    override val binding = object : ViewBinding {
        val root = FrameLayout(RuntimeEnvironment.getApplication()).apply { id = View.generateViewId() }
        override fun getRoot(): View = root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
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
        events.add(event)
    }
}

/** The graph's singleton behind a Lazy, as the injectors hand it over. */
private fun <T : Any> lazyOf(provider: javax.inject.Provider<T>): dagger.Lazy<T> = DoubleCheck.lazy(provider)

@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {
    private lateinit var host: HistoryHostActivity

    @After
    fun close() = host.database.close()

    private fun idle() = repeat(20) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }

    /** The contents of the list's rows, top first. */
    private fun rows(list: RecyclerView): List<String> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { ItemHistoryCodeBinding.bind(list.getChildAt(it)).tvContent.text.toString() }
    }

    @Test
    fun filterFavouriteDeleteAndOpen() {
        host = Robolectric.buildActivity(HistoryHostActivity::class.java).setup().get()
        val repository = host.repository
        val wifiText = "WIFI:S:home;P:secret;T:WPA;;"
        repository.save(ItemCode.UrlCode(CodeType.URL(), "https://example.org", 256, "", false, 1_000L, true, "", "https://example.org"))
        repository.save(ItemCode.WifiCode(CodeType.WIFI(), wifiText, 256, "", false, 2_000L, true, "home", "secret", 2))
        repository.save(ItemCode.TextCode(CodeType.TEXT(), "hello", 256, "", false, 3_000L, true, "hello"))
        repository.save(ItemCode.TextCode(CodeType.TEXT(), "made here", 256, "", false, 4_000L, false, "made here"))

        val history = DefaultHistoryFragment()
        host.supportFragmentManager.beginTransaction().add(host.binding.root.id, history).commitNow()
        idle()
        val list = history.requireView().findViewById<RecyclerView>(R.id.rcvScanHistory)
        // The scanned tab: newest first, the created code on the other tab
        assertEquals(listOf("hello", wifiText, "https://example.org"), rows(list))

        // Filter by one kind: the sheet lists the tab's kinds; Wi-Fi is the second
        history.binding.layoutToolbar.getIvRightThree().performClick()
        idle()
        val sheet = history.childFragmentManager.findFragmentByTag("FilterBottomSheet") as FilterBottomSheet
        val kinds = sheet.binding.rcvFilter
        kinds.measure(0, 0)
        kinds.layout(0, 0, 1080, 2000)
        assertEquals(3, kinds.childCount)
        kinds.getChildAt(1).performClick()
        sheet.binding.tvApply.performClick()
        idle()
        assertEquals(listOf(wifiText), rows(list))
        assertTrue(history.binding.layoutToolbar.getIvRightThree().isSelected)

        // Favourite one: the list comes back whole, the favourite first
        ItemHistoryCodeBinding.bind(list.getChildAt(0)).ivFavorite.performClick()
        idle()
        assertEquals(listOf(wifiText, "hello", "https://example.org"), rows(list))

        // Delete one after the confirm dialog: long press selects mode, a tap selects the code
        list.getChildAt(1).performLongClick()
        idle()
        list.getChildAt(1).performClick()
        idle()
        assertEquals(View.VISIBLE, history.binding.tvDelete.visibility)
        history.binding.tvDelete.performClick()
        idle()
        val dialog = history.childFragmentManager.fragments.filterIsInstance<ConfirmDeleteDialog>().single()
        dialog.requireView().findViewById<View>(R.id.tvDelete).performClick()
        idle()
        assertEquals(listOf(wifiText, "https://example.org"), rows(list))
        assertEquals(3, kotlinx.coroutines.runBlocking { repository.getAllItems().first() }.size)

        // Open one: the delete left select mode, so a tap makes it the current code and asks for its result
        list.getChildAt(1).performClick()
        idle()
        assertEquals("https://example.org", host.viewModel.getCurrentItemCode().rawValue)
        val open = host.events.filterIsInstance<ScanResultEvent>().single()
        assertEquals(ScreenType.HISTORY_SCAN, open.type)
    }
}
