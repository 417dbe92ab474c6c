/*
 * Builds a TopicsRepository on the TopicsApi backend that matches the device's SDK extension
 * version, or failing that its AdServices version, and returns null when neither version is high
 * enough. TopicsRepository extends this class, so the factory lives in the companion.
 */
package topics

import android.adservices.topics.TopicsManager
import android.content.Context
import app.adservices.AdServicesGuard
import app.adservices.SdkVersions
import topics.api.TopicsApi
import topics.api.TopicsApiAdServicesV11
import topics.api.TopicsApiAdServicesV9
import topics.api.TopicsApiPlatform

abstract class TopicsRepositoryProvider {

    companion object {

        // Picks the topics implementation that the available AdServices version supports.
        @JvmStatic
        fun createRepository(context: Context): TopicsRepository? {
            // The when tests run top to bottom and the first match wins, so the >= 11 branch must
            // stay above >= 5; e.g. extension version 7 skips the first branch, lands in the
            // second and passes 4.
            val topicsApi: TopicsApi? = when {
                SdkVersions.extensionVersion() >= 11 -> {
                    val topicsApi: TopicsManager =
                        context.getSystemService(TopicsManager::class.java)
                    TopicsApiPlatform(topicsApi, 2)
                }
                SdkVersions.extensionVersion() >= 5 -> {
                    val topicsApi: TopicsManager =
                        context.getSystemService(TopicsManager::class.java)
                    TopicsApiPlatform(topicsApi, 4)
                }
                SdkVersions.extensionVersion() == 4 -> {
                    val topicsApi: TopicsManager =
                        context.getSystemService(TopicsManager::class.java)
                    TopicsApiPlatform(topicsApi, 3)
                }
                // Reached only when the extension version is below 4; e.g. extension 3 with
                // AdServices 10 builds TopicsApiAdServicesV9 under AdServicesGuard.
                SdkVersions.adServicesVersion() >= 11 -> {
                    AdServicesGuard.runAdServices(context, "TopicsManager", TopicsApiAdServicesV11(context))
                }
                SdkVersions.adServicesVersion() >= 9 -> {
                    AdServicesGuard.runAdServices(context, "TopicsManager", TopicsApiAdServicesV9(context))
                }
                else -> {
                    null
                }
            }
            // A null topicsApi gives a null repository; otherwise the api is passed to the
            // TopicsRepository constructor.
            return topicsApi?.let(::TopicsRepository)
        }
    }
}
