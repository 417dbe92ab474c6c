package app.phonecode.settings

import config.KeyParam
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * After a fetch: with [activated], keeps the JSON values for the loaders in the store (the ad
 * places too); with [notify], tells the collectors that remote config is complete.
 */
class RemoteConfigFetch(
    private val state: RemoteConfigState,
    private val notify: Boolean,
    private val activated: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Without activation, the values already in the store are left as they were.
        if (activated) {
            val prefs = state.store.getLazyPrefs()
            // Each of the three keys is copied as a string under the same key name.
            for (keyParam in listOf(KeyParam.FormatAdId, KeyParam.NativeUiDefault, KeyParam.ListKey)) {
                prefs.putString(keyParam.key, state.firebaseRemoteConfig.getString(keyParam.key))
            }
            // The ad places the list names, each under its name (ads.placement.AdPlacesLoader)
            for (place in state.store.loadList()) {
                prefs.putString(place.toString(), state.firebaseRemoteConfig.getString(place.toString()))
            }
        }
        // Independent of activated, so collectors can be told of completion even when nothing new
        // was activated.
        if (notify) {
            RemoteConfigFlowCollector(state).invokeSuspend(scope)
        }
    }
}
