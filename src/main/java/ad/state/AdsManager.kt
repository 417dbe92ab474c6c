package ad.state

import adconfig.AdConfig
import adconfig.AdFormat
import adconfig.BannerAdConfig
import adconfig.NativeAdConfig
import adconfig.NoAdConfig
import adconfig.SimpleAdConfig
import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAd
import ads.placement.AdPlacesLoader
import app.phonecode.settings.RemoteConfigState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.onSubscription
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's ads manager: loads and shows the banner, native and interstitial ad of each named
 * place ("history_bottom", "back_setting_to_home"…) through the ad SDK, as the place's AdConfig
 * (from remote config, see setAdPlaces) says, and tells the screens through flows:
 * uiResources (banner/native states, SealedRoot), events (load, click, result; SealedBase),
 * fullScreenEvents (interstitial shown/failed; SealedStub), adState (AdsState) and adsReady.
 */
@Singleton
class AdsManager @Inject constructor(private val context: Context, remoteConfig: RemoteConfigState? = null) {

    /**
     * Configs by place name. setAdPlaces only adds or replaces entries, so a place left out of a
     * later config keeps its last one.
     */
    private val places = HashMap<String, AdConfig>()
    private val banners = HashMap<String, AdView>()
    private val natives = HashMap<String, NativeAd>()
    private val interstitials = HashMap<String, InterstitialAd>()
    /**
     * Places with a request in flight. loadAd skips them, so a place never has two requests at
     * once. A place leaves the set when its load succeeds or fails.
     */
    private val loading = HashSet<String>()
    /**
     * Place to the slot index waiting for its ad. Only the index of the last showAd before the
     * load ends is kept.
     */
    private val showWhenLoaded = HashMap<String, Int>()
    /**
     * Places hidden while their request ran. When that ad arrives it is kept but does not become
     * the place's state.
     */
    private val hiddenWhileLoading = HashSet<String>()
    /**
     * The last banner/native state of each place. It is replayed to every new uiResources
     * listener, because uiFlow itself replays nothing.
     */
    private val states = HashMap<String, SealedRoot>()

    private val readyFlow = MutableStateFlow(false)
    /**
     * tryEmit never suspends. A value sent while no one listens is lost, and once a listener falls
     * 64 values behind, further values are dropped.
     */
    private val uiFlow = MutableSharedFlow<SealedRoot>(extraBufferCapacity = 64)
    private val eventsFlow = MutableSharedFlow<SealedBase>(extraBufferCapacity = 64)
    private val fullScreenFlow = MutableSharedFlow<SealedStub>(extraBufferCapacity = 64)
    private val adStateFlow = MutableSharedFlow<AdsState>(extraBufferCapacity = 16)
    private val clickedFlow = MutableSharedFlow<String>(extraBufferCapacity = 16)

    /** Set false by the main activity as it is created. */
    var isEnabled = true

    /** True once the ad SDK has started; screens load their ads from then on. */
    val adsReady: StateFlow<Boolean> = readyFlow

    /**
     * Banner and native states of the places: slot shown with its placeholder, hidden, ad loaded. A
     * screen asks for its ad as its view is made and listens once started, so each listener first
     * gets every place's current state.
     */
    val uiResources: SharedFlow<SealedRoot> = uiFlow.onSubscription { states.values.toList().forEach { emit(it) } }

    /** Loads, failures, clicks, impressions and the results of full-screen steps. */
    val events: SharedFlow<SealedBase> = eventsFlow

    /** Interstitials shown or failed. */
    val fullScreenEvents: SharedFlow<SealedStub> = fullScreenFlow

    /** The full-screen ad about to show, shown and closed, or unusable. */
    val adState: SharedFlow<AdsState> = adStateFlow

    /** The place names of the ads the user clicked (and so left the app through). */
    val adPlaceFlow: SharedFlow<String> = clickedFlow

    /** events, as the create screens name it. */
    val screenState: SharedFlow<SealedBase> get() = events

    /** uiResources, as the create screens name it. */
    val bannerState: SharedFlow<SealedRoot> get() = uiResources

    /** The places whose ad loaded, as the barcode form observes them. */
    val loadAdsSuccess: LiveData<AdLoadedEvent> = events.filterIsInstance<AdLoadedEvent>().asLiveData()

