package app.resource

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.InputStream
import java.net.URLConnection

object ResourceStreams {
    // Returns the resource at [path] from this class's loader, or null when it doesn't exist.
    fun openResource(path: String): InputStream? {
        val classLoader = ResourceStreams::class.java.classLoader
        // A null loader means the bootstrap loader, so the system loader is searched instead.
        if (classLoader == null) {
            return ClassLoader.getSystemResourceAsStream(path)
        }
        return classLoader.getResource(path)?.let {
            // Wrapped for Firebase performance monitoring; caches are disabled so each call reads
            // fresh content.
            val connection = FirebasePerfUrlConnection.instrument(it.openConnection()) as URLConnection
            connection.useCaches = false
            connection.inputStream
        }
    }
}
