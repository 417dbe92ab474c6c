package ads.placement

import app.phonecode.settings.AdIdConfigLoader
import app.phonecode.settings.NativeUiConfigLoader
import app.phonecode.settings.RemoteConfigDefaultsProvider
import app.phonecode.settings.RemoteConfigState
import adconfig.AdConfig
import com.elnetra.base.config.remote.model.adplaces.AdPlaceModel
import country.CountryTier
import kotlinx.coroutines.CoroutineScope
import nativeui.NativeUiConfig
import util.getCountryCode

/**
 * The ad places remote config gives, as the ads manager's configs. The store's list
 * (KeyParam.ListKey) names the places; each place's AdPlaceModel JSON is kept under its name as
 * RemoteConfigFetch cached it; AdConfigMapper lays it over the format ad ids and the native style
 * default that the two loaders read, for the tier of the user's country (RemoteConfigDefaultsProvider's
 * tier 1 and tier 2 lists, any other country tier 3). A place whose JSON is missing or doesn't
 * parse is left out: it has no ad.
 */
class AdPlacesLoader(private val state: RemoteConfigState) {
    suspend fun load(scope: CoroutineScope): List<AdConfig> {
        // The format ids and native styles are read before any place is mapped, since the mapper
        // needs both.
        val formatAdId = AdIdConfigLoader(state).invokeSuspend(scope)
        val nativeUi = NativeUiConfigLoader(state).invokeSuspend(scope) as NativeUiConfig
        // The country code is compared uppercased. The Tier1 list is checked first, so a country
        // in both lists is Tier1.
        val country = state.context.getCountryCode().uppercase()
        val tier = when (country) {
            in RemoteConfigDefaultsProvider(0).invoke() as List<*> -> CountryTier.Tier1
            in RemoteConfigDefaultsProvider(1).invoke() as List<*> -> CountryTier.Tier2
            else -> CountryTier.Tier3
        }
        val mapper = AdConfigMapper(state.context, tier, nativeUi, formatAdId)
        val adapter = state.store.moshi.adapter(AdPlaceModel::class.java)
        val prefs = state.store.getLazyPrefs()
        // Keeps the store's list order. mapNotNull drops every place without a model.
        return state.store.loadList().mapNotNull { name ->
            val json = prefs.getString(name.toString())
            // A blank string, a parse exception or a null from fromJson all drop the place rather
            // than failing the whole load.
            val model = try { if (json.isBlank()) null else adapter.fromJson(json) } catch (e: Exception) { null }
            model?.let { mapper.toAdConfig(it) }
        }
    }
}
