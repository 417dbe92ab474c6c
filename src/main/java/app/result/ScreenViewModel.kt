/*
 * Holds screen state shared with the activity: the current screen, backed by SavedStateHandle; a
 * one-shot event stream; and layout signals. dispatchEvent feeds eventState, which collectors
 * route to setCurrentEvent or mark pending via isReady and hasPending.
 */
package app.result

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dialogs2.Screen
import config.RemoteConfigRepository
import events.ScreenEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

abstract class ScreenViewModel(
    val repository: RemoteConfigRepository,
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Every assignment, including the one in init, is also written to the saved state.
     */
    var currentScreen: Screen = Screen.HOME
            set(value) {
                field = value
                savedStateHandle["KEY_CURRENT_SCREEN"] = value
            }

    /**
     * A Lazy object, not a delegate, so config is read only when value is first accessed.
     */
    val lazyState = lazy { repository.config().edgeToEdgeEnabled }

    /**
     * initialCount sets the replay to 0, so new collectors get no past events.
     */
    val eventState = MutableSharedFlow<ScreenEvent>(initialCount)

    val eventFlow = eventState.asSharedFlow()

    /**
     * Typed as Any so it can hold both LayoutState.Initial and WindowLayoutState.
     */
    val signals = MutableStateFlow<Any>(LayoutState.Initial(0))
    val signalFlow = signals.asStateFlow()

    var isNetworkOn = true

    init {
        // Restore the last screen and store it back in the saved state.
        currentScreen = savedStateHandle.get<Screen>("KEY_CURRENT_SCREEN") ?: Screen.HOME
    }

    var isReady = false
    /**
     * Set only by the coroutine from dispatchEvent; reading it before any dispatch throws
     * UninitializedPropertyAccessException.
     */
    lateinit var lastEvent: ScreenEvent
    var hasPending = false

    /**
     * Returns at once; lastEvent and the emission update later in viewModelScope.
     */
    fun dispatchEvent(event: ScreenEvent) {
        viewModelScope.launch { eventDispatchCoroutine(this@ScreenViewModel, event) }
    }

    abstract fun onInitialize()

    companion object {
        const val initialCount = 0
    }
}
