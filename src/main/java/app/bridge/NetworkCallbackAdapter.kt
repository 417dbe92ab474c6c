/*
 * Turns ConnectivityManager callbacks into updates of a NetworkMonitor's _currentNetwork state,
 * each replacing the value with a modified copy through update. Only type 3 reacts to blocked,
 * capability, lost and unavailable events, and other types fall back to the base callback.
 * onAvailable casts target and updates it for every type.
 */
package app.bridge

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.network.NetworkMonitor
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
        // The when has only an else branch, so target must be a NetworkMonitor whatever type is.
        when (type) {
            else -> {
                val monitor = target as NetworkMonitor
                // update retries its lambda until its compare-and-set succeeds, so concurrent
                // callbacks each apply their change without overwriting another callback's field.
                monitor._currentNetwork.update { it.copy(isAvailable = true) }
            }
        }
    }

    /**
     * 网络被封禁状态变更
     */
    override fun onBlockedStatusChanged(network: Network, blocked: Boolean) {
        when (type) {
            3 -> {
                val monitor = target as NetworkMonitor
                monitor._currentNetwork.update { it.copy(isBlocked = blocked) }
            }
            else -> {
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
                monitor._currentNetwork.update { it.copy(networkCapabilities = networkCapabilities) }
            }
            else -> {
                super.onCapabilitiesChanged(network, networkCapabilities)
            }
        }
    }

    /**
     * 网络丢失时回调
     */
    override fun onLost(network: Network) {
        when (type) {
            3 -> {
                val monitor = target as NetworkMonitor
                // Loss clears capabilities and availability but leaves isBlocked as last reported.
                monitor._currentNetwork.update { it.copy(networkCapabilities = null, isAvailable = false) }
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
                monitor._currentNetwork.update { it.copy(networkCapabilities = null, isAvailable = false) }
            }
            else -> {
                super.onUnavailable()
            }
        }
    }
}
