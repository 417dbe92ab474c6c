/*
 * Starts Glide for the application and checks what the app module sets: the bitmap pool's size and
 * a loader for StorageReference models. Glide is torn down after each test so the next one builds
 * it anew.
 */
package com.elnetra.base.glide

import com.bumptech.glide.Glide
import com.google.firebase.storage.StorageReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MyAppGlideModuleTest {

    @After
    fun tearDown() = Glide.tearDown()

    @Test
    fun glideStartsThroughTheAppModule() {
        val glide = Glide.get(RuntimeEnvironment.getApplication())

        // the module's 30 MiB bitmap pool, and its loader for storage references
        assertEquals(30L * 1024 * 1024, glide.bitmapPool.maxSize)
        assertTrue(glide.registry.getModelLoaders(StorageReference("codes/code.png")).isNotEmpty())
    }
}
