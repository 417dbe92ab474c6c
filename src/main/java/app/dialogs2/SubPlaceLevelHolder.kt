/*
 * Property delegate that stores a Fragment property in its arguments Bundle, keyed by the
 * property's name. Writes choose a typed put from the value's runtime type; reads cast unchecked.
 */
package app.dialogs2

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import java.io.Serializable
import kotlin.reflect.KProperty

internal class SubPlaceLevelHolder {
    @Suppress("UNCHECKED_CAST")
    operator fun <T> getValue(thisRef: Fragment, property: KProperty<*>): T {
        val key = property.name
        // A missing key or a stored null throws. The value is cast to the property's type.
        return thisRef.arguments?.get(key) as T?
            ?: throw IllegalStateException("Property ${property.name} could not be read")
    }

    operator fun setValue(thisRef: Fragment, property: KProperty<*>, value: Any?) {
        // Creates and attaches an arguments Bundle on the first write when the fragment has none.
        val args = thisRef.arguments ?: Bundle().also { thisRef.arguments = it }
        val key = property.name
        // Order matters: String before CharSequence and Bundle before Parcelable pick the narrower
        // put; null and other types reach putSerializable, where a non-Serializable value fails
        // the cast.
        when (val v = value) {
            is Boolean -> args.putBoolean(key, v)
            is String -> args.putString(key, v)
            is Int -> args.putInt(key, v)
            is Short -> args.putShort(key, v)
            is Long -> args.putLong(key, v)
            is Byte -> args.putByte(key, v)
            is ByteArray -> args.putByteArray(key, v)
            is Char -> args.putChar(key, v)
            is CharArray -> args.putCharArray(key, v)
            is CharSequence -> args.putCharSequence(key, v)
            is Float -> args.putFloat(key, v)
            is Bundle -> args.putBundle(key, v)
            is Parcelable -> args.putParcelable(key, v)
            else -> args.putSerializable(key, v as Serializable?)
        }
    }
}
