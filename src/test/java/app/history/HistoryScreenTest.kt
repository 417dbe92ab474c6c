package app.history

import android.Manifest
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ConfirmDeleteDialog
import app.galbelor.ResultGenerateFragment
import app.history.scan.QrcodeFilterAdapter
import app.home.scanner.ScanSettingsFragment
import app.wifi.result.WifiResultFragment
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.databinding.ItemHistoryCodeBinding
import com.elnetra.featuremain.ui.MainActivity
import com.elnetra.featuremain.ui.back
import com.elnetra.featuremain.ui.cameraSees
import com.elnetra.featuremain.ui.openCreateForm
import com.elnetra.featuremain.ui.settle
import com.elnetra.featuremain.ui.settleUntil
import com.elnetra.featuremain.ui.startFromLauncher
import com.elnetra.featuremain.ui.top
import com.google.android.material.textfield.TextInputEditText
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** History as the user reaches it: codes scanned and created through the app, then the home screen's history button. */
@RunWith(RobolectricTestRunner::class)
class HistoryScreenTest {
    /** The contents of the list's rows, top first. */
    private fun rows(list: RecyclerView): List<String> {
        // Measuring and laying out by hand makes the list bind its rows. childCount counts only
        // laid-out rows, and 4000 px is tall enough for every row here.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { ItemHistoryCodeBinding.bind(list.getChildAt(it)).tvContent.text.toString() }
    }

    /** Scans [text] with the stand-in camera from the home screen and goes back home from its result. */
    private fun scan(main: MainActivity, text: String) {
        cameraSees(text)
        // A scan leaves the home screen once its result opens.
        settleUntil { main.top() !is ScanSettingsFragment }
        // Frames stop before going back, so home doesn't scan the same code again on return.
        cameraSees(null)
        main.back()
    }

    @Test
    fun scannedAndCreatedCodesKeepTheirTabsAndFilterFavouriteDeleteAndOpen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val main = startFromLauncher().get()
        // The Wi-Fi kind is what the filter step keeps and what opens a Wi-Fi result screen later.
        val wifiText = "WIFI:S:home;T:WPA;P:secret;;"
        scan(main, "https://example.org")
        scan(main, wifiText)
        scan(main, "hello")
        // One code created: the create menu's URL kind, its form, back home from the created code
        main.openCreateForm(FormatOfCode.URL)
        main.findViewById<TextInputEditText>(R.id.edUrl).setText("www.example.com")
        main.findViewById<View>(R.id.tvCreate).performClick()
        settleUntil { main.top() is ResultGenerateFragment }
        // Back is pressed until home, however many screens the create flow stacked.
        while (main.top() !is ScanSettingsFragment) main.back()

        (main.top() as ScanSettingsFragment).binding.actions.secondAction.performClick()
        settle()
        val history = main.top() as HistoryFragment
        val toolbar = history.binding.layoutToolbar
        assertEquals(main.getString(R.string.all_history), toolbar.getTvTitle().text.toString())
        val list = history.requireView().findViewById<RecyclerView>(R.id.rcvScanHistory)
        // The scanned tab: newest first; the created code is on the other tab
        settleUntil { rows(list).size == 3 }
        // The last one scanned is first.
        assertEquals(listOf("hello", wifiText, "https://example.org"), rows(list))
        history.binding.tabLayout.getTabAt(1)!!.select()
        settle()
        val created = history.requireView().findViewById<RecyclerView>(R.id.rcvCreateHistory)
        settleUntil { rows(created).isNotEmpty() }
        assertEquals(listOf("http://www.example.com"), rows(created))
        history.binding.tabLayout.getTabAt(0)!!.select()
        settle()

        // Favourite one: it moves first
        ItemHistoryCodeBinding.bind(list.getChildAt(2)).ivFavorite.performClick()
        settleUntil { rows(list).first() == "https://example.org" }
        assertEquals(listOf("https://example.org", "hello", wifiText), rows(list))

        // Delete one after the confirm dialog: long press selects mode, a tap selects the code
        list.getChildAt(1).performLongClick()
        settle()
        assertEquals(View.VISIBLE, toolbar.getIvRightTwo().visibility)
        // After the favourite moved up, child 1 is "hello". This tap selects it.
        list.getChildAt(1).performClick()
        settle()
        history.binding.tvDelete.performClick()
        settle()
        val dialog = history.childFragmentManager.fragments.filterIsInstance<ConfirmDeleteDialog>().single()
        // This is the dialog's own delete button, not the screen's tvDelete clicked above.
        dialog.requireView().findViewById<View>(R.id.tvDelete).performClick()
        settleUntil { rows(list).size == 2 }
        assertEquals(listOf("https://example.org", wifiText), rows(list))

        // Filter by one kind: the sheet lists the tab's kinds (URL, Wi-Fi)
        assertEquals(View.VISIBLE, toolbar.getIvRightThree().visibility)
        toolbar.getIvRightThree().performClick()
        settle()
        val sheet = history.childFragmentManager.findFragmentByTag("FilterBottomSheet") as FilterBottomSheet
        val kinds = sheet.binding.rcvFilter
        kinds.measure(0, 0)
        kinds.layout(0, 0, 1080, 2000)
        val kindsShown = (kinds.adapter as QrcodeFilterAdapter).currentList.map { it.codeType.typeId }
        // The sheet lists only the kinds present in the tab. Text is gone with "hello", and the
        // order isn't checked.
        assertEquals(setOf(CodeType.URL().typeId, CodeType.WIFI().typeId), kindsShown.toSet())
        // This taps the laid-out row at the Wi-Fi entry's position in the adapter's list.
        kinds.getChildAt(kindsShown.indexOf(CodeType.WIFI().typeId)).performClick()
        sheet.binding.tvApply.performClick()
        settle()
        assertEquals(listOf(wifiText), rows(list))
        // The selected filter icon marks that a filter is active.
        assertTrue(toolbar.getIvRightThree().isSelected)

        // Open one: a scanned code opens its result screen
        list.getChildAt(0).performClick()
        settleUntil { main.top() !is HistoryFragment }
        assertTrue(main.top() is WifiResultFragment)

        // A created code opens its created-code screen with its picture
        main.back()
        // Back from the result returns to history, whose created tab is then opened.
        history.binding.tabLayout.getTabAt(1)!!.select()
        settleUntil { rows(created).isNotEmpty() }
        created.getChildAt(0).performClick()
        // The picture is drawn after the code is generated, so this waits for a drawable.
        settleUntil { (main.top() as? ResultGenerateFragment)?.binding?.ivCode?.drawable != null }
        assertTrue((main.top() as ResultGenerateFragment).binding.ivCode.drawable != null)
    }
}
