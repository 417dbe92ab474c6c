/*
 * Reads the stored format ad-id setting from the repository's preference store and turns it into a
 * FormatAdIdConfig. The type checks compare ConfigFormatAdIdModel::class against primitive
 * classes, and it matches none of them, so only the final branch runs: it reads a JSON string and
 * decodes it with Moshi. Each non-null field of the decoded model goes through one
 * AdIdConfigMapper. If the string is blank, fails to parse or decodes to null, FormatAdIdConfig(0)
 * is returned.
 */
package app.phonecode.settings

import formatconfig.FormatAdIdConfig
import admapping.AdIdConfigMapper
import com.elnetra.base.config.remote.model.formatadid.ConfigFormatAdIdModel
import config.KeyParam
import kotlinx.coroutines.CoroutineScope
import kotlin.reflect.KClass

class AdIdConfigLoader(private val repository: RemoteConfigState) {
    suspend fun invokeSuspend(scope: CoroutineScope): FormatAdIdConfig {
        val jsonListStore = this.repository.store
        val lazyPrefs = jsonListStore.getLazyPrefs()
        val moshi = jsonListStore.moshi
        val keyParam = KeyParam.FormatAdId
        val type: KClass<*> = ConfigFormatAdIdModel::class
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
            // Any exception from reading or parsing becomes null, so malformed JSON falls through
            // to FormatAdIdConfig(0) instead of failing the coroutine.
            value = try {
                val json = lazyPrefs.getString(keyParam.key)
                if (!json.isBlank()) {
                    moshi.adapter(ConfigFormatAdIdModel::class.java).fromJson(json)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }
        // The safe cast also turns a value of any other type into null.
        val configFormatAdIdModel = value as? ConfigFormatAdIdModel
        if (configFormatAdIdModel == null) {
            return FormatAdIdConfig(0)
        }
        val mapper = AdIdConfigMapper()
        // Arguments keep the model's field order, and a field absent from the JSON stays null
        // rather than being mapped.
        return FormatAdIdConfig(
            configFormatAdIdModel.b?.let { mapper.map(it) },
            configFormatAdIdModel.ns?.let { mapper.map(it) },
            configFormatAdIdModel.nmf?.let { mapper.map(it) },
            configFormatAdIdModel.o?.let { mapper.map(it) },
            configFormatAdIdModel.i?.let { mapper.map(it) },
            configFormatAdIdModel.r?.let { mapper.map(it) },
            configFormatAdIdModel.ri?.let { mapper.map(it) }
        )
    }
}
