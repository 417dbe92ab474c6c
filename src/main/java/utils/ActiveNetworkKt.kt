/*
 * Exposes the ConnectivityManager's active network, or null when there is none.
 */
package utils

import android.net.ConnectivityManager
import android.net.Network

internal fun ConnectivityManager.getActiveNetwork(): Network? = activeNetwork
