/*
 * Runs one of several unrelated UI actions, chosen by an integer tag, on an untyped target and
 * argument. Each branch casts obj and arg to the types it needs, so a wrong pairing of tag and
 * objects fails with a ClassCastException. The branches cover these actions: copying text,
 * inflating and binding a toolbar, forwarding adapter clicks, dismissing the exit dialog, adding
 * calendar events, advancing the intro pager, and moving the language selection. Most branches
 * return Unit. Tag 1 returns the ToolbarBinding it builds.
 */
package app.barcode

import app.base.CodeFormatAdapter
import app.dialogs.ExitAppDialog
import app.home.scanner.CameraHomeFragment
import app.scanresult.ScanCalendarBottomSheet
import app.scanresult.ScanCalendarFragment
import app.wifi.select.SelectedWifiAdapter
import app.ui.binding2.BaseBindingAdapter
import ad.state.AdsManager as AdsTracker
import analytics.EventLogger
import com.elnetra.featuremain.R
import app.binding.ToolbarBinding
import com.elnetra.featurefirst.language.LanguageItem
import com.google.android.material.textview.MaterialTextView
import com.elnetra.base.customviews.ToolbarLayout
import com.elnetra.featurefirst.introv2.IntroV2Activity
import com.elnetra.featurefirst.introv2.PagerState
import com.elnetra.featurefirst.language.LanguageGroup
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode
import android.content.Context
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewbinding.ViewBindings

/**
 * tag selects the branch; obj is the receiver or host and arg is the branch's payload, both cast
 * on use.
 */
