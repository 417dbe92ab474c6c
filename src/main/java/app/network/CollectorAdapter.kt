/*
 * Adapts one FlowCollector to several kinds of target, chosen by the integer kind. Kind 0 turns
 * each CurrentNetwork snapshot into an online Boolean through NetworkMonitor.isOnline and forwards
 * it to a wrapped collector, and kind 1 passes each value to a wrapped function. Kinds 2 and 3
 * route ad state to the two intro activities under the key pass_intro. Any other kind binds native
 * banner ad state on the uninstall-reason screen. The target is cast at each emit, so a target of
 * the wrong type fails only when a value arrives.
 */
package app.network

import ad.state.SealedBase
import ad.state.SealedRoot
import app.actions.ActivityActions
import com.elnetra.featurefirst.introv2.IntroV2Activity
import com.elnetra.featurefirst.introv3.IntroV3Activity
import com.elnetra.featurefirst.uninstall.ReasonUninstallActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * Adapter Collector cho mọi loại target.
 */
class CollectorAdapter(
    val target: Any?,
    val kind: Int
) : FlowCollector<Any?> {

    /**
     * Builds the kind 0 bridge around the given collector.
     */
    constructor(collector: FlowCollector<*>, monitor: NetworkMonitor) : this(collector, 0)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            // ─── Bridge lambdas (indices 0-1) ───
            0 -> {
                val result = NetworkMonitor.isOnline(value as CurrentNetwork)
                (target as FlowCollector<Any?>).emit(result)
            }

            1 -> {
                (target as (Any?) -> Any?).invoke(value)
            }

            // ─── Activity observers (indices 2-3) ───

            2 -> {
                val activity = target as IntroV2Activity
                activity.handleUiResourceEvent(
                    value as SealedBase,
                    "pass_intro",
                    ActivityActions(activity, 20)
                )
            }

            3 -> {
                val activity = target as IntroV3Activity
                activity.handleUiResourceEvent(
                    value as SealedBase,
                    "pass_intro",
                    ActivityActions(activity, 21)
                )
            }

            // ─── ReasonUninstallActivity (default) ───
            else -> {
                val fragment = target as ReasonUninstallActivity
                fragment.bindAdResource(
                    fragment.binding.layoutBannerNative,
                    value as SealedRoot,
                    "uninstall_reason_bottom"
                )
            }
        }
    }
}
