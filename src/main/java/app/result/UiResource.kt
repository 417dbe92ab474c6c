package app.result

/** What a screen shows of a piece of work: still loading, its result, or an [ErrorResult]. */
sealed class UiResource<out T> {

    /**
     * Holds no data, and every Loading is a separate instance, so check it by type.
     */
    class Loading<out T> : UiResource<T>()

    class Success<out T>(val data: T) : UiResource<T>()
}
