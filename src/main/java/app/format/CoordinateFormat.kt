package app.format

import java.util.Locale

/** A coordinate as a code holds it: six decimals, with a dot whatever the language. */
fun formatCoordinate(value: Double): String = String.format(Locale.US, "%.6f", value)
