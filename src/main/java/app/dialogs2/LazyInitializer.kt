/*
 * Supplies BaseSizedDialogFragment's lazy values: index 0 reads edgeToEdgeEnabled from remote
 * config, and any other index returns the executors.
 */
package app.dialogs2

// 根据 fromOutside 参数为 BaseSizedDialogFragment 提供懒加载的值
class LazyInitializer(
    private val fragment: BaseSizedDialogFragment,
    private val fromOutside: Int): () -> Any?{
    override fun invoke(): Any? {
        return when (fromOutside) {
            // Runs only on first access, after onAttach has injected the fields.
            0 -> {fragment.remoteConfigRepository.config().edgeToEdgeEnabled}
            else -> {fragment.appExecutorsLazy.get()}
        }
    }
}
