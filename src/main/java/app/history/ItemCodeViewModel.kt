package app.history

import Jb.E_2
import Jb.J_2
import Jb.P_2
import Jb.T_2
import androidx.lifecycle.W_2
import androidx.lifecycle.j0_2
import app.config.RemoteConfigRepository
import app.intro.IntroScreen
import app.items.domain.ItemRepository
import app.result.ScreenViewModel
import app.result.Variant
import javax.inject.Inject

/**
 * Drives the item-code screen, whose UI state is derived from the repository's item list.
 */
class ItemCodeViewModel @Inject constructor(
    remoteConfigRepository: RemoteConfigRepository,
    handle: W_2,
    itemCodeRepository: ItemRepository,
) : ScreenViewModel(remoteConfigRepository, handle) {
    private var isFetching = false
    private var lastFetchTime: Long = 0
    private var lastUpdateTime: Long = 0
    private var isRefreshing = false

    private val mutableCodeState = P_2.a(0)
    val codeState = mutableCodeState

    private val mutableTimeoutMs = P_2.b(0L)
    private val timeoutMs = J_2(mutableTimeoutMs)
    private val mutableDelayMs = P_2.b(0L)
    private val delayMs = J_2(mutableDelayMs)

    private var items = listOf<Item>()
    private var codes = listOf<Item>()
    private var selectedItem: Any = listOf<Item>()
    private var pendingItem: Any = listOf<Item>()
    private val history = ArrayList<Item>()

    // Combines the repository's items with a local state flow and shares the result in the view model's scope.
    val uiState =
        P_2.h(
            E_2(
                itemCodeRepository.getAllItems(),
                J_2(P_2.b(0L)),
                ItemCodeStateTransform(this, null),
                0,
            ),
            j0_2.a(this),
            T_2.c,
            Variant.Initial(0),
        )

    /**
     * Dispatches the first intro page on initialization, so the screen always starts at the intro.
     */
    override fun onInitialize() {
        dispatchEvent(IntroScreen.IntroFirstPage)
    }
}
