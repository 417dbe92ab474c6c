/*
 * Hosts the settings screen in SettingsHostActivity, which wires its own lazy fields and its
 * fragments' lazy fields by hand from the app's generated singleton component. It builds
 * MainViewModel with a factory over its own local database. Events the screen sends to its host
 * are only recorded, so the tests can assert which ones were sent. Each test opens the screen with
 * open(), taps switches or rows, and checks the preferences, the recorded events or the started
 * chooser; the database is closed after each test.
 */
package settings

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.viewbinding.ViewBinding
import app.dialogs2.BaseScreenFragment
import app.executor.AppExecutors
import app.items.data.ItemCodeDataToEntityMapper
import app.items.data.ItemEntityMapper
import app.items.data.ItemRepositoryImpl
import com.elnetra.base.ui.BaseFeatureActivity
import com.elnetra.featuremain.local.ItemCodeLocalDatabase
import com.elnetra.featuremain.ui.MainViewModel
import com.elnetra.featuremain.ui.UiEvent
import dagger.hilt.internal.GeneratedComponentManager
import dagger.Lazy
import di.SingletonComponentImpl
import events.ScreenEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Stands in for the main activity as the settings screen's host: the
 * graph's singletons, the main view model, and the events the screen sends it.
 */
class SettingsHostActivity : BaseFeatureActivity<ScreenEvent, MainViewModel, ViewBinding>(0) {
    /**
     * This is a getter, so each read fetches the component from the application again.
     */
    val singleton get() = (application as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl
    /**
     * Opened on first use by the factory below, and closed by SettingScreenTest after each test.
     */
    val database: ItemCodeLocalDatabase by lazy { ItemCodeLocalDatabase.getDatabase(this) }
    val events = ArrayList<ScreenEvent>()

    /**
     * Builds MainViewModel from the saved state in the creation extras, the singleton's remote
     * config and preferences, and a repository over this activity's database.
     */
    private val factory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            MainViewModel(extras.createSavedStateHandle(), singleton.remoteConfigProvider.get(), singleton.appPreferencesProvider.get(),
                ItemRepositoryImpl(database.itemCodeDao(), ItemCodeDataToEntityMapper(), ItemEntityMapper(), AppExecutors())) as T
    }

    /**
     * Returning the same factory here means that view models requested on this activity without
     * their own factory are built the same way.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = factory
    override val viewModel: MainViewModel by lazy { ViewModelProvider(this, factory)[MainViewModel::class.java] }
    override val binding = object : ViewBinding {
        // The content view is a bare FrameLayout, and setupViews gives it an id so fragments can
        // be added to it.
        val root = FrameLayout(RuntimeEnvironment.getApplication())
        override fun getRoot(): View = root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The Material theme is set before super.onCreate, so it is in place before any view is
        // built.
        setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        // Every lazy field is set from the singleton component before super.onCreate runs, so none
        // of them is unset when it starts.
        analyticsLazy = Lazy { singleton.analyticsProvider.get() }
        settingsLazy = Lazy { singleton.appPreferencesProvider.get() }
        routerLazy = Lazy { singleton.appPreferencesProvider.get() }
        navigatorLazy = Lazy { singleton.adsManagerProvider.get() }
        trackerLazy = Lazy { singleton.analyticsProvider.get() }
        uiSettingsLazy = Lazy { singleton.remoteConfigProvider.get() }
        flowStateLazy = Lazy { singleton.networkMonitorProvider.get() }
        adConfigLazy = Lazy { singleton.appExecutorsProvider.get() }
        restartStateLazy = Lazy { singleton.restartStateProvider.get() }
        // Registered before super.onCreate and recursively, so every fragment and child fragment
        // gets its fields when it attaches, which comes before that fragment's own onCreate.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentAttached(fm: FragmentManager, f: Fragment, context: android.content.Context) {
                if (f is BaseScreenFragment) {
                    f.routerLazy = Lazy { singleton.appExecutorsProvider.get() }
                    f.screenStateLazy = Lazy { singleton.screenStateProvider.get() }
                    f.viewModelLazy = Lazy { singleton.appPreferencesProvider.get() }
                    f.navigatorLazy = Lazy { singleton.adsManagerProvider.get() }
                    f.presenterLazy = Lazy { singleton.analyticsProvider.get() }
                    f.uiStateLazy = Lazy { singleton.remoteConfigProvider.get() }
                    f.featureConfigLazy = Lazy { singleton.networkMonitorProvider.get() }
                    f.initializerLazy = Lazy { singleton.appInitializerProvider.get() }
                }
            }
        }, true)
        super.onCreate(savedInstanceState)
    }

    override fun setupViews() {
        // generateViewId gives the container a unique id for the fragment transaction in open().
        binding.root.id = View.generateViewId()
        setContentView(binding.root)
    }

    /**
     * Records the event instead of acting on it.
     */
    override fun setCurrentEvent(event: ScreenEvent) {
        events.add(event)
    }
}

@RunWith(RobolectricTestRunner::class)
class SettingScreenTest {
    private lateinit var host: SettingsHostActivity

    @After
    fun close() = host.database.close()

    /** Opens the settings screen as the main activity does for UiEvent.OpenSetting. */
    private fun open(): SettingFragment {
        host = Robolectric.buildActivity(SettingsHostActivity::class.java).setup().get()
        val screen = SettingsFragment()
        // commitNow attaches the fragment synchronously, and the idle then runs any work the
        // fragment posted to the main looper.
        host.supportFragmentManager.beginTransaction().add(host.binding.root.id, screen).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    @Test
    fun theSoundSwitchSetsTheBeepTheScannerReads() {
        val screen = open()
        val prefs = host.singleton.appPreferencesProvider.get()
        // The sound switch is expected to start checked.
        assertTrue(screen.binding.switchDisableSound.isChecked)
        // performClick toggles the switch, and the preference is read back at once with no idling,
        // so the test expects it to be written synchronously.
        screen.binding.switchDisableSound.performClick()
        assertFalse(prefs.soundEnabled)
        screen.binding.switchDisableVibrate.performClick()
        assertFalse(prefs.vibrateEnabled)
    }

    @Test
    fun rateAndHelpRowsAskTheMainActivityAndShareOpensTheShareSheet() {
        val screen = open()
        screen.binding.tvRating.performClick()
        screen.binding.tvHelpAndFeedback.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Rating must ask with isForceShow set, and help sends the ShowSettingsDetail singleton.
        assertTrue(host.events.any { it is UiEvent.RateApp && it.isForceShow })
        assertTrue(host.events.contains(UiEvent.ShowSettingsDetail.INSTANCE))

        screen.binding.tvShare.performClick()
        val chooser = shadowOf(host).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the send intent in EXTRA_INTENT, and the send text must end with
        // details?id= followed by this package's name.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + host.packageName))
    }
}
