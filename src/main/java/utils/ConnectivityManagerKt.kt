/*
 * Module-internal wrappers forwarding to ConnectivityManager and NetworkCapabilities: capability
 * lookup, a single capability test, and callback unregistration.
 */
package utils

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities

internal fun ConnectivityManager.getNetworkCapabilities(
    network: Network?
): NetworkCapabilities? = getNetworkCapabilities(network)

internal fun NetworkCapabilities.hasCapability(capability: Int): Boolean =
    hasCapability(capability)

internal fun ConnectivityManager.unregisterCallback(
    networkCallback: ConnectivityManager.NetworkCallback
) = unregisterNetworkCallback(networkCallback)
