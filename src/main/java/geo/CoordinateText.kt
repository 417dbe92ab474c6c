package geo

/** A location's coordinates as the app stores them: "lat,lng". */
object CoordinateText {
    /**
     * No rounding or checks: join("1.5", "2") gives "1.5,2".
     */
    @JvmStatic
    fun join(latitude: String, longitude: String): String = "$latitude,$longitude"
}
