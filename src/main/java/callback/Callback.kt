package callback

/** Receives what a screen's full-screen ad step hands on once it is over. */
fun interface Callback {
    /**
     * payload is nullable; each caller decides what, if anything, it passes.
     */
    fun onResult(payload: Any?)
}