    /** The places whose ad failed to load, as the barcode form observes them. */
    val loadAdsFail: LiveData<AdLoadFailedEvent> = events.filterIsInstance<AdLoadFailedEvent>().asLiveData()

    init {
        // adsReady turns true only in the SDK's init callback, never before it.
        MobileAds.initialize(context) { readyFlow.value = true }
        // Each time remote config completes, its ad places become the places' configs.
        remoteConfig?.let { state ->
            state.scopeHolder.launch {
                // Each completed remote config reloads every place, not just the ones that
                // changed.
                state.events.collect {
                    val configs = AdPlacesLoader(state).load(this)
                    // places is a plain HashMap with no locking, so the configs are written on the
                    // main thread rather than on the loader's scope.
                    withContext(Dispatchers.Main) { setAdPlaces(configs) }
                }
            }
        }
    }

    /** Sets the places' configs, mapped from remote config by ads.placement.AdConfigMapper. */
    fun setAdPlaces(configs: List<AdConfig>) {
        // A place named twice in one list keeps its last config.
        configs.forEach { places[it.placeName] = it }
    }

    /** The config of a place; a place remote config doesn't name has no ad. */
    fun getAdUnit(placeName: String): AdConfig = places[placeName] ?: NoAdConfig(0)

    /** The last banner/native state of a place, null before any. */
    fun getAdState(placeName: String): SealedRoot? = states[placeName]

    /** Loads the ad of a place, of the format its config names, unless it is loaded or loading. */
    fun loadAd(activity: Activity, placementId: String) {
        val config = getAdUnit(placementId)
        // A disabled config, which includes NoAdConfig, never loads. Calling this again while
        // loading or once loaded does nothing.
        if (!config.enable || placementId in loading || isLoaded(placementId)) return
        when (config) {
            is BannerAdConfig -> loadBanner(activity, config)
            is NativeAdConfig -> loadNative(activity, config)
            is SimpleAdConfig -> loadInterstitial(activity, config)
            else -> return
        }
    }

    /**
     * Shows the ad of a place at the screen slot index. A banner or native ad is handed to the
     * screens through uiResources (loading it first when needed); an interstitial is shown over
     * activity. isLoadOnly only loads.
     */
    fun showAd(activity: Activity, placementId: String, isLoadOnly: Boolean = false, index: Int = 0) {
        val config = getAdUnit(placementId)
        // Only loads, even for a banner or interstitial. Nothing reaches uiResources and no
        // interstitial shows.
        if (isLoadOnly) return loadAd(activity, placementId)
        when (config) {
            is BannerAdConfig, is NativeAdConfig -> {
                // A disabled slot is told to hide (BannerPlaceEvent) rather than left waiting on
                // its placeholder.
                if (!config.enable) return emitUi(placementId, BannerPlaceEvent(placementId, index))
                // The loaded ad stays in banners/natives, so later calls can show the same ad
                // again.
                if (isLoaded(placementId)) emitLoaded(placementId, index)
                else {
                    // The slot shows its placeholder (a shimmer of the ad's size) until the ad has loaded.
                    emitUi(placementId, if (config is BannerAdConfig) BannerShownEvent(config, index) else NativeShownEvent(config as NativeAdConfig, index))
                    // onLoaded sends the ad to this index. A second showAd before the load ends
                    // replaces the index.
                    showWhenLoaded[placementId] = index
                    // If a request is already running this returns at once, and the recorded index
                    // is the only effect.
                    loadAd(activity, placementId)
                }
            }
            is SimpleAdConfig -> showInterstitial(activity, placementId)
            // A place remote config doesn't name is no interstitial: nothing shows, and whoever
            // waits on a full-screen ad there hears it is off.
            else -> eventsFlow.tryEmit(FullScreenAdResult(placementId, AdShowFailure.Disabled))
        }
    }

    /** Hides the banner/native ad of a place; destroy also drops the loaded ad. */
    fun hideBanner(activity: Activity, placementId: String, destroy: Boolean = true) {
        // The slot stops waiting, so a late load doesn't put the ad back.
        showWhenLoaded.remove(placementId)
        // Marks an in-flight load so its ad, when it arrives, does not become the place's state.
        if (placementId in loading) hiddenWhileLoading.add(placementId)
        // Always index 0, whatever slot the ad was shown in.
        emitUi(placementId, BannerPlaceEvent(placementId, 0))
        if (destroy) {
            // The view is detached from its parent before destroy, so no layout keeps a destroyed
            // AdView.
            banners.remove(placementId)?.let { (it.parent as? android.view.ViewGroup)?.removeView(it); it.destroy() }
            natives.remove(placementId)?.destroy()
        }
    }

