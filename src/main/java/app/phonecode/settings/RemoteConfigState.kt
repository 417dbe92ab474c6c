package app.phonecode.settings

import android.content.Context
import app.analytics.AnalyticsManager
import app.telemetry.JsonListStore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import config.KeyParam
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * The remote config repository with its state: Firebase Remote Config with the in-app defaults,
 * fetched with a 10 s timeout; the JSON values are kept in [store] for the loaders beside it.
 */
@Singleton
class RemoteConfigState @Inject constructor(
    val context: Context,
    val store: JsonListStore,
    /** The analytics the fetch timeout is logged to. */
    val remoteConfig: AnalyticsManager,
    val scopeHolder: CoroutineScope,
) {
    /** Set once the fetch has answered or the timeout has passed. */
    @Volatile
    var fetched = false

    /**
     * With replay 1, a collector that arrives after completion still gets Completed.
     */
    val events = MutableSharedFlow<RemoteConfigEvent>(replay = 1)

    /**
     * Built on first use, so nothing is read from remote config until something asks for a value.
     */
    val firebaseRemoteConfig: FirebaseRemoteConfig by lazy { RemoteConfigDefaultsProvider(2).invoke() as FirebaseRemoteConfig }

    /** Starts the fetch; events gets Completed when it answers or after the timeout. */
    fun fetch() {
        // The timeout runs alongside the fetch, so Completed can arrive from either one.
        scopeHolder.launch { RemoteConfigTimeoutTask(this@RemoteConfigState).invokeSuspend(this) }
        // Only success is handled here; on failure the timeout task is what completes the wait.
        firebaseRemoteConfig.fetchAndActivate().addOnSuccessListener { RemoteConfigCallback(this, 0).invoke(it) }
    }

    /**
     * Reads the current values on every call, so results change once a fetch is activated.
     */
    fun config(): AppConfig = firebaseRemoteConfig.run {
        AppConfig(
            enableHandleCrash = getBoolean(KeyParam.EnableHandleCrash.key),
            endSessionAfterBackground = getBoolean(KeyParam.EndSessionAfterBackground.key),
            useRestart = getBoolean(KeyParam.UseRestart.key),
            restartAfter = getLong(KeyParam.RestartAfter.key),
            showAdOnStop = getBoolean(KeyParam.ShowAdOnStop.key),
            edgeToEdgeEnabled = getBoolean(KeyParam.EdgeToEdgeEnabled.key),
            useStrokeButtons = getBoolean(KeyParam.ResultStrokeButtons.key),
            resultScreenType = getString(KeyParam.ResultScreenType.key),
        )
    }

    /** config(), as the main activity reads it. */
    val config: AppConfig get() = config()

    /** The language screen a first run opens: 2 the second one, else the first. */
    val languageVariant: Int get() = firebaseRemoteConfig.getLong(KeyParam.LanguageVariant.key).toInt()

    fun loadLanguageConfig() = LanguageConfig(
        firebaseRemoteConfig.getBoolean(KeyParam.LanguagePreloadAd.key),
        firebaseRemoteConfig.getBoolean(KeyParam.LanguageHideBottomAd.key),
    )

    /**
     * The hint delay is narrowed to an Int, so only its low 32 bits are kept.
     */
    fun getLanguageV2Config() = app.config.LanguageV2Config(firebaseRemoteConfig.getLong(KeyParam.LanguageV2HintDelay.key).toInt())

    fun getIntroSettings() = IntroSettings(
        firebaseRemoteConfig.getBoolean(KeyParam.ShowIntro.key),
        firebaseRemoteConfig.getLong(KeyParam.IntroVariant.key).toInt(),
    )

    /**
     * Read again on each access, so it follows the latest activated value.
     */
    val uiSettings get() = UiSettings(firebaseRemoteConfig.getBoolean(KeyParam.IntroSwipeToNext.key))

    /**
     * The Long is narrowed to an Int on each access, keeping only its low 32 bits.
     */
    val homeSettings get() = HomeSettings(firebaseRemoteConfig.getLong(KeyParam.StartTab.key).toInt())

    fun getIntroConfig() = IntroConfig(firebaseRemoteConfig.getLong(KeyParam.IntroAutoCloseSeconds.key).toInt())

    /**
     * Each access builds a new object from the current values.
     */
    val settings get() = IntroV3Settings(
        pages(KeyParam.IntroV3BottomAdPages), pages(KeyParam.IntroV3FullAdPages),
        firebaseRemoteConfig.getBoolean(KeyParam.IntroV3FullAdPageAction.key),
    )

    /**
     * Entries that are not whole numbers are dropped; for example, "1, 3,x" gives [1, 3].
     */
    private fun pages(key: KeyParam) = firebaseRemoteConfig.getString(key.key).split(',').mapNotNull { it.trim().toIntOrNull() }
}
