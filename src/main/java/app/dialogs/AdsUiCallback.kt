/*
 * Turns one integer kind, fixed at construction, into one of many screen actions, so a single
 * function type can serve as a flow collector, a result callback or a formatter. The branches
 * handle ad events for the exit dialog, pass ad events on to intro pages, copy a picked contact
 * into form fields, chain a date pick into a time picker, forward a chosen Wi-Fi SSID, and format
 * collection elements. Each branch casts both the argument and the target to the types it expects,
 * so a kind paired with the wrong target or argument throws ClassCastException. Every branch
 * returns Unit except kind 7, which returns a String.
 */
package app.dialogs

import ad.state.BannerLoadedEvent
import ad.state.BannerPlaceEvent
import ad.state.BannerShownEvent
import ad.state.NativeLoadedEvent
import ad.state.NativeShownEvent
import ad.state.SealedRoot
import app.contactform.ContactCodeForm
import app.event.DatePickerFragment
import app.event.TimePickerCancelListener
import app.event.TimePickerNegativeListener
import extensions.gone
import extensions.visible
import app.ui.EditFragment
import app.code.whatsapp.WhatsappCodeFragment
import app.phonecode.PhoneCodeFragment
import app.ui.ViberCodeFragment
import app.picker.TimeSelectedListener
import app.search.ContactResult
import app.wifi.select.SelectedWifiDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.timepicker.MaterialTimePicker
import com.elnetra.featurefirst.introv2.IntroV2BottomFragment
import com.elnetra.featurefirst.introv2.IntroV2BottomFragmentB
import com.elnetra.featurefirst.introv2.IntroV2BottomFragmentC
import com.elnetra.featurefirst.introv2.IntroV2ItemFragment
import com.elnetra.featurefirst.introv3.IntroV3NativeFullAdFragment
import com.elnetra.featurefirst.introv3.IntroV3Page1Fragment
import com.elnetra.featurefirst.introv3.IntroV3Page2Fragment
import com.elnetra.featurefirst.introv3.IntroV3Page3Fragment
import com.elnetra.featuremain.R
import java.util.Calendar

