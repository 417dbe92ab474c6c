package app.bridge

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.connectivity.Holder
import app.network.NetworkMonitor
import app.state.MatchState
import com.google.android.gms.internal.ads.UF
import kotlinx.coroutines.flow.update

/**
 * 通用NetworkCallback适配器，支持多场景网络状态监听。
 * @param target 接收网络状态的对象
 * @param type 适配类型标识
 */
class NetworkCallbackAdapter(val target: Any?, val type: Int) : ConnectivityManager.NetworkCallback() {

    /**
     * 网络可用时回调
     */
    override fun onAvailable(network: Network) {
        // Every type except 0, 1 and 2 is cast to NetworkMonitor here, while the other callbacks
        // send only type 3 to it.
        when (type) {
            0 -> {
                (target as MatchState).setAvailable(true)
            }
            1 -> {
                (target as Holder).listener.refresh()
            }
            2 -> {
                UF.b(target as UF, true)
            }
            else -> {
                val monitor = target as NetworkMonitor
                // update may rerun the lambda when another writer races, so the lambda must stay
                // free of side effects.
                monitor.stateFlow.update { it.copy(isAvailable = true) }
            }
        }
    }

    /**
     * 网络被封禁状态变更
     */
    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        when (type) {
            1 -> {
                // Type 1 refreshes only when the network becomes unblocked, never when it is
                // blocked.
                if (!blocked) {
                    (target as Holder).listener.refresh()
                }
            }
            3 -> {
                val monitor = target as NetworkMonitor
                monitor.stateFlow.update { it.copy(isBlocked = blocked) }
            }
            else -> {
                // Types without handling fall back to the empty default of NetworkCallback.
                super.onBlockedStatusChanged(network, blocked)
            }
        }
    }

    /**
     * 网络能力变更
     */
    override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
        when (type) {
            3 -> {
                val monitor = target as NetworkMonitor
                monitor.stateFlow.update { it.copy(capabilities = networkCapabilities) }
            }
            else -> {
                // Only type 3 tracks capabilities; the other types ignore these changes.
                super.onCapabilitiesChanged(network, networkCapabilities)
            }
        }
    }

    /**
     * 网络丢失时回调
     */
    override fun onLost(network: Network) {
        when (type) {
            0 -> {
                (target as MatchState).setAvailable(false)
            }
            2 -> {
                UF.b(target as UF, false)
            }
            3 -> {
                val monitor = target as NetworkMonitor
                // Capabilities are cleared along with availability, so no values from the lost
                // network stay in the state.
                monitor.stateFlow.update { it.copy(capabilities = null, isAvailable = false) }
            }
            else -> {
                super.onLost(network)
            }
        }
    }

    /**
     * 网络不可用时回调
     */
    override fun onUnavailable() {
        when (type) {
            3 -> {
                val monitor = target as NetworkMonitor
                // Same reset as onLost, so the state looks identical whether the network was lost
                // or never found.
                monitor.stateFlow.update { it.copy(capabilities = null, isAvailable = false) }
            }
            else -> {
                super.onUnavailable()
            }
        }
    }
}
