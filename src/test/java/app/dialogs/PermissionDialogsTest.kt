/*
 * Shows each permission dialog on a fresh AppCompatActivity, taps its buttons through the views,
 * and checks which callback ran and whether the dialog was removed. The settings dialog is also
 * checked for which parts of its message are bold.
 */
package app.dialogs

import android.graphics.Typeface
import android.os.Looper
import android.text.Spanned
import android.text.style.StyleSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.elnetra.featuremain.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The permission dialogs: the camera one (scan) and the open-settings one (location for the Wi-Fi and location forms). */
@RunWith(RobolectricTestRunner::class)
class PermissionDialogsTest {

    /**
     * The theme is set before setup runs onCreate, so it is in force when the views are inflated.
     */
    private fun <T : DialogFragment> show(dialog: T): T {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        val activity = controller.get()
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        controller.setup()
        dialog.show(activity.supportFragmentManager, "dialog")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    /**
     * Idling after the click runs any work queued on the main looper, such as the dismissal,
     * before the checks.
     */
    private fun tap(dialog: DialogFragment, id: Int) {
        dialog.requireView().findViewById<TextView>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun cameraDeniedAllowRunsTheActionAndCancelDoesNot() {
        var allowed = 0
        val allow = show(PermissionDeniedDialog().apply { onAllowAction = { allowed++ } })
        tap(allow, R.id.tvAllow)
        assertEquals(1, allowed)
        assertFalse(allow.isAdded)

        // The same counter is shared, so its still reading 1 shows that cancel ran no action.
        val cancel = show(PermissionDeniedDialog().apply { onAllowAction = { allowed++ } })
        tap(cancel, R.id.tvCancel)
        assertEquals(1, allowed)
        assertFalse(cancel.isAdded)
    }

    @Test
    fun openSettingBoldsTheStepsAndOpensOnlyOnItsOwnText() {
        var opened = false
        val dialog = show(OpenSettingDialog().apply { onOpenSettingAction = { opened = true } })
        val message = dialog.requireView().findViewById<TextView>(R.id.tv_msg).text as Spanned
        // Only spans with the BOLD style count, each turned into the text it covers, and the list
        // is compared in the order getSpans returns them.
        val bold = message.getSpans(0, message.length, StyleSpan::class.java)
            .filter { it.style == Typeface.BOLD }
            .map { message.subSequence(message.getSpanStart(it), message.getSpanEnd(it)).toString() }
        assertEquals(listOf(dialog.getString(R.string.all_setting), dialog.getString(R.string.tv_permission),
            dialog.getString(R.string.tv_location_access)), bold)

        tap(dialog, R.id.tvOpenSetting)
        assertTrue(opened)
        tap(dialog, R.id.tvCancel)
        assertFalse(dialog.isAdded)
    }
}
