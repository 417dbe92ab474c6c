/*
 * Frame counts and times gathered for one activity, built when it pauses.
 */
package app.perf

data class RenderingMetrics(
    val totalFrames: Long,
    val slowFrames: Long,
    val frozenFrames: Long,
    val totalFreezeTimeMs: Long,
    val foregroundTimeMs: Long?,
)
