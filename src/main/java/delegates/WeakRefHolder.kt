package delegates

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

/**
 * A property delegate that holds its value weakly: reading gives null once the value is collected.
 * [kind] is the case number the shrunk original dispatched on; this holder has the one behaviour.
 */
class WeakRefHolder<T>(val kind: Int) {
    var reference: WeakReference<T?> = WeakReference(null)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()

    /**
     * Each write wraps the value in a new WeakReference. Writing null empties it, so the next read
     * gives null.
     */
    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        reference = WeakReference(value)
    }
}
