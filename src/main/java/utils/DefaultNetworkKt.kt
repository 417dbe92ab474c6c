/*
 * Registers a callback that follows the system default network, through
 * ConnectivityManager.registerDefaultNetworkCallback.
 */
package utils

import android.net.ConnectivityManager

internal fun ConnectivityManager.registerDefaultCallback(
    networkCallback: ConnectivityManager.NetworkCallback
) = registerDefaultNetworkCallback(networkCallback)