// Single callback whose behaviour is chosen by [kind]; [target] is the object the selected branch works on.
class AdsUiCallback(private val target: Any, private val kind: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg0: Any?): Any? = when (kind) {
        // Kind 0 renders the exit dialog's bottom ad slot. Only events for "exit_app_bottom" whose
        // index equals the dialog's adsSubPlaceLevel change the container.
        0 -> {
            val uiResource = arg0 as SealedRoot
            val self0 = target as ExitAppDialog
            val container = self0.binding.layoutBannerNative
            when (uiResource) {
                is BannerShownEvent -> {
                    // Both conditions must hold. For example, with adsSubPlaceLevel 1, a shown
                    // event for "exit_app_bottom" at index 0 is ignored, and so is one for another
                    // place at index 1.
                    if (uiResource.bannerPlace.placeName == "exit_app_bottom" && uiResource.index == self0.adsSubPlaceLevel) {
                        container.setAdSize(uiResource.bannerPlace)
                        container.visible()
                    }
                }
                is NativeShownEvent -> {
                    if (uiResource.nativePlace.placeName == "exit_app_bottom" && uiResource.index == self0.adsSubPlaceLevel) {
                        container.setAdSize(uiResource.nativePlace)
                        container.visible()
                    }
                }
                is BannerPlaceEvent -> {
                    // A place event for this slot and level hides the container, and that is the
                    // only branch here that calls gone().
                    if (uiResource.placeName == "exit_app_bottom" && uiResource.index == self0.adsSubPlaceLevel) {
                        container.gone()
                    }
                }
                is BannerLoadedEvent -> {
                    if (uiResource.bannerPlace.placeName == "exit_app_bottom" && uiResource.index == self0.adsSubPlaceLevel) {
                        // The loaded ad is reported to the manager through markShown, with its
                        // place and index, before the container is made visible and the banner
                        // view is attached.
                        self0.adsManager.markShown(uiResource.bannerPlace, uiResource.index)
                        container.visible()
                        container.showBanner(uiResource.bannerView, uiResource.bannerPlace)
                    }
                }
                is NativeLoadedEvent -> {
                    if (uiResource.nativePlace.placeName == "exit_app_bottom" && uiResource.index == self0.adsSubPlaceLevel) {
                        self0.adsManager.markShown(uiResource.nativePlace, uiResource.index)
                        container.visible()
                        container.showNative(uiResource.nativeAd, uiResource.nativePlace)
                    }
                }
            }
            // Any other SealedRoot subtype falls through the when untouched, because a when used
            // as a statement needs no else.
            Unit
        }
        // Kind 1 ignores arg0 and calls the target as a no-argument function. The suppressed
        // unchecked-cast warning covers this cast.
        1 -> (target as () -> Unit).invoke().let { Unit }
        3 -> {
            val result = arg0 as ContactResult
            val fragment = target as ContactCodeForm
            // Kind 3 copies the picked contact's name and email into the two text fields of
            // ContactCodeForm.
            fragment.childBinding.edFirstName.setText(
                result.name
            )
            fragment.childBinding.edPhoneNumber.setText(
                result.email
            )
            Unit
        }
        4 -> {
            // Kind 4 receives the picked date in epoch milliseconds and stores it in the
            // fragment's calendar. It then opens a time picker, so the date and the time are
            // chosen in sequence.
            val date = arg0 as Long
            val frag = target as DatePickerFragment
            frag.calendar.timeInMillis = date
            // The hour and minute shown in the picker come from the current clock, not from the
            // date just picked.
            val cal = Calendar.getInstance()
            MaterialTimePicker.Builder()
                .setHour(cal.get(Calendar.HOUR_OF_DAY))
                .setMinute(cal.get(Calendar.MINUTE))
                .setTitleText(R.string.tv_select_time)
                .setTheme(R.style.CustomMaterialTimePicker)
                .build()
                .apply {
                    addOnNegativeButtonClickListener(TimePickerNegativeListener(frag, 1))
                    addOnCancelListener(TimePickerCancelListener(frag, 1))
                    // The listener gets the picker instance itself through this in apply, along
                    // with the fragment. The picker is shown in the parent fragment manager with
                    // the tag "TIME_PICKER".
                    addOnPositiveButtonClickListener(TimeSelectedListener(1, frag, this))
                }
                .show(frag.parentFragmentManager, "TIME_PICKER")
            Unit
        }
        5 -> {
            val result = arg0 as ContactResult
            val fragment = target as PhoneCodeFragment
            fragment.childBinding.nameInput.setText(
                result.name
            )
            fragment.childBinding.emailInput.setText(
                result.email
            )
            Unit
        }
        6 -> {
            val result = arg0 as ContactResult
            val fragment = target as EditFragment
            // Kind 6 fills only the email input. The contact's name is not used.
            fragment.childBinding.emailInput.setText(result.email)
            Unit
        }
        // Kind 7 formats one element of the target collection. An element that is the collection
        // itself, checked by identity, prints as "(this Collection)", so a self-containing
        // collection does not recurse. A null element prints as "null".
        7 -> (if (arg0 === (target as AbstractCollection<*>)) "(this Collection)" else arg0.toString())
        8 -> {
            val result = arg0 as ContactResult
            val fragment = target as ViberCodeFragment
            fragment.childBinding.nameInput.setText(
                result.name
            )
            fragment.childBinding.emailInput.setText(
                result.email
            )
            Unit
        }
        9 -> {
            val result = arg0 as ContactResult
            val fragment = target as WhatsappCodeFragment
            fragment.childBinding.nameInput.setText(
                result.name
            )
            fragment.childBinding.emailInput.setText(
                result.email
            )
            Unit
        }
        10 -> {
            val ssid = arg0 as String
            val dialog = target as SelectedWifiDialog
            // The SSID is forwarded only if a listener is set. The dialog is dismissed in either
            // case.
            dialog.ssidSelectedListener?.invoke(ssid)
            dialog.dismiss()
            Unit
        }
        11 -> {
            val uiResource = arg0 as SealedRoot
            val fragment = target as IntroV2ItemFragment
            // Kinds 11 to 17 and the else branch pass the event to the fragment's own
            // handleAdUiResource, together with the container view and the place name to match.
            fragment.handleAdUiResource(
                fragment.getBinding().nativeViewContainer,
                uiResource,
                "intro_item_v2_full"
            )
            Unit
        }
        12 -> {
            val uiResource = arg0 as SealedRoot
            val fragment = target as IntroV2BottomFragment
            // The three intro v2 bottom variants all listen for the same "intro_v2_bottom" place.
            fragment.handleAdUiResource(
                fragment.getBinding().viewBottom,
                uiResource,
                "intro_v2_bottom"
            )
            Unit
        }
        13 -> {
            val uiResource = arg0 as SealedRoot
            val fragment = target as IntroV2BottomFragmentB
            fragment.handleAdUiResource(
                fragment.getBinding().viewBottom,
                uiResource,
                "intro_v2_bottom"
            )
            Unit
        }
        14 -> {
            val uiResource = arg0 as SealedRoot
            val fragment = target as IntroV2BottomFragmentC
            fragment.handleAdUiResource(
                fragment.getBinding().viewBottom,
                uiResource,
                "intro_v2_bottom"
            )
            Unit
        }
        15 -> {
            val uiResource = arg0 as SealedRoot
            val fragment = target as IntroV3NativeFullAdFragment
            fragment.handleAdUiResource(
                fragment.binding.nativeViewContainer,
                uiResource,
                "intro_item_v3_full"
            )
            Unit
        }
        16 -> {
            val uiResource = arg0 as SealedRoot
            val fragment = target as IntroV3Page1Fragment
            // The three intro v3 pages share the "intro_v3_bottom" place and each uses its
            // layoutBannerNative container.
            fragment.handleAdUiResource(
                fragment.binding.layoutBannerNative,
                uiResource,
                "intro_v3_bottom"
            )
            Unit
        }
        17 -> {
            val uiResource = arg0 as SealedRoot
            val fragment = target as IntroV3Page2Fragment
            fragment.handleAdUiResource(
                fragment.binding.layoutBannerNative,
                uiResource,
                "intro_v3_bottom"
            )
            Unit
        }
        else -> {
            // Every kind not listed above ends here, including 2 and anything above 17, so the
            // target must then be an IntroV3Page3Fragment.
            val uiResource = arg0 as SealedRoot
            val fragment = target as IntroV3Page3Fragment
            fragment.handleAdUiResource(
                fragment.binding.layoutBannerNative,
                uiResource,
                "intro_v3_bottom"
            )
            Unit
        }
    }
}
