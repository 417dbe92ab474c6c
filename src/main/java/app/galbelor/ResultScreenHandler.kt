/*
 * Handles callbacks for the result-generate fragment through one function type. The integer kind
 * given at construction picks the behaviour, so one class can stand in for many lambdas and
 * function references. Each kind casts the untyped argument to the type it expects, such as
 * Boolean, Bitmap, UiResource, Status or ad state, and then acts on the fragment's binding, view
 * model or helpers. Kinds 3 and 4 share the job of saving the generated code image: kind 3 saves
 * it directly or asks for storage permission, and kind 4 handles the permission answer by reading
 * the image back from app-private storage. The fallback kind creates new handlers of kinds 1 and 2
 * to run after ad events.
 */
package app.galbelor

import ad.state.SealedBase
import ad.state.SealedRoot
import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.method.ScrollingMovementMethod
import android.text.util.Linkify
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import app.barcode.ExternalIntents
import app.barcode.ParserHelper
import com.elnetra.featuremain.R
import app.result.ErrorResult
import app.result.UiResource
import app.search.Status
import app.util.showToast
import app.click.ImageClickBinder
import com.elnetra.base.BaseApp
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.ui.UiEvent

/**
 * The kind is fixed for the handler's lifetime. Any value outside 0 to 7 falls into the ad-event
 * branch, so an unknown kind is not rejected.
 */
