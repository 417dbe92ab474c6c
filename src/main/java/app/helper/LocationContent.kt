package app.helper

/** The content of a location's code: a geo URI of [latitude] and [longitude]. */
fun locationContent(latitude: String, longitude: String): String = "geo:$latitude,$longitude"
