/*
 * Runs one of a fixed set of actions chosen by the integer id it was built with, so a single
 * callable type can serve many different callbacks. Each id casts the receiver to one expected
 * type, so the receiver and id must match or the cast throws ClassCastException. Some ids act on
 * the receiver and return Unit, such as dismissing, navigating back, checking input or starting
 * barcode generation. The others return a view binding or the receiver itself, which is why the
 * result type is Any.
 */
package app.dialogs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.barcode.create.CreateBarCodeFragment
import app.barcode.create.GenerateCoroutine
import app.barcode.create.GenerateFragment
import app.base.BaseSingleTabFragment
import app.base.CreateQrFragment
import app.utils.ResultHelper
import com.elnetra.featuremain.R.string as R_string
import utils.TimeUtils
import batchscan.BatchScanDoneFragment
import com.elnetra.base.customviews.LoadingView
import com.elnetra.base.customviews.ads.NativeFullCtaRightTopView
import com.elnetra.base.customviews.ads.NativeFullCtaRightView
import com.elnetra.base.customviews.ads.NativeFullCtaTopView
import com.elnetra.base.customviews.ads.NativeFullView
import com.elnetra.base.customviews.ads.NativeMediumCtaMiddleView
import com.elnetra.base.customviews.ads.NativeMediumCtaRightTopView
import com.elnetra.base.customviews.ads.NativeMediumCtaRightView
import com.elnetra.base.customviews.ads.NativeMediumCtaTopView
import com.elnetra.base.customviews.ads.NativeMediumMediaBottomView
import com.elnetra.base.customviews.ads.NativeMediumMediaLeftView
import com.elnetra.base.customviews.ads.NativeMediumMediaRightView
import com.elnetra.base.customviews.ads.NativeMediumMediaTopView
import com.elnetra.base.customviews.ads.NativeMediumView
import com.elnetra.base.customviews.ads.NativeSmallCtaRightView
import com.elnetra.base.customviews.ads.NativeSmallCtaTopView
import com.elnetra.base.customviews.ads.NativeSmallIconLeftView
import com.elnetra.base.customviews.ads.NativeSmallIconRightView
import com.elnetra.base.customviews.ads.NativeSmallView
import com.elnetra.base.customviews.shimmer.ShimmerFull
import com.elnetra.base.customviews.shimmer.ShimmerFullCtaRight
import com.elnetra.base.customviews.shimmer.ShimmerFullCtaRightTop
import com.elnetra.base.customviews.shimmer.ShimmerFullCtaTop
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.FormatOfCode
import java.util.Locale

/**
 * The receiver and id are fixed at construction, so every invoke call repeats the same action on
 * the same object.
 */
