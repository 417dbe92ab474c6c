package app.result

import java.io.Serializable

/** Represents an ERROR state of the resource */
class ErrorResult(
  /**
   * Message about error that occurred during operation.
   */
  val message: String,
  val data: Serializable?
) : UiResource<Nothing>() {
  /**
   * Equality is by value over message and data, so two errors carrying the same text and payload
   * compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ErrorResult) return false

    if (data != other.data) return false
    if (message != other.message) return false

    return true
  }

  /**
   * Combines the same two fields as equals; a null payload contributes zero.
   */
  override fun hashCode(): Int {
    var result = data?.hashCode() ?: 0
    result = 31 * result + message.hashCode()
    return result
  }

  override fun toString(): String = "Error(data=$data, message=$message)"
}