class TaggedAction(
    val tag: Int,
    val obj: Any,
    val arg: Any,
) : Function0<Any> {
    override fun invoke(): Any {
        return when (tag) {
            0 -> {
                // Tag 0 copies arg, as a String, using the text view's context.
                copyToClipboard((obj as MaterialTextView).context, arg as String)
                Unit
            }

            1 -> {
                // Tag 1 inflates layout_toolbar into the ToolbarLayout passed as arg, then looks
                // up its children.
                LayoutInflater.from(obj as Context).inflate(
                    R.layout.layout_toolbar, arg as ToolbarLayout
                )
                val toolbar = arg as ToolbarLayout
                val ivLeftId = R.id.iv_left
                // Children are checked in the order iv_left, iv_right, iv_right_three,
                // iv_right_two, tv_title. The first one missing throws a NullPointerException
                // naming its resource, and the rest are not checked.
                val ivLeft = ViewBindings.findChildViewById<AppCompatImageView>(toolbar, ivLeftId)
                if (ivLeft != null) {
                    val ivRightId = R.id.iv_right
                    val ivRight = ViewBindings.findChildViewById<AppCompatImageView>(toolbar, ivRightId)
                    if (ivRight != null) {
                        val ivRightThreeId = R.id.iv_right_three
                        val ivRightThree = ViewBindings.findChildViewById<AppCompatImageView>(toolbar, ivRightThreeId)
                        if (ivRightThree != null) {
                            val ivRightTwoId = R.id.iv_right_two
                            val ivRightTwo = ViewBindings.findChildViewById<AppCompatImageView>(toolbar, ivRightTwoId)
                            if (ivRightTwo != null) {
                                val tvTitleId = R.id.tv_title
                                val tvTitle = ViewBindings.findChildViewById<MaterialTextView>(toolbar, tvTitleId)
                                if (tvTitle != null) {
                                    // This binding is the value of the whole when expression for
                                    // tag 1.
                                    ToolbarBinding(toolbar, ivLeft, ivRight, ivRightThree, ivRightTwo, tvTitle)
                                } else {
                                    throw NullPointerException(
                                        "Missing required view with ID: ${
                                            toolbar.resources.getResourceName(
                                                tvTitleId
                                            )
                                        }"
                                    )
                                }
                            } else {
                                throw NullPointerException(
                                    "Missing required view with ID: ${
                                        toolbar.resources.getResourceName(
                                            ivRightTwoId
                                        )
                                    }"
                                )
                            }
                        } else {
                            throw NullPointerException(
                                "Missing required view with ID: ${
                                    toolbar.resources.getResourceName(
                                        ivRightThreeId
                                    )
                                }"
                            )
                        }
                    } else {
                        throw NullPointerException(
                            "Missing required view with ID: ${
                                toolbar.resources.getResourceName(
                                    ivRightId
                                )
                            }"
                        )
                    }
                } else {
                    throw NullPointerException(
                        "Missing required view with ID: ${
                            toolbar.resources.getResourceName(
                                ivLeftId
                            )
                        }"
                    )
                }
            }

            2 -> {
                (obj as CodeFormatAdapter).clickListener?.handleClick(arg as FormatOfCode)
                Unit
            }

            3 -> {
                (obj as SelectedWifiAdapter).itemClickListener?.handleUiEvent(arg as String)
                Unit
            }

            4 -> {
                val cameraHomeFragment = obj as CameraHomeFragment
                val busy = false
                // The busy flag is cleared before the exit dialog is dismissed.
                cameraHomeFragment.viewModel.isBusy = busy
                (arg as ExitAppDialog).dismiss()
                Unit
            }

            5 -> {
                // Tags 5 and 6 perform the same calendar insert, differing only in whether the
                // host is the bottom sheet or the fragment.
                addCalendarEvent((obj as ScanCalendarBottomSheet).requireContext(), arg as ItemCode.EventCode)
                Unit
            }

            6 -> {
                addCalendarEvent((obj as ScanCalendarFragment).requireContext(), arg as ItemCode.EventCode)
                Unit
            }

            7 -> {
                val introV2Activity = obj as IntroV2Activity
                // Index of the last page; e.g. 3 pages give 2. With no pages it is -1, which never
                // matches, so the pager just advances.
                val lastPage = (arg as PagerState).pages.size - 1
                if (introV2Activity.binding.pager.getCurrentItem() == lastPage) {
                    // Both events are logged at most once per activity instance, and not at all
                    // while skipFirstOpenTracking is set.
                    if (!IntroV2Activity.skipFirstOpenTracking) {
                        if (!introV2Activity.hasLoggedGetStart) {
                            introV2Activity.hasLoggedGetStart = true
                            EventLogger.logEvent(introV2Activity.eventTracker(), "first_open_3_intro_get_start")
                            EventLogger.logEvent(introV2Activity.eventTracker(), "first_open_3_intro_get_start_manual")
                        }
                    }
                    (introV2Activity.adsNavigator() as AdsTracker).showInterstitial(introV2Activity, "pass_intro")
                } else {
                    val item = introV2Activity.binding.pager.getCurrentItem()
                    // Not on the last page: scroll to the next page with a smooth scroll.
                    introV2Activity.binding.pager.setCurrentItem(item + 1, true)
                }
                Unit
            }

            else -> {
                // Any other tag moves the language selection in a BaseBindingAdapter whose items
                // are LanguageItems.
                val baseBindingAdapter = obj as BaseBindingAdapter<*>
                // The optional callback runs before the selection changes.
                baseBindingAdapter.callback?.invoke()
                val currentList = baseBindingAdapter.differ.currentList
                // index of the currently selected item, -1 when none is selected
                var index = 0
                val iterator = currentList.iterator()
                // Finds the first selected item; e.g. [A, B(selected), C] gives 1, and no
                // selection gives -1.
                while (true) {
                    if (!iterator.hasNext()) {
                        index = -1
                        break
                    }
                    if ((iterator.next() as LanguageItem).isSelected()) {
                        break
                    }
                    index++
                }
                val clicked = arg as LanguageItem
                if (index >= 0) {
                    // The previously selected item is cleared. A group is refreshed only if it is
                    // not the clicked item, while any non-group item is always refreshed with the
                    // item payload.
                    val previous = baseBindingAdapter.differ.currentList.get(index) as LanguageItem
                    previous.clearSelection()
                    if (previous is LanguageGroup) {
                        if (previous != clicked) {
                            baseBindingAdapter.notifyItemChanged(index, "PAYLOAD_UNSELECT_GROUP")
                        }
                    } else {
                        baseBindingAdapter.notifyItemChanged(index, "PAYLOAD_UNSELECT_ITEM")
                    }
                }
                (clicked as LanguageGroup).selected = true
                Unit
            }
        }
    }
}
