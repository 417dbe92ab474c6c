/*
 * Runs MatchState.generate against the app's item database and a MainViewModel built by hand from
 * the generated singleton component's providers. It then decodes the saved PNG to check the
 * content and the format. generate reports a Status through a callback that reaches the main
 * looper, so the helper pumps that looper until the status arrives. The database is closed after
 * each test.
 */
package app.state

import app.history.idle
import app.history.decodeSavedPng
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import app.executor.AppExecutors
import app.items.data.ItemCodeDataToEntityMapper
import app.items.data.ItemEntityMapper
import app.items.data.ItemRepositoryImpl
import app.search.Status
import com.elnetra.base.BaseApp
import com.elnetra.featuremain.local.ItemCodeLocalDatabase
import com.elnetra.featuremain.ui.MainViewModel
import com.google.zxing.BarcodeFormat
import di.SingletonComponentImpl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** The code generator as the create forms call it (QrScanTask, GenerateCoroutine). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MatchStateTest {
    private val app = RuntimeEnvironment.getApplication() as BaseApp
    private val graph = app.generatedComponent() as SingletonComponentImpl
    private val database = ItemCodeLocalDatabase.getDatabase(app)
    /**
     * The view model gets the same database through its repository, so the generator's save and
     * the status it posts land where the tests read them.
     */
    private val viewModel = MainViewModel(
        SavedStateHandle(),
        graph.remoteConfigProvider.get(),
        graph.appPreferencesProvider.get(),
        ItemRepositoryImpl(database.itemCodeDao(), ItemCodeDataToEntityMapper(), ItemEntityMapper(), AppExecutors())
    )

    @After
    fun closeDatabase() = database.close()

    /** Runs the generator and waits for the status it reports on the main thread. */
    private fun generate(content: String, formatName: String, isQrCode: Boolean): Status {
        // This stays null until the callback runs; the loop below watches it.
        var status: Status? = null
        MatchState(app, viewModel).generate(content, formatName, isQrCode) { status = it }
        // A 20-second wall-clock bound means a generator that never reports fails at status!!
        // below instead of hanging the run.
        val deadline = System.currentTimeMillis() + 20_000
        while (status == null && System.currentTimeMillis() < deadline) {
            // Idling delivers work posted to the main looper, the callback included. The sleep
            // gives background threads time to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // One more idle after the status arrives lets anything posted after the callback run
        // before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
        return status!!
    }

    @Test
    fun aQrCodesContentIsSavedAsAPngThatDecodesBackToIt() {
        val content = "WIFI:S:home;T:WPA;P:secret;;"
        // The format is passed as the name of a zxing BarcodeFormat constant, and true selects the
        // QR path.
        assertEquals(Status.Complete.INSTANCE, generate(content, "QR_CODE", true))
        val decoded = app.decodeSavedPng(200)
        assertEquals(BarcodeFormat.QR_CODE, decoded.barcodeFormat)
        assertEquals(content, decoded.text)
        // The status reaches the main view model too, which the result screens observe.
        assertEquals(Status.Complete.INSTANCE, viewModel.errorStateReadOnly.value)
    }

    @Test
    fun anEan13IsDrawnAndOneWithAWrongCheckDigitIsRefused() {
        assertEquals(Status.Complete.INSTANCE, generate("5901234123457", "EAN_13", false))
        val decoded = app.decodeSavedPng(200)
        assertEquals(BarcodeFormat.EAN_13, decoded.barcodeFormat)
        assertEquals("5901234123457", decoded.text)

        // Check digit of 590123412345: weights 1 and 3 alternate from the left, giving
        // 5+27+0+3+2+9+4+3+2+9+4+15 = 83, and (10 - 3) % 10 = 7. A final 8 breaks the checksum, so
        // Error is reported and the view model's error state follows.
        assertEquals(Status.Error.INSTANCE, generate("5901234123458", "EAN_13", false))
        assertEquals(Status.Error.INSTANCE, viewModel.errorStateReadOnly.value)
    }
}
