package com.elnetra.featuremain.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.elnetra.featuremain.data.ItemCode
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import featuremain.work.ToggleItemCoroutine
import app.preferences.AppPreferences
import config.RemoteConfigRepository
import app.items.domain.ItemRepository
import scan.ScanOrigin
import app.search.Status
import app.state.MatchState
import app.result.ScreenViewModel
import app.result.UiResource.Success
import app.result.UiResource as UiState

@HiltViewModel
class MainViewModel @Inject constructor(
    handle: SavedStateHandle,
    remoteConfigRepository: RemoteConfigRepository,
    val appPreferences: AppPreferences,
    val itemCodeRepository: ItemRepository
) : ScreenViewModel(remoteConfigRepository, handle) {
    var currentTitle: String? = null
    var currentSubtitle: String? = null
    /**
     * Restored from saved state, with 0 by default, and written back in init so it survives
     * process death.
     */
    val bottomBarPosition: Int = handle[SAVED_CURRENT_BOTTOM_BAR_POSITION] ?: 0

    init {
        handle[SAVED_CURRENT_BOTTOM_BAR_POSITION] = bottomBarPosition
    }

    /** The bottom bar position, as the back handler reads it. */
    @JvmField
    val currentTab: Int = bottomBarPosition

    var currentTimestamp: Long = 0
    var initialized = true

    override fun onInitialize() {
        // Initializing dispatches PopBack, which makes the activity pop one entry or finish.
        dispatchEvent(UiEvent.ActionBack.INSTANCE)
    }

    var currentText = ""

    var currentState: ScanOrigin = ScanOrigin.Default

    /** Whether the result screens show the code's image (their hide/show toggle). */
    var isPreviewShown = true

    /**
     * Returns ItemCode.Unknown while the state is still Loading or holds any state other than
     * Success, so callers never get null.
     */
    fun getCurrentItemCode(): ItemCode {
        val state = itemCodeStateReadOnly.value
        if (state is Success) return state.data
        return ItemCode.Unknown()
    }

    /** The code the result screens show: getCurrentItemCode(). */
    val itemCode: ItemCode get() = getCurrentItemCode()

    /**
     * The state takes the code the repository returns, which may differ from the one passed in,
     * for example with a stored id.
     */
    suspend fun saveItemCode(itemCode: ItemCode) {
        val savedCode = itemCodeRepository.save(itemCode)
        itemCodeState.value = Success(savedCode)
    }

    fun loadItemCode(itemCode: ItemCode, callback: (Boolean) -> Any?) {
        viewModelScope.launch { ToggleItemCoroutine(this@MainViewModel, itemCode, callback).run() }
    }

    private val eventFlow2 = MutableSharedFlow<Unit>()
    val eventFlowReadOnly = eventFlow2.asSharedFlow()
    /**
     * Starts as Loading, so getCurrentItemCode gives Unknown until the first save.
     */
    private val itemCodeState = MutableStateFlow<UiState<ItemCode>>(UiState.Loading())
    val itemCodeStateReadOnly = itemCodeState.asStateFlow()
    val pendingItems = arrayListOf<ItemCode>()


    /** The batch's codes: none at first, which ends the list's loading (BatchScanHandler). */
    val loadingState = MutableStateFlow<UiState<Any>>(Success(arrayListOf<ItemCode>()))
    val loadingStateReadOnly = loadingState.asStateFlow()

    private val errorState = MutableStateFlow<Status>(Status.Complete.INSTANCE)
    val errorStateReadOnly = errorState.asStateFlow()

    private val navigationFlow = MutableSharedFlow<Unit>()
    val navigationFlowReadOnly = navigationFlow.asSharedFlow()
    /** Publishes a code generation's status to errorState (the generator calls it). */
    fun observeForeverFlow(status: Status) {
        errorState.value = status
    }

    var loading: Boolean = false
    var needRefresh: Boolean = false
    var isProcessing: Boolean = false

    // The history screen's names: the current code's state, and an event sent to the activity
    val uiEvent get() = itemCodeState
    val currentItemState get() = itemCodeState
    fun logEvent(event: events.ScreenEvent) = dispatchEvent(event)

    // The batch scan screen's names: the opened code, its result screen, and back
    val scanResult get() = itemCodeState
    fun postScanResult(event: events.ScreenEvent) = dispatchEvent(event)
    fun requestPreviousDestination() = onInitialize()

    // The scanner's names: busy while a picture is read; the camera screen's torch, batch mode and zoom
    var isBusy: Boolean get() = isProcessing; set(value) { isProcessing = value }
    var torchEnabled = false
    var batchScanEnabled = false
    var savedZoomLevel = 0
    fun sendEvent(event: UiEvent) = dispatchEvent(event)

    /** A batch save's outcome: loading, then the count saved or the error. */
    private val resultEvents = MutableSharedFlow<UiState<Any>>(extraBufferCapacity = 1)
    fun getResultEventFlow() = resultEvents

    /** The create screens' names: save the created code as the current one. */
    suspend fun insertCode(code: ItemCode) = saveItemCode(code)

    /** Makes the QR image of the location [latitude],[longitude]; its status goes to errorState and to [callback]. */
    fun generateCode(latitude: Double, longitude: Double, callback: (Status) -> Unit) =
        MatchState(repository.context, this).generate("geo:$latitude,$longitude", "QR_CODE", true) { observeForeverFlow(it); callback(it) }

    companion object {
        private const val SAVED_CURRENT_BOTTOM_BAR_POSITION = "key_current_bottom_bar_position"
    }

}
