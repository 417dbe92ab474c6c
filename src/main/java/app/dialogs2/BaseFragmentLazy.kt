package app.dialogs2

/**
 * The lazy values of BaseBottomSheetFragment by index: 1 the ads manager, 3 the remote config
 * repository, 4 the network monitor, 6 whether the sheet draws edge to edge.
 */
class BaseFragmentLazy(private val fragment: BaseBottomSheetFragment, private val index: Int) : () -> Any? {
    /**
     * Any index other than 1, 3 or 4 gives the edge-to-edge flag, making the remote config
     * repository first if needed.
     */
    override fun invoke(): Any? = when (index) {
        1 -> fragment.adsManagerLazy.get()
        3 -> fragment.remoteConfigRepositoryLazy.get()
        4 -> fragment.networkConnectionManagerLazy.get()
        else -> fragment.remoteConfigRepositoryLazy.get().config().edgeToEdgeEnabled
    }
}
