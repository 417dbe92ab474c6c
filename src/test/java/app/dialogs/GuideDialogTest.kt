/*
 * Adds GuideDialog to a plain FragmentActivity and idles the main looper so the sheet shows. It
 * checks that the dismiss action has not run until the allow button is tapped, after which it has
 * run once and the dialog is gone.
 */
package app.dialogs

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The camera guide (job 3) as the scan screen shows it: an expanded bottom sheet that "allow" ends. */
@RunWith(RobolectricTestRunner::class)
class GuideDialogTest {

    @Test
    fun theGuideShowsExpandedAndAllowEndsIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val guide = GuideDialog()
        var finished = 0
        guide.onDismissAction = { finished++ }

        // commitNow adds the fragment at once, and the idle then lets the dialog finish showing.
        activity.supportFragmentManager.beginTransaction().add(guide, "guide").commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        val sheet = guide.dialog as BottomSheetDialog
        assertTrue(sheet.isShowing)
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, sheet.behavior.state)
        assertEquals(0, finished)

        // The idle after the tap lets the dismissal complete before the counts are read.
        guide.binding.tvAllow.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, finished)
        assertFalse(guide.isAdded)
    }
}