class ActionRunner(
    private val receiver: Any,
    private val id: Int
) : () -> Any {

    override fun invoke(): Any {
        // A var so that id 2 can swap in the binding and reach the shared return at the end, which
        // id 1 also uses.
        var obj2 = receiver
        when (id) {
            // Ids 0, 3, 22 and 25 each perform one UI action on the receiver and return Unit.
            0 -> {
                (obj2 as SaveSuccessDialog).dismiss()
                return Unit
            }
            1 -> {
                // Hands the receiver back unchanged.
            }
            2 -> {
                obj2 = (obj2 as LoadingView).binding
            }
            3 -> {
                (obj2 as BatchScanDoneFragment).navigateBack()
                return Unit
            }
            4 -> {
                // Ids 4 through 21 each return the binding of a different native ad view; only the
                // cast type changes between them.
                return (obj2 as NativeFullCtaRightTopView).binding
            }
            5 -> {
                return (obj2 as NativeFullCtaRightView).binding
            }
            6 -> {
                return (obj2 as NativeFullCtaTopView).binding
            }
            7 -> {
                return (obj2 as NativeFullView).binding
            }
            8 -> {
                return (obj2 as NativeMediumCtaMiddleView).binding
            }
            9 -> {
                return (obj2 as NativeMediumCtaRightTopView).binding
            }
            10 -> {
                return (obj2 as NativeMediumCtaRightView).binding
            }
            11 -> {
                return (obj2 as NativeMediumCtaTopView).binding
            }
            12 -> {
                return (obj2 as NativeMediumMediaBottomView).binding
            }
            13 -> {
                return (obj2 as NativeMediumMediaLeftView).binding
            }
            14 -> {
                return (obj2 as NativeMediumMediaRightView).binding
            }
            15 -> {
                return (obj2 as NativeMediumMediaTopView).binding
            }
            16 -> {
                return (obj2 as NativeMediumView).binding
            }
            17 -> {
                return (obj2 as NativeSmallCtaRightView).binding
            }
            18 -> {
                return (obj2 as NativeSmallCtaTopView).binding
            }
            19 -> {
                return (obj2 as NativeSmallIconLeftView).binding
            }
            20 -> {
                return (obj2 as NativeSmallIconRightView).binding
            }
            21 -> {
                return (obj2 as NativeSmallView).binding
            }
            22 -> {
                (obj2 as CreateQrFragment).navigateBackHome()
                return Unit
            }
            23 -> {
                // Valid input only loses focus here. Invalid input shows the empty-content
                // message, but only while the fragment still has a context, since getContext is
                // null once it is detached.
                val baseSingleTabFragment = obj2 as BaseSingleTabFragment
                if (baseSingleTabFragment.isInputValid()) {
                    baseSingleTabFragment.clearInputFocus()
                } else {
                    val context = baseSingleTabFragment.getContext()
                    if (context != null) {
                        TimeUtils.showMessage(context, R_string.generate_not_enter_content)
                    }
                }
                return Unit
            }
            24 -> {
                val generateFragment = obj2 as GenerateFragment
                // Text codes read the free text field; the other code types read their own inputs.
                val codeTypeId = generateFragment.getCodeTypeId()
                // The condition is true only when the id matches none of the six listed types,
                // which gives Product. For example, CODE_128 gives Text, while ISBN, CODABAR and
                // PRODUCT give Product.
                val format =
                    if (codeTypeId != CodeType.CODE_39().id && codeTypeId != CodeType.CODE_93().id &&
                        codeTypeId != CodeType.CODE_128().id && codeTypeId != CodeType.PDF_417().id &&
                        codeTypeId != CodeType.DATA_MATRIX().id && codeTypeId != CodeType.AZTEC().id
                    ) {
                        FormatOfCode.Product
                    } else {
                        FormatOfCode.Text
                    }
                val content: String
                if (format is FormatOfCode.Text) {
                    // CODE_39 and CODE_93 content is upper-cased with the default locale, so
                    // typing abc yields ABC. The other Text types keep the text exactly as
                    // entered.
                    val typeId = generateFragment.getCodeTypeId()
                    if (typeId != CodeType.CODE_39().id && typeId != CodeType.CODE_93().id) {
                        content = generateFragment.binding.edBarcodeCommon.text.toString()
                    } else {
                        content = generateFragment.binding.edBarcodeCommon.text.toString()
                            .uppercase(Locale.getDefault())
                    }
                } else {
                    val typeId = generateFragment.getCodeTypeId()
                    // PRODUCT and ISBN read their own fields. CODABAR and every other Product id
                    // read the common text field, so the CODABAR branch gives the same result as
                    // the final else.
                    if (typeId == CodeType.PRODUCT().id) {
                        content = generateFragment.binding.layoutProduct.edProductCode.text.toString()
                    } else if (typeId == CodeType.ISBN().id) {
                        content = generateFragment.binding.layoutIsbn.edIsbnCode.text.toString()
                    } else if (typeId == CodeType.CODABAR().id) {
                        content = generateFragment.binding.edBarcodeCommon.text.toString()
                    } else {
                        content = generateFragment.binding.edBarcodeCommon.text.toString()
                    }
                }
                // Empty content stops here with a format error message, again only if a context is
                // available, and nothing is generated. Whitespace-only text is not empty and
                // passes this check.
                if (content.length == 0) {
                    val context2 = generateFragment.getContext()
                    if (context2 != null) {
                        TimeUtils.showMessage(context2, R_string.error_format_create_barcode)
                    }
                } else {
                    // The result is set on the calling thread before any background work starts.
                    ResultHelper.setResult(generateFragment.requireActivity(), 7)
                    // Generation runs on the IO dispatcher in a scope created just for this call,
                    // so invoke returns Unit at once without waiting for it.
                    CoroutineScope(Dispatchers.IO).launch(
                        block = GenerateCoroutine(generateFragment, content)
                    )
                }
                return Unit
            }
            25 -> {
                (obj2 as CreateBarCodeFragment).navigateBack()
                return Unit
            }
            26 -> {
                // Ids 26 to 28 check the receiver's shimmer type and return the receiver itself,
                // unlike the ad ids, which return a binding.
                return obj2 as ShimmerFull
            }
            27 -> {
                return obj2 as ShimmerFullCtaRight
            }
            28 -> {
                return obj2 as ShimmerFullCtaRightTop
            }
            else -> {
                // Every id not matched above lands here, including negative ids and values past
                // 28. An unexpected id with a receiver that is not a ShimmerFullCtaTop throws
                // ClassCastException.
                return obj2 as ShimmerFullCtaTop
            }
        }
        // Reached only by ids 1 and 2: id 1 returns the receiver unchanged, and id 2 returns the
        // LoadingView binding.
        return obj2
    }
}
