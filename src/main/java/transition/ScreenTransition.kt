package transition

/** How a screen enters the main activity's container. */
enum class ScreenTransition {
    /** A detail screen: slides in over the one below and back out on return. */
    DETAIL,
}
