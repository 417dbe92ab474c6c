/*
 * Loads the default native UI setting the same way the ad-id loader does: it reads the JSON string
 * under KeyParam.NativeUiDefault and decodes it into ConfigNativeUiDefaultModel with the store's
 * Moshi instance. Blank or unparsable input gives NativeUiConfig(0). Otherwise the model goes to a
 * NativeUiConfigMapper built with the repository's context.
 */
package app.phonecode.settings

import com.elnetra.base.config.remote.model.confignativeuidefault.ConfigNativeUiDefaultModel
import config.KeyParam
import kotlinx.coroutines.CoroutineScope
import nativemapping.NativeUiConfigMapper
import nativeui.NativeUiConfig
import kotlin.reflect.KClass

class NativeUiConfigLoader(private val repository: RemoteConfigState) {
    suspend fun invokeSuspend(scope: CoroutineScope): Any {
        val remoteConfigState = this.repository
        val jsonListStore = remoteConfigState.store
        val lazyPrefs = jsonListStore.getLazyPrefs()
        val moshi = jsonListStore.moshi
        val keyParam = KeyParam.NativeUiDefault
        val type: KClass<*> = ConfigNativeUiDefaultModel::class
        val value: Any?
        if (type == String::class) {
            value = lazyPrefs.getString(keyParam.key)
        } else if (type == Int::class) {
            value = lazyPrefs.getLong(keyParam.key).toInt()
        } else if (type == Boolean::class) {
            value = lazyPrefs.getBoolean(keyParam.key)
        } else if (type == Float::class) {
            value = lazyPrefs.getDouble(keyParam.key).toFloat()
        } else if (type == Double::class) {
            value = lazyPrefs.getDouble(keyParam.key)
        } else if (type == Long::class) {
            value = lazyPrefs.getLong(keyParam.key)
        } else {
            // Parse and read exceptions are swallowed into null, which later selects the
            // NativeUiConfig(0) fallback.
            value = try {
                val json = lazyPrefs.getString(keyParam.key)
                if (!json.isBlank()) {
                    moshi.adapter(ConfigNativeUiDefaultModel::class.java).fromJson(json)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }
        val configNativeUiDefaultModel = value as? ConfigNativeUiDefaultModel
        // The return type is Any because the two branches yield the fallback object and whatever
        // the mapper returns.
        return if (configNativeUiDefaultModel == null) NativeUiConfig(0) else NativeUiConfigMapper(remoteConfigState.context).map(configNativeUiDefaultModel)
    }
}
