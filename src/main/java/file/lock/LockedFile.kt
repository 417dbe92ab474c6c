/*
 * Gives every LockedFile with the same filename one shared ReentrantLock, created on first use
 * under monitor, plus a journal holder when requested.
 */
package file.lock

import app.media.ValueHolder

import java.util.concurrent.locks.ReentrantLock

class LockedFile(filename: String, journaled: Boolean) {
  val lock: ReentrantLock = synchronized(monitor) { locksByName.getOrPut(filename) { ReentrantLock() } }
  val journal: ValueHolder? = if (journaled) ValueHolder(filename) else null

  companion object {
    val monitor = LockMonitor(0)
    val locksByName = mutableMapOf<String, ReentrantLock>()
  }
}
