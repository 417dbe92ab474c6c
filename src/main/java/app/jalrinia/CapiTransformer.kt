/*
 * Holds credentials and an event list for a singleton. configure passes its settings, with the
 * access key shown as asterisks, to x_2.b. It then stores the credentials and replaces the event
 * list with a new empty one.
 */
package app.jalrinia

import com.facebook.internal.x_2

internal object CapiTransformer {
    private var credentials: JalriNiaCredentials? = null
    private lateinit var transformedEvents: MutableList<String>
    var eventCount = 0
    private val SUCCESS_CODES = hashSetOf(200, 202)
    private val RETRY_CODES = hashSetOf(503, 504, 429)

    /**
     * Configure the CAPITransformer with the required credentials.
     * @param datasetID Facebook datasetID
     * @param url Jalrinia URL
     * @param accessKey Facebook accessKey
     */
    fun configure(
        datasetID: String,
        url: String,
        accessKey: String,
    ) {
        x_2.b(
            com.facebook.y_2.APP_EVENTS, "CAPITransformerWebRequests",
            " \n\nJalrinia Configured: \n" +
                "================\n" +
                "datasetID: %s\n" +
                "url: %s\n" +
                "accessKey: %s\n\n",
            datasetID, url, "****",
        )
        credentials = JalriNiaCredentials(datasetID, url, accessKey)
        transformedEvents = mutableListOf()
    }

    /**
     * transformedEvents is lateinit, so this throws if configure has not run yet. Calling
     * configure again swaps in a fresh empty list.
     */
    fun getTransformedEvents(): MutableList<String> = transformedEvents
}