    /**
     * The screens call it as they attach the loaded ad of a place at index. The place's state stays
     * that loaded ad, so a screen that listens again (back from the background) puts the same ad
     * back in its slot rather than a placeholder.
     */
    @Suppress("UNUSED_PARAMETER")
    fun markShown(config: AdConfig, index: Int) = Unit

    /**
     * Shows the loaded interstitial of a place. Its end comes as a FullScreenAdResult in events:
     * after the ad is closed, or at once with the reason no ad showed.
     */
    fun showInterstitial(activity: Activity, placementId: String) {
        val config = getAdUnit(placementId)
        // Taken out before showing: an interstitial shows once, and isLoaded is then false, so the
        // next loadAd fetches a new one.
        val ad = interstitials.remove(placementId)
        if (!config.enable || ad == null) {
            // Disabled wins over not loaded when both hold.
            val failure = if (!config.enable) AdShowFailure.Disabled else AdShowFailure.NotLoaded
            fullScreenFlow.tryEmit(InterstitialFailedEvent(placementId, config.enable))
            adStateFlow.tryEmit(AdsState.Damaged(placementId, failure))
            eventsFlow.tryEmit(FullScreenAdResult(placementId, failure))
            // Only an enabled place reloads. If it is already loading, loadAd returns at once.
            if (config.enable) loadAd(activity, placementId)
            return
        }
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdShowedFullScreenContent() {
                fullScreenFlow.tryEmit(InterstitialShownEvent(placementId))
            }

            override fun onAdImpression() {
                eventsFlow.tryEmit(AdImpressionEvent(placementId))
            }

            override fun onAdClicked() {
                onClicked(placementId)
            }

            override fun onAdDismissedFullScreenContent() {
                // AdShowed comes when the ad is closed, not when it appears. That is also when the
                // screen's FullScreenAdResult succeeds.
                adStateFlow.tryEmit(AdsState.AdShowed)
                eventsFlow.tryEmit(FullScreenAdResult(placementId, null))
                // Without autoLoadAfterDismiss the place stays empty until someone calls loadAd
                // again.
                if (config.autoLoadAfterDismiss) loadAd(activity, placementId)
            }

            // A failed show does not reload the place.
            override fun onAdFailedToShowFullScreenContent(error: com.google.android.gms.ads.AdError) {
                fullScreenFlow.tryEmit(InterstitialFailedEvent(placementId, false))
                adStateFlow.tryEmit(AdsState.Damaged(placementId, AdShowFailure.Error))
                eventsFlow.tryEmit(FullScreenAdResult(placementId, AdShowFailure.Error))
            }
        })
        // Sent before show(), so listeners hear AdWillShow before any callback of this ad.
        adStateFlow.tryEmit(AdsState.AdWillShow)
        ad.show(activity)
    }

    private fun isLoaded(placementId: String): Boolean =
        placementId in banners || placementId in natives || placementId in interstitials

    private fun loadBanner(activity: Activity, config: BannerAdConfig) {
        val place = config.placeName
        val metrics = activity.resources.displayMetrics
        // Screen width in whole dp, for example 1080 px at density 2.75 gives 392 dp.
        val widthDp = (metrics.widthPixels / metrics.density).toInt()
        val adView = AdView(activity)
        adView.setAdUnitId(config.adIdV1.value)
        // A bannerInlineMaxHeight above 0 requests an inline adaptive banner at most that many dp
        // high. Zero or less requests the anchored adaptive size for the current orientation.
        adView.setAdSize(
            if (config.bannerInlineMaxHeight > 0) AdSize.getInlineAdaptiveBannerAdSize(widthDp, config.bannerInlineMaxHeight)
            else AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, widthDp)
        )
        adView.setAdListener(object : AdListener() {
            override fun onAdLoaded() {
                // The banner is stored before onLoaded, since loadedState reads it from banners.
                loading.remove(place)
                banners[place] = adView
                eventsFlow.tryEmit(AdLoadedEvent(place, false))
                onLoaded(place)
            }

            override fun onAdFailedToLoad(error: LoadAdError) = onLoadFailed(place, error)

            override fun onAdImpression() {
                eventsFlow.tryEmit(AdImpressionEvent(place))
            }

            override fun onAdClicked() {
                onClicked(place)
            }

            override fun onAdOpened() {
                eventsFlow.tryEmit(AdOpenEvent(place))
            }
        })
        // Marked loading before the request starts, so a loadAd made meanwhile is skipped.
        loading.add(place)
        adView.loadAd(AdRequest.Builder().build())
    }

    private fun loadNative(activity: Activity, config: NativeAdConfig) {
        val place = config.placeName
        // Native ads report only load, failure and clicks. No impression or open events come from
        // them.
        val loader = AdLoader.Builder(activity, config.adIdV1.value)
            .forNativeAd { ad ->
                loading.remove(place)
                natives[place] = ad
                eventsFlow.tryEmit(AdLoadedEvent(place, false))
                onLoaded(place)
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) = onLoadFailed(place, error)

                override fun onAdClicked() {
                    onClicked(place)
                }
            })
            .build()
        loading.add(place)
        loader.loadAd(AdRequest.Builder().build())
    }

    private fun loadInterstitial(activity: Activity, config: SimpleAdConfig) {
        val place = config.placeName
        loading.add(place)
        InterstitialAd.load(activity, config.adIdV1.value, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            // An interstitial only becomes loaded. It never reaches onLoaded or uiResources.
            override fun onAdLoaded(ad: InterstitialAd) {
                loading.remove(place)
                interstitials[place] = ad
                eventsFlow.tryEmit(AdLoadedEvent(place, false))
            }

            override fun onAdFailedToLoad(error: LoadAdError) = onLoadFailed(place, error)
        })
    }

    private fun onLoadFailed(place: String, error: LoadAdError) {
        loading.remove(place)
        hiddenWhileLoading.remove(place)
        // A slot that waited for this ad is hidden below. A place hidden while loading is
        // forgotten.
        val index = showWhenLoaded.remove(place)
        // Any code not listed maps to AdLoadResult.None.
        val type = when (error.code) {
            AdRequest.ERROR_CODE_NO_FILL -> AdLoadResult.NoFill.INSTANCE
            AdRequest.ERROR_CODE_NETWORK_ERROR -> AdLoadResult.NetworkError.INSTANCE
            AdRequest.ERROR_CODE_INVALID_REQUEST, AdRequest.ERROR_CODE_INTERNAL_ERROR -> AdLoadResult.Other.INSTANCE
            else -> AdLoadResult.None.INSTANCE
        }
        // The second argument is true only for a network error.
        eventsFlow.tryEmit(AdLoadFailedEvent(place, error.code == AdRequest.ERROR_CODE_NETWORK_ERROR, error.code, type))
        // Only a slot that waited hears of the failure. Otherwise the place's state is left as it
        // was.
        if (index != null) emitUi(place, BannerPlaceEvent(place, index))
    }

    /**
     * A banner or native ad has loaded: it goes to the slot waiting for it, or with none waiting
     * becomes the place's state, which a screen that listens later receives (the home's home_bottom).
     */
    private fun onLoaded(place: String) {
        // Both marks are removed before deciding, so neither outlives this load.
        val hidden = hiddenWhileLoading.remove(place)
        val index = showWhenLoaded.remove(place)
        // With no waiting slot and not hidden, the ad is stored as the state at index 0 without
        // being emitted. The next listener gets it through the replay.
        if (index != null) emitLoaded(place, index) else if (!hidden) loadedState(place, 0)?.let { states[place] = it }
    }

    private fun loadedState(place: String, index: Int): SealedRoot? {
        val config = getAdUnit(place)
        // The config's type must match the map that holds the ad. If remote config changed the
        // place's format since, nothing is shown.
        banners[place]?.let { if (config is BannerAdConfig) return BannerLoadedEvent(it, config, index) }
        natives[place]?.let { if (config is NativeAdConfig) return NativeLoadedEvent(it, config, index) }
        return null
    }

    private fun emitLoaded(place: String, index: Int) {
        loadedState(place, index)?.let { emitUi(place, it) }
    }

    private fun onClicked(place: String) {
        eventsFlow.tryEmit(AdClickEvent(place))
        clickedFlow.tryEmit(place)
    }

    private fun emitUi(place: String, state: SealedRoot) {
        // Stored first, so even a dropped tryEmit leaves the state for the next listener's replay.
        states[place] = state
        uiFlow.tryEmit(state)
    }
}
