package work

import app.dialogs2.BaseSizedDialogFragment

/** Whether remote config lays the dialog edge to edge (kind 2: the rating sheet). */
class EdgeToEdgeCheck(private val target: Any, private val kind: Int) : () -> Boolean {
    /**
     * Reads the config on every call, so a newly fetched value applies the next time it is asked.
     */
    override fun invoke(): Boolean = (target as BaseSizedDialogFragment).remoteConfigRepository.config().edgeToEdgeEnabled
}
