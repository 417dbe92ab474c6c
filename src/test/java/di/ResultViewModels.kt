/*
 * Builds MainViewModel the way Hilt does for an activity, starting from the app's generated
 * singleton component.
 */
package di

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.elnetra.featuremain.ui.MainViewModel
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponentManager

/** The activity's MainViewModel as the app's graph makes it (its Hilt view-model factory). */
fun mainViewModelOf(activity: ComponentActivity): MainViewModel {
    val singleton = (activity.application as GeneratedComponentManager<*>).generatedComponent() as SingletonComponentImpl
    // The builder pairs the singleton with a new ActivityRetainedComponentImpl, and the activity's
    // default factory serves as the fallback.
    val factory = HiltViewModelFactory(
        ViewModelComponentImpl.viewModelKeys(),
        activity.defaultViewModelProviderFactory,
        ViewModelComponentImpl.Builder(singleton, ActivityRetainedComponentImpl(singleton, null)),
    )
    // ViewModelProvider caches view models per activity, so later calls return the same instance.
    return ViewModelProvider(activity, factory)[MainViewModel::class.java]
}
