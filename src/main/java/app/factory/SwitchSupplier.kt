/*
 * Computes and returns one value from an untyped target, chosen by caseId, in the same
 * cast-then-act style as ClickHandler; ids other than 0 to 4 reach the last branch. Case 3 is the
 * only branch with logic of its own: it builds an SQLiteOpenHelper from a DatabaseConfig, picks
 * where the database file lives, and sets write-ahead logging before returning the helper.
 */
package app.factory

import android.database.sqlite.SQLiteOpenHelper
import app.ads.AdsTracker
import app.analytics.AnalyticsTracker
import app.common.IndexedCallback
import app.database.DatabaseConfig
import app.database.DatabaseHelper
import app.provider.ValueProvider
import utils.TimeUtils
import com.facebook.appevents.r_2
import com.elnetra.base.customviews.shimmer.ShimmerBannerAnchored
import java.io.File

/** Supplies a value computed from [target]; [caseId] selects which computation runs. */
class SwitchSupplier(@JvmField val target: Any?, @JvmField val caseId: Int) : () -> Any? {
    override fun invoke(): Any? = when (caseId) {
        0 -> ShimmerBannerAnchored.createBinding(target as ShimmerBannerAnchored)
        1 -> (target as ValueProvider).provide()
        2 -> (target as Iterable<*>).iterator()
        3 -> {
            val config = target as DatabaseConfig
            val helper: SQLiteOpenHelper
            // A named database with useNoBackupDirectory set is passed by absolute path, so name
            // app.db becomes noBackupFilesDir/app.db; a null name or the flag off passes
            // config.name through unchanged.
            if (config.name != null && config.useNoBackupDirectory) {
                val noBackupFilesDir = config.context.noBackupFilesDir
                val absolutePath = File(noBackupFilesDir, config.name).absolutePath
                helper = DatabaseHelper(
                    config.context,
                    absolutePath,
                    IndexedCallback(22),
                    config.callback,
                    config.allowDataLoss
                )
            } else {
                helper = DatabaseHelper(
                    config.context,
                    config.name,
                    IndexedCallback(22),
                    config.callback,
                    config.allowDataLoss
                )
            }
            // Set before the helper is returned, so the setting is in place before any caller
            // opens the database.
            helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
            helper
        }

        4 -> TimeUtils.create((target as AdsTracker).source)
        else -> r_2((target as AnalyticsTracker).context)
    }
}
