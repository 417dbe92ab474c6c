package util

import android.net.Uri

/**
 * The text of a location result: these coordinates ("lat,lng"), and on a second line the place
 * name when the code's [rawValue] carries one (geo:lat,lng?q=name).
 */
fun String.formatLocationText(rawValue: String): String {
    // Without "?q=" the name is empty and the coordinates stand alone. A name equal to them is not
    // repeated.
    val name = Uri.decode(rawValue.substringAfter("?q=", ""))
    return if (name.isBlank() || name == this) this else "$this\n$name"
}