class ResultScreenHandler(
    val bld: ResultGenerateFragment,
    val kind: Int
) : (Any?) -> Any? {

    /**
     * A wrong argument type for the chosen kind throws ClassCastException at the cast; it is not
     * ignored. Every path that finishes returns Unit.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            // ── Function reference ──
            0 -> bld.setStarIcon(value as Boolean)

            // ── Local lambdas ──
            1 -> {
                // Navigation back to the create screen is sent first. An ad is then requested only
                // when the user is neither premium nor a token purchaser, so either flag on its
                // own suppresses it.
                bld.sendEvent(UiEvent.ActionBackToCreate.INSTANCE)
                if (!BaseApp.isPremium && !BaseApp.isTokenPurchased) {
                    bld.viewModel.dispatchEvent(UiEvent.ShowAd(false))
                }
            }

            // Only asks the view model to go back; the argument is not used.
            2 -> bld.viewModel.dispatchEvent(UiEvent.ActionBack.INSTANCE)

            3 -> {
                val bitmap = value as Bitmap
                // On Android 11 (API 30) and later the bitmap is saved with no storage permission
                // check. Below that, both read and write external storage permissions must be
                // held.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    bld.saveBitmap(bitmap)
                } else {
                    val permissions = arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                    if (bld.permissionRequester.hasPermissions(permissions)) {
                        bld.saveBitmap(bitmap)
                    } else {
                        // The bitmap passed in is not kept on this path. When kind 4 receives
                        // true, it saves the image read from the app-private file instead.
                        bld.permissionRequester.request(false)
                    }
                }
            }

            4 -> {
                // The value is the permission result: true loads and saves the stored image, and
                // false shows a toast.
                val isGranted = value as Boolean
                if (isGranted) {
                    val context: Context = bld.requireContext()
                    try {
                        // openFileInput reads from the app's private files directory. A missing
                        // file throws FileNotFoundException, which the catch below only prints.
                        val imageStream = context.openFileInput("qr_scan_create_code.png")
                        val bitmap = BitmapFactory.decodeStream(imageStream)
                        bld.saveBitmap(bitmap)
                        imageStream.close()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // This uses the nullable context, so a detached fragment returns quietly
                    // instead of throwing as requireContext would.
                    val context = bld.context ?: return Unit
                    context.showToast(R.string.all_permission_not_granted)
                }
            }

            5 -> {
                // Loading and ErrorResult leave the screen unchanged; only Success fills it.
                val state = value as UiResource<*>

                when (state) {
                    is UiResource.Loading -> {}

                    is UiResource.Success<*> -> {

                        // The success payload is assumed to be an ItemCode, and any other data
                        // throws at this cast.
                        @Suppress("UNCHECKED_CAST")
                        val item = state.data as ItemCode
                        // The type label and the favourite star are set for every item before the
                        // per-type fields.
                        bld.binding.tvCodeType.text =
                            bld.getString(
                                CodeType.titleRes(item.valueType.id)
                            )
                        bld.setStarIcon(item.isFavorite)

                        // The local named invoke is the content-result binding. Each branch below
                        // fills label (tvNote) and value (tvContent) slots with matching numbers.
                        val invoke = bld.binding.contentResult
                        bld.updateTitle(item)

                        // Each subtype writes only the slots it uses, and slots not named in a
                        // branch are not touched here.
                        if (item is ItemCode.EventCode) {
                            invoke.tvNote1.text =
                                bld.getString(R.string.txt_note_email_subject)
                            invoke.tvNote2.text =
                                bld.getString(R.string.result_calendar_description_message)
                            invoke.tvNote3.text =
                                bld.getString(R.string.result_calendar_start_date_message)
                            invoke.tvNote4.text =
                                bld.getString(R.string.result_calendar_end_date_message)
                            invoke.tvNote5.text =
                                bld.getString(R.string.result_geo)

                            invoke.tvContent1.text =
                                item.summary

                            invoke.tvContent2.text =
                                item.description

                            // Start and end times pass through ParserHelper.formatDate and are not
                            // shown raw.
                            invoke.tvContent3.text =
                                ParserHelper.formatDate(item.startTime)

                            invoke.tvContent4.text =
                                ParserHelper.formatDate(item.endTime)

                            invoke.tvContent5.text =
                                item.location

                        } else if (item is ItemCode.ContactCode) {
                            invoke.tvNote1.text = bld.getString(R.string.tv_name)
                            invoke.tvNote3.text = bld.getString(R.string.txt_note_work)
                            invoke.tvNote4.text = bld.getString(R.string.tv_job_title)
                            invoke.tvNote5.text = bld.getString(R.string.all_address)
                            invoke.tvNote6.text = bld.getString(R.string.txt_note_phone)
                            invoke.tvNote7.text = bld.getString(R.string.all_email)
                            invoke.tvNote8.text = bld.getString(R.string.all_website)

                            invoke.tvContent1.text = item.firstName
                            invoke.tvContent3.text = item.organization
                            invoke.tvContent4.text = item.title
                            invoke.tvContent5.text = item.address
                            invoke.tvContent6.text = item.phone
                            invoke.tvContent7.text = item.mail
                            // Only the website slot is linkified. It gets a link colour, and
                            // Linkify turns web URLs in its text into clickable spans.
                            invoke.tvContent8.let {
                                it.text = item.url
                                it.setLinkTextColor(
                                    bld.requireContext().getColor(R.color.color0029FF)
                                )
                                Linkify.addLinks(it, Linkify.WEB_URLS)
                            }
                        } else if (item is ItemCode.LocationCode) {
                            // Commas become dots, so a latitude stored as 48,85 is shown as 48.85.
                            val latitude = item.lat.replace(",", ".")
                            val longitude = item.lng.replace(",", ".")
                            invoke.tvNote1.text = bld.getString(R.string.tv_latitude)
                            invoke.tvNote2.text = bld.getString(R.string.tv_longitude)
                            invoke.tvContent1.text = latitude
                            invoke.tvContent2.text = longitude
                        } else if (item is ItemCode.MailCode) {
                            val subject = item.subject
                            val body = item.body

                            // The first label and its dot are hidden only when both subject and
                            // body are empty. The texts are still assigned below in either case.
                            if (subject.isEmpty() && body.isEmpty()) {
                                ImageClickBinder.hide(invoke.tvNote1)
                                ImageClickBinder.hide(invoke.dot1)
                            }

                            invoke.tvNote1.text = bld.getString(R.string.all_to)
                            invoke.tvNote2.text = bld.getString(R.string.tv_subject)
                            invoke.tvNote3.text = bld.getString(R.string.tv_content)

                            invoke.tvContent1.text = item.address
                            invoke.tvContent2.text = subject
                            invoke.tvContent3.text = body
                        } else if (item is ItemCode.PhoneCode) {
                            invoke.tvContent.text = item.phone
                        } else if (item is ItemCode.SMSCode) {
                            invoke.tvNote1.text = bld.getString(R.string.txt_note_phone)
                            invoke.tvNote2.text = bld.getString(R.string.result_text)
                            invoke.tvContent1.text = item.phone
                            invoke.tvContent2.text = item.body

                        } else if (item is ItemCode.TextCode) {
                            invoke.tvContent.let {
                                it.text = item.content

                                // ScrollingMovementMethod lets the text view scroll its own
                                // content. The touch listener asks the parent not to intercept, so
                                // an enclosing scroll container does not take over the gesture.
                                // Returning false keeps the view's normal handling of the event.
                                it.setMovementMethod(ScrollingMovementMethod.getInstance())
                                it.isVerticalScrollBarEnabled = true

                                invoke.tvContent.setOnTouchListener { v, event ->
                                    v.parent.requestDisallowInterceptTouchEvent(true)
                                    false
                                }
                            }

                        } else if (item is ItemCode.WifiCode) {
                            invoke.tvNote1.text = bld.getString(R.string.txt_note_wifi_ssid)
                            invoke.tvNote2.text = bld.getString(R.string.txt_note_wifi_password)

                            invoke.tvContent1.text = item.ssid
                            invoke.tvContent2.text = item.password

                        } else if (item is ItemCode.UrlCode) {
                            invoke.tvContent.text = item.url
                        } else {
                            // Items that reach this branch are laid out as code images whose
                            // height may be fixed to 100 dp.
                            val type = CodeType.fromValueType(item.valueType.id)
                            // This is true for the listed PDF417, Code 39/93/128, Codabar, ITF,
                            // UPC and EAN types, looked up by value-type id.
                            val isSymmedHeight = when (type) {
                                is CodeType.PDF_417,
                                is CodeType.CODE_39,
                                is CodeType.CODE_93,
                                is CodeType.CODE_128,
                                is CodeType.CODABAR,
                                is CodeType.ITF,
                                is CodeType.UPC_A,
                                is CodeType.UPC_E,
                                is CodeType.EAN_8,
                                is CodeType.EAN_13, -> true

                                else -> false
                            }
                            val codeType = CodeType.fromFormat(item.valueFormat)

                            // A fixed height applies when the value type is in that list, or when
                            // the format lookup gives a barcode that is neither Data Matrix nor
                            // Aztec. A null lookup counts as false. For example, an EAN_13 type
                            // qualifies from the first test alone, while an Aztec format with an
                            // unlisted type leaves the layout as it is.
                            val needsFixedHeight = isSymmedHeight || (codeType?.isBarcode == true &&
                                    codeType !is CodeType.DATA_MATRIX &&
                                    codeType !is CodeType.AZTEC)

                            if (needsFixedHeight) {
                                // A height of 100 dp and margins of 12 dp left, 10 dp top, 10 dp
                                // right and 0 bottom are converted to pixels for the current
                                // screen density. The new params replace all of ivCode's existing
                                // layout params.
                                val height = ExternalIntents.dpToPx(bld.requireContext(), 100)
                                val params = LinearLayoutCompat.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    height
                                ).apply {
                                    setMargins(
                                        ExternalIntents.dpToPx(bld.requireContext(), 12),
                                        ExternalIntents.dpToPx(bld.requireContext(), 10),
                                        ExternalIntents.dpToPx(bld.requireContext(), 10),
                                        0
                                    )
                                }
                                bld.binding.ivCode.layoutParams = params
                            }

                            // Only BarCode items show their text content. Other unmatched subtypes
                            // may get the height change but no text.
                            if (item is ItemCode.BarCode) {
                                invoke.tvContent.text = item.content

                            }
                        }
                    }

                    is ErrorResult -> {}
                }

            }

            6 -> {
                // Only Complete does anything. It loads the image from the same private file that
                // kind 4 reads and shows it in ivCode, while InProgress and Error leave the screen
                // unchanged.
                val state = value as Status

                when (state) {
                    is Status.InProgress -> {}

                    is Status.Complete -> {
                        val context  = bld.requireContext()
                        try {
                            val imageStream = context.openFileInput("qr_scan_create_code.png")
                            val bitmap = BitmapFactory.decodeStream(imageStream)
                            bld.binding.ivCode.setImageBitmap(bitmap)
                            imageStream.close()
                        }catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    is Status.Error -> {}
                }

            }

            7 -> {
                // The value is ad state, which is drawn into the banner container under the
                // fragment's resultKey.
                bld.displayBannerAd(bld.binding.layoutBannerNative, value as SealedRoot, bld.resultKey)
            }

            else -> {
                // The same ad state is handled under two keys, each with a follow-up that runs a
                // new handler. Kind 1 goes back to create and may show an ad, and kind 2 goes back
                // plainly. Whether each follow-up runs is decided inside handleAdLoadEvent.
                bld.handleAdLoadEvent(value as SealedBase, "back_result_generate_to_create") { ResultScreenHandler(bld, 1)(it) }
                bld.handleAdLoadEvent(value, "back_result_generate_to_history") { ResultScreenHandler(bld, 2)(it) }
            }
        }
        return Unit
    }

}
