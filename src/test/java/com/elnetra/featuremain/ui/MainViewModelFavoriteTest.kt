/*
 * Saves a scanned URL through a MainViewModel built by the app's own Hilt graph, then asks
 * loadItemCode to toggle its star. It checks that the callback, the current code and the stored
 * row all show the URL as a favourite.
 */
package com.elnetra.featuremain.ui

import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import di.mainViewModelOf
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainViewModelFavoriteTest {

    @Test
    fun aSavedScanBecomesTheResultAndItsStarTogglesInHistory() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val viewModel = mainViewModelOf(activity)
        // The code is created with favourite false, so a true answer shows that the toggle flipped
        // it.
        val url = ItemCode.UrlCode(CodeType.URL(), "https://example.org", 256, "", false, 1_000L, true, "", "https://example.org")
        runBlocking { viewModel.saveItemCode(url) }
        assertEquals("https://example.org", (viewModel.itemCode as ItemCode.UrlCode).url)

        // The star of a result screen (ResultScanClickAction 1) answers with the stored state.
        var starred: Boolean? = null
        viewModel.loadItemCode(viewModel.itemCode) { starred = it as Boolean }
        // The callback arrives through the main looper after background work, so the looper is
        // idled for up to five seconds.
        val deadline = System.currentTimeMillis() + 5_000
        while (starred == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertEquals(true, starred)
        assertTrue(viewModel.itemCode.favorite)
        // single fails if saving wrote the URL twice.
        val stored = runBlocking { viewModel.itemCodeRepository.getAllItems().first() }
        assertTrue(stored.single { it.rawValue == "https://example.org" }.favorite)
    }
}
