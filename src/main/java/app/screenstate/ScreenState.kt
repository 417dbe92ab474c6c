package app.screenstate

import app.network.NetworkMonitor
import app.preferences.AppPreferences
import javax.inject.Inject
import javax.inject.Singleton

/**
 * What the result screens read for their back-press ads: the scan counter the main activity keeps
 * in [AppPreferences], whether the device is online, and whether the product guide was shown.
 * The screens read the counter and the network flag under several names.
 */
@Singleton
class ScreenState @Inject constructor(
    private val appPreferences: AppPreferences,
    private val networkMonitor: NetworkMonitor,
) {
    /** Set once the product guide dialog has been shown in this process. */
    var shownFlag = false

    fun count(): Int = appPreferences.counter

    /**
     * getCount and stackSize are the same counter as count.
     */
    fun getCount(): Int = count()

    val stackSize: Int get() = count()

    /**
     * Reads the flow's latest value without waiting for a change.
     */
    fun isNetworkOn(): Boolean = networkMonitor.networkFlow.value

    /**
     * hasPending and isPro both read the network flag, so they always answer the same as
     * isNetworkOn.
     */
    fun hasPending(): Boolean = isNetworkOn()

    fun isPro(): Boolean = isNetworkOn()
}
