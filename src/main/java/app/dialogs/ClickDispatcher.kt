/*
 * Routes one view click to an action on one screen. The kind fixed when the listener is built
 * picks a branch, and that branch casts target to the screen type it expects and then works
 * through that screen's bindings, view model, preferences or submit method. Screens build these
 * listeners themselves, for example ConnectionGuideDialog passes itself with kind 0, so target and
 * kind must match or the cast throws ClassCastException. No state is kept between clicks. Kinds 14
 * to 16 and every value without its own branch follow the same preview-toggle pattern on different
 * result screens.
 */
package app.dialogs

import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import app.barcode.ParserHelper
import androidx.core.content.ContextCompat
import app.contactform.ContactCodeForm
import app.ui.EditFragment
import app.ui.ViberCodeFragment
import app.phonecode.PhoneCodeFragment
import app.code.whatsapp.WhatsappCodeFragment as OptionFormFragment
import app.history.HistoryFragment
import app.location.create.AppSettingsAction
import com.elnetra.featuremain.R.layout as LayoutIds
import com.elnetra.featuremain.R.drawable as R_drawable
import com.elnetra.featuremain.R.string as StringIds
import com.elnetra.featuremain.R.id as ViewIds
import app.rating.RateStarSheet
import app.res.DrawableIds
import com.elnetra.featuremain.R.string as R_string
import app.resultscan.BaseQrResultScanFragment
import app.resultscan.BaseResultScanFragment
import app.resultscan.ImageResultScanFragment
import app.resultscan.QrResultScanFragment
import app.result.barcode.HideBarcodeBottomFragment
import app.result.barcode.HideImageBottomFragment
import app.result.barcode.ResultBarcodeBottomFragment
import app.result.barcode.ResultBarcodeBottomFragment as ResultBarcodeFragment
import app.utils.NetworkUtils
import app.click.ImageClickBinder
import app.wifi.select.CreateWifiFragment
import app.wifi.select.WifiResultHandler
import batchscan.BatchScanFragment
import com.google.android.material.datepicker.MaterialDatePicker
import com.elnetra.base.customviews.ToolbarLayout

