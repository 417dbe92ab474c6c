package app.semaphore

// Function instance that creates a new SemaphoreSegment with the given id after [prev].
val CREATE_SEGMENT = { id: Long, prev: SemaphoreSegment? -> SemaphoreSegment(id, prev, 0) }
