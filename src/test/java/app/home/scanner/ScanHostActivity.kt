package app.home.scanner

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.elnetra.base.ui.BaseFeatureActivity
import com.elnetra.featuremain.ui.MainViewModel
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.internal.DoubleCheck
import di.SingletonComponentImpl
import events.ScreenEvent
import org.robolectric.RuntimeEnvironment

/**
 * Stands in for the main activity (which does not compile yet) as the scan screens' host: its
 * component, the graph's singletons and view models, and the events the screens send it.
 */
class ScanHostActivity : BaseFeatureActivity<ScreenEvent, MainViewModel, ViewBinding>(0), GeneratedComponentManagerHolder {
    val singleton get() = (application as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl
    private val manager by lazy { ActivityComponentManager(this) }
    val events = ArrayList<ScreenEvent>()
    private val factory: ViewModelProvider.Factory by lazy {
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
