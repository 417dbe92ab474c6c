package app.dialogs2

/**
 * 定义 DependencyProvider2 类，实现 Function0<Any?> 接口
 */
// 接受 fragment 和整型变量 fromOutside 两个参数，根据 fromOutside 从 fragment 的懒加载实例中取出对应的依赖项
class DependencyProvider2(
    private val fragment: FutureHolder,
    private val fromOutside: Int) : () -> Any? {

    /**
     * 实现 Function0 接口的 invoke 方法，在调用时返回不同的依赖项
     * 根据 fromOutside 参数返回不同的依赖项
     */
    override fun invoke(): Any? {
        // Index order must match the order of the Lazy fields the callers expect; any value past 6
        // falls back to AppExecutors.
        return when (fromOutside) {
            0 -> {fragment.flashHelperLazy.get()}
            1 -> {fragment.vibrateHelperLazy.get()}
            2 -> {fragment.appPreferencesLazy.get()}
            3 -> {fragment.adsManagerLazy.get()}
            4 -> {fragment.analyticsManagerLazy.get()}
            5 -> {fragment.remoteConfigRepositoryLazy.get()}
            6 -> {fragment.networkConnectionManagerLazy.get()}
            else -> {fragment.appExecutorsLazy.get()}
        }
    }
}