// Click listener shared by several screens; kind selects the action performed on target
class ClickDispatcher(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    /**
     * The clicked view is ignored; the result depends only on target and kind, so one listener
     * type can serve unrelated screens.
     */
    override fun onClick(view: View?) {
        when (kind) {
            // Runs the dialog's optional callback first and then dismisses it; with no callback
            // set, only the dismiss happens.
            0 -> {
                val dialog = target as ConnectionGuideDialog
                dialog.onDismissCallback?.invoke()
                dialog.dismiss()
                return
            }
            1 -> {
                val dialog = target as ResultGuideDialog
                dialog.dismiss()
                return
            }
            // Forwards to the toolbar's icon callback; if none is set, the click does nothing.
            2 -> {
                val toolbar = target as ToolbarLayout
                toolbar.onIconClick?.invoke()
                return
            }
            // A three-way toggle on the toolbar's second right icon. A selected icon becomes
            // unselected. An unselected but activated icon stays unselected. Otherwise the icon
            // becomes selected, so an activated icon can never be turned on from here.
            3 -> {
                val fragment = target as BatchScanFragment
                if (fragment.binding.toolbar.ivRightTwo.isSelected) {
                    fragment.binding.toolbar.ivRightTwo.isSelected = false
                } else {
                    if (fragment.binding.toolbar.ivRightTwo.isActivated) {
                        fragment.binding.toolbar.ivRightTwo.isSelected = false
                    } else {
                        fragment.binding.toolbar.ivRightTwo.isSelected = true
                    }
                }
                // Passes the new selection state, so the delete control follows the icon after
                // every click.
                fragment.setDeleteVisibility(fragment.binding.toolbar.ivRightTwo.isSelected)
                return
            }
            // The action button's current text drives a small state machine: the rating-action
            // text moves the sheet to a thank-you state, the OK text closes it, and the store text
            // tries the store hand-off. Any other text leaves the sheet as it is.
            4 -> {
                val sheet = target as RateStarSheet
                if (sheet.binding.actionButton.text == sheet.getString(StringIds.rating_rating_action)) {
                    sheet.binding.iconView.setImageResource(R_drawable.ic_emoji_default)
                    sheet.binding.actionButton.text = sheet.getString(StringIds.all_ok)
                    sheet.binding.priceView.text = sheet.getString(StringIds.rating_thank_you_for_your_feedback)
                    sheet.binding.titleView.text = sheet.getString(StringIds.rating_our_great_motivation_message)
                    // Hiding the rating bar and subtitle leaves only the thank-you texts and the
                    // OK button, so the next click lands in the OK branch and dismisses.
                    ImageClickBinder.hide(sheet.binding.ratingBar)
                    ImageClickBinder.hide(sheet.binding.subtitleView)
                    sheet.appPreferences.isRated = true
                } else {
                    if (sheet.binding.actionButton.text == sheet.getString(StringIds.all_ok)) {
                        sheet.dismiss()
                    } else {
                        if (sheet.binding.actionButton.text == sheet.getString(StringIds.rating_rating_on_store)) {
                            val context = sheet.requireContext()
                            // Only with a network available is the sheet marked as rated and its
                            // optional listener run; offline, the preference is left unchanged.
                            if (NetworkUtils.isNetworkAvailable(context)) {
                                sheet.appPreferences.isRated = true
                                val listener = sheet.listener
                                listener?.let { it.invoke() }
                            } else {
                                val toastContext = sheet.requireContext()
                                val message = sheet.getString(StringIds.require_turn_on_network_title)
                                // Inflates the custom toast layout with no parent and writes the
                                // offline message into its text view.
                                val toastView = (toastContext.getSystemService("layout_inflater") as LayoutInflater).inflate(LayoutIds.custom_toast, null)
                                (toastView.findViewById<View>(ViewIds.toast_text) as TextView).text = message
                                val toast = Toast(toastContext)
                                toast.setDuration(1)
                                toast.setView(toastView)
                                // The vertical offset is two twelfths of the display height, with
                                // integer division done first: a height of 1000 gives 1000 / 12 =
                                // 83, then 83 * 2 = 166 pixels.
                                toast.setGravity(80, 0, ((toastContext.getSystemService("window") as WindowManager).defaultDisplay.height / 12) * 2)
                                toast.show()
                            }
                            // The sheet closes in both the online and offline cases of the store
                            // branch.
                            sheet.dismiss()
                        }
                    }
                }
                return
            }
            // Kinds 5 to 8 and 11 only forward the click to the form's submit method.
            5 -> {
                val fragment = target as ContactCodeForm
                fragment.submit()
                return
            }
            6 -> {
                val fragment = target as PhoneCodeFragment
                fragment.submit()
                return
            }
            7 -> {
                val fragment = target as EditFragment
                fragment.submit()
                return
            }
            8 -> {
                val fragment = target as ViberCodeFragment
                fragment.submit()
                return
            }
            9 -> {
                // Kinds 9 and 10 are the ad view's and the date picker's own click lambdas, which no screen here builds.
                return
            }
            10 -> {
                return
            }
            11 -> {
                val fragment = target as OptionFormFragment
                fragment.submit()
                return
            }
            12 -> {
                val fragment = target as CreateWifiFragment
                // The settings dialog can appear only after the counter, which grows on each click
                // that gets past this check, has reached 2; on the first two clicks the normal
                // request path always runs.
                if (fragment.appPreferences.permissionRequestCount >= 2) {
                    val context = fragment.requireContext()
                    val fineLocation = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                    val coarseLocation = ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION")
                    // Both location permissions still denied after repeated requests: point the user to the settings
                    if (fineLocation != 0 && coarseLocation != 0) {
                        val dialog = OpenSettingDialog()
                        dialog.onOpenSettingAction = AppSettingsAction(dialog, 1)
                        // Returning here skips the counter increment below, so the counter stops
                        // growing while the settings dialog keeps being offered.
                        dialog.show(fragment.childFragmentManager, OpenSettingDialog::class.java.name)
                        return
                    }
                }
                // Only API 29 and above go through the fine-location permission flow; older
                // versions open the Wi-Fi selection at once.
                if (Build.VERSION.SDK_INT >= 29) {
                    val permissions = arrayOf<String>("android.permission.ACCESS_FINE_LOCATION")
                    val permissionHelper = fragment.permissionHelper
                    // When no rationale is due, the helper's request runs straight away. Otherwise
                    // the location request goes through ParserHelper, and its callback opens the
                    // Wi-Fi selection dialog.
                    if (!permissionHelper.shouldShowRationale(permissions)) {
                        permissionHelper.request(false)
                    } else {
                        val activity = fragment.requireActivity()
                        ParserHelper.requestLocation(activity, WifiResultHandler(fragment, 1)) { fragment.showSelectedWifiDialog() }
                    }
                } else {
                    fragment.showSelectedWifiDialog()
                }
                // Counted after every path that did not return early. Starting from 0, two clicks
                // bring it to 2, and from the third click on, denied permissions lead to the
                // settings dialog.
                val preferences = fragment.appPreferences
                val count = preferences.permissionRequestCount + 1
                preferences.permissionRequestCount = count
                return
            }
            // The same toolbar toggle as kind 3, but the new state selects or clears items in the
            // history pages instead of showing a delete control.
            13 -> {
                val fragment = target as HistoryFragment
                if (fragment.binding.toolbar.ivRightTwo.isSelected) {
                    fragment.binding.toolbar.ivRightTwo.isSelected = false
                } else {
                    if (fragment.binding.toolbar.ivRightTwo.isActivated) {
                        fragment.binding.toolbar.ivRightTwo.isSelected = false
                    } else {
                        fragment.binding.toolbar.ivRightTwo.isSelected = true
                    }
                }
                // Only the page under the selected tab gets all its items selected or none, and a page
                // that is not created yet is skipped.
                val page = fragment.historyPagerAdapter.getPage(fragment.binding.tabLayout.selectedTabPosition)
                if (page != null) {
                    if (fragment.binding.toolbar.ivRightTwo.isSelected) page.selectedAll() else page.unselectedAll()
                }
                return
            }
            // Flips the preview flag in the view model, then makes the label, the arrow (up when
            // shown) and the content visibility follow the new value, so all three always agree
            // with the flag.
            14 -> {
                val fragment: BaseResultScanFragment = target as ImageResultScanFragment
                fragment.viewModel.isPreviewShown = (fragment.viewModel.isPreviewShown == false)
                fragment.binding.layoutPreview.tvToggle.setText(if (fragment.viewModel.isPreviewShown) R_string.tv_hide_image else R_string.tv_show_image)
                fragment.binding.layoutPreview.ivArrow.setImageResource((if (fragment.viewModel.isPreviewShown) DrawableIds.ic_up else DrawableIds.ic_down))
                ImageClickBinder.setVisible(fragment.binding.layoutPreview.layoutContent, fragment.viewModel.isPreviewShown)
                return
            }
            // The same toggle as kind 14 for the QR result screen, using the QR code show and hide
            // labels.
            15 -> {
                val fragment: BaseQrResultScanFragment = target as QrResultScanFragment
                fragment.viewModel.isPreviewShown = (fragment.viewModel.isPreviewShown == false)
                fragment.binding.layoutPreview.tvToggle.setText(if (fragment.viewModel.isPreviewShown) R_string.tv_hide_qrcode else R_string.tv_show_qrcode)
                fragment.binding.layoutPreview.ivArrow.setImageResource((if (fragment.viewModel.isPreviewShown) DrawableIds.ic_up else DrawableIds.ic_down))
                ImageClickBinder.setVisible(fragment.binding.layoutPreview.layoutContent, fragment.viewModel.isPreviewShown)
                return
            }
            // The same toggle for the hidden-image bottom sheet, with the image labels.
            16 -> {
                val fragment: ResultBarcodeBottomFragment = target as HideImageBottomFragment
                fragment.viewModel.isPreviewShown = (fragment.viewModel.isPreviewShown == false)
                fragment.binding.layoutPreview.tvToggle.setText(if (fragment.viewModel.isPreviewShown) R_string.tv_hide_image else R_string.tv_show_image)
                fragment.binding.layoutPreview.ivArrow.setImageResource((if (fragment.viewModel.isPreviewShown) DrawableIds.ic_up else DrawableIds.ic_down))
                ImageClickBinder.setVisible(fragment.binding.layoutPreview.layoutContent, fragment.viewModel.isPreviewShown)
                return
            }
            else -> {
                // Any kind not matched above, including negative values and values above 16, is
                // treated as the hidden-barcode bottom sheet, so its target must be that type.
                val fragment: ResultBarcodeFragment = target as HideBarcodeBottomFragment
                fragment.viewModel.isPreviewShown = (fragment.viewModel.isPreviewShown == false)
                fragment.binding.layoutPreview.tvToggle.setText(if (fragment.viewModel.isPreviewShown) R_string.tv_hide_barcode else R_string.tv_show_barcode)
                fragment.binding.layoutPreview.ivArrow.setImageResource((if (fragment.viewModel.isPreviewShown) DrawableIds.ic_up else DrawableIds.ic_down))
                ImageClickBinder.setVisible(fragment.binding.layoutPreview.layoutContent, fragment.viewModel.isPreviewShown)
                return
            }
        }
    }
}
