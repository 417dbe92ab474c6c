/*
 * Reports whether the device has a usable internet connection as a StateFlow of Boolean. A
 * MutableStateFlow holds the latest CurrentNetwork snapshot. networkFlow maps each snapshot
 * through isOnline and is shared eagerly in the injected scope, so it has a value at once and runs
 * for the scope's lifetime. During construction the snapshot is marked as listening and cb is
 * registered as the default-network callback.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.bridge.NetworkCallbackAdapter
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class NetworkMonitor @Inject constructor(
    context: Context,
    scope: CoroutineScope,
) {
    companion object {
        /**
         * Online requires listening, available, not blocked, and capabilities that are present
         * with both INTERNET and VALIDATED. It also needs a Wi-Fi, VPN, cellular or Ethernet
         * transport. For example, a Wi-Fi network that has INTERNET but is not yet VALIDATED reads
         * as offline.
         */
        fun isOnline(currentNetwork: CurrentNetwork): Boolean =
            currentNetwork.isListening && currentNetwork.isAvailable &&
                    !currentNetwork.isBlocked && currentNetwork.networkCapabilities != null &&
                    currentNetwork.networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                    currentNetwork.networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) &&
                    (
                            currentNetwork.networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                                    currentNetwork.networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ||
                                    currentNetwork.networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                                    currentNetwork.networkCapabilities.hasTransport(
                                        NetworkCapabilities.TRANSPORT_ETHERNET
                                    )
                            )
    }

    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val cb = NetworkCallbackAdapter(this, 3)

    val _currentNetwork = MutableStateFlow(
        CurrentNetwork(
            isListening = false,
            networkCapabilities = null,
            isAvailable = false,
            isBlocked = false,
        )
    )
    /**
     * The initial value comes from the startup snapshot, which is offline because isListening is
     * false.
     */
    val networkFlow = _currentNetwork.map { isOnline(it) }.stateIn(
        scope = scope,
        started = SharingStarted.Eagerly,
        initialValue = isOnline(_currentNetwork.value),
    )

    init {
        if (_currentNetwork.value.isListening.not()) {
            var new: CurrentNetwork
            // The loop retries until the swap succeeds. The new snapshot does not depend on old,
            // so it sets isListening to true while keeping capabilities null and the flags
            // offline.
            do {
                val old = _currentNetwork.value
                new = CurrentNetwork(
                    isListening = true,
                    networkCapabilities = null,
                    isAvailable = false,
                    isBlocked = false,
                )
            } while (!_currentNetwork.compareAndSet(old, new))
            // The callback is registered only after the snapshot is marked as listening, so
            // isOnline cannot report online before registration.
            connectivityManager.registerDefaultNetworkCallback(cb)
        }
    }
}
