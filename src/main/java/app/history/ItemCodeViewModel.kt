/*
 * Feeds stored item codes to the history screen. The repository's item flow is combined with a
 * local flow through a transform and held eagerly as a state flow that starts as an initial layout
 * state. That flow is read back two ways: as a stream of resources, and as the current successful
 * list split by scan flag. Deletes run on the IO dispatcher. Several properties are aliases that
 * read and write the same flows and timestamps.
 */
package app.history

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import config.RemoteConfigRepository
import app.result.UiResource
import app.search.ScanAction
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.data.ItemCode as Item
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.intro.IntroScreen
import app.items.domain.ItemRepository
import app.result.ScreenViewModel
import app.result.LayoutState
import app.history.SortItemsContinuation as ItemCodeStateTransform
import javax.inject.Inject

class ItemCodeViewModel @Inject constructor(
    remoteConfigRepository: RemoteConfigRepository,
    handle: SavedStateHandle,
    private val itemCodeRepository: ItemRepository,
) : ScreenViewModel(remoteConfigRepository, handle) {
    @JvmField var isFetching = false
    @JvmField var lastFetchTime: Long = 0
    @JvmField var lastUpdateTime: Long = 0
    @JvmField var isRefreshing = false

    private val mutableCodeState = MutableStateFlow(0)
    /**
     * This is the mutable flow itself rather than a read-only view, so outside code can set it.
     */
    val codeState = mutableCodeState

    /**
     * The scan and create aliases further down return these same two flows. A write through any
     * alias is therefore seen through all of them.
     */
    @JvmField val mutableTimeoutMs = MutableStateFlow(0L)
    private val timeoutMs = mutableTimeoutMs.asStateFlow()
    @JvmField val mutableDelayMs = MutableStateFlow(0L)
    private val delayMs = mutableDelayMs.asStateFlow()

    var items = listOf<Item>()
    private var codes = listOf<Item>()
    private var selectedItem: Any = listOf<Item>()
    private var pendingItem: Any = listOf<Item>()
    @JvmField val history = ArrayList<Item>()

    // Combines the repository's items with a local state flow and shares the result in the view model's scope.
    @Suppress("UNCHECKED_CAST")
    val uiState =
        combine(
                itemCodeRepository.getAllItems(),
                MutableStateFlow(0L).asStateFlow(),
                ItemCodeStateTransform(this, null) as suspend (List<Item>, Long) -> Any,
        ).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            LayoutState.Initial(0),
        )

    override fun onInitialize() {
        dispatchEvent(IntroScreen.IntroFirstPage)
    }

    // The history screen's names: the scanned tab's kind filter is the timeout flow and its last
    // applied value the fetch time, the created tab's the delay flow and the update time.
    val mutableScanDateFlow get() = mutableTimeoutMs
    /**
     * Each getter returns the stored object, so mutableScanDateFlow and scanTimeFilter are one
     * flow and scanDateFlow is its read-only view.
     */
    val scanDateFlow get() = timeoutMs
    val scanTimeFilter get() = mutableTimeoutMs
    /**
     * This is a property delegate, so assigning scanTime sets lastFetchTime and date reads it
     * back.
     */
    var scanTime by this::lastFetchTime
    val date get() = lastFetchTime
    val mutableCreateDateFlow get() = mutableDelayMs
    val createDateFlow get() = delayMs
    val createTimeFilter get() = mutableDelayMs
    var createTime by this::lastUpdateTime
    val createDate get() = lastUpdateTime

    var isSelectedAll = false
    var ids = listOf<Long>()
    var selectedIds = listOf<Long>()

    /** The stored codes, favourites first, then newest first. */
    @Suppress("UNCHECKED_CAST")
    val historyItems = uiState.filterIsInstance<UiResource<*>>() as kotlinx.coroutines.flow.Flow<UiResource<List<ItemCode>>>
    /**
     * Only uiState values that are UiResource pass through to this flow and its LiveData. The
     * unchecked cast takes their data to be a list of codes.
     */
    val itemsState = historyItems.asLiveData()
    /**
     * Reads uiState's current value. Only a Success whose data is a List yields codes; any other
     * value gives an empty list.
     */
    val itemCodes: List<ItemCode> get() = ((uiState.value as? UiResource.Success<*>)?.data as? List<ItemCode>).orEmpty()
    /**
     * Both tabs filter the same snapshot by scanCode, so each code lands in exactly one of them.
     */
    val scanItems: List<ItemCode> get() = itemCodes.filter { it.scanCode }
    val createItems: List<ItemCode> get() = itemCodes.filterNot { it.scanCode }

    /** What the tabs are told to do (filter again, nothing). */
    val scanAction = MutableSharedFlow<ScanAction>()
    val scanActions get() = scanAction

    fun delete(items: List<ItemCode>) {
        // Launched in viewModelScope, so the caller does not wait for the delete.
        viewModelScope.launch(kotlinx.coroutines.Dispatchers.IO) { itemCodeRepository.delete(items) }
    }
}
