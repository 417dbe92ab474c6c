/*
 * Checks that a file in the cache directory becomes a content URI under the declared authority and
 * can be read back through the content resolver.
 */
package com.elnetra.base.glide

import androidx.core.content.FileProvider
import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GenericFileProviderTest {

    @Test
    fun sharesASavedImageThroughTheDeclaredProvider() {
        val context: Context = RuntimeEnvironment.getApplication()
        // Three known bytes, so the size read back shows that the URI reached this file.
        val file = File(context.cacheDir, "code.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }

        val uri = FileProvider.getUriForFile(context, AUTHORITY, file)

        assertEquals("content", uri.scheme)
        assertEquals(AUTHORITY, uri.authority)
        val read = context.contentResolver.openInputStream(uri)!!.use { it.readBytes() }
        assertEquals(3, read.size)
    }

    private companion object {
        /**
         * This must match the authority of a declared provider, or getUriForFile throws.
         */
        const val AUTHORITY = "com.elnetra.featuremain.provider"
    }
}
