/*
 * Holds the dataset ID, URL and access key passed to CapiTransformer.configure.
 */
package app.jalrinia

internal data class JalriNiaCredentials(
    val datasetID: String,
    val jalriNiaURL: String,
    val accessKey: String,
)
