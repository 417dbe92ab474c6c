/*
 * Holds one snapshot of default-network state that NetworkMonitor.isOnline evaluates.
 */
package app.network

import android.net.NetworkCapabilities

data class CurrentNetwork(
    val isListening: Boolean,
    val networkCapabilities: NetworkCapabilities?,
    val isAvailable: Boolean,
    val isBlocked: Boolean
)
