package app.dialogs

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.barcode.create.CreateBarCodeFragment
import app.barcode.create.GenerateCoroutine
import app.barcode.create.GenerateFragment
import app.base.BaseSingleTabFragment
import app.base.CreateQrFragment
import app.helpers.ActivityHelper
import app.network.NetworkStrings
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

class ActionRunner(
    private val receiver: Any,
    private val id: Int
) : () -> Any {

    /**
     * Dispatches on id. Each branch casts the receiver to one fixed type, so a mismatched receiver
     * and id pair throws ClassCastException.
     */
    override fun invoke(): Any {
        // Branches 1 and 2 fall through to return this value. Branch 1 returns the receiver
        // itself, and branch 2 returns whatever LoadingView.a gives back.
        var obj2 = receiver
        when (id) {
            0 -> {
                (obj2 as SaveSuccessDialog).dismiss()
                return Unit
            }
            1 -> {
                // Hands the receiver back unchanged.
            }
            2 -> {
                obj2 = LoadingView.a(obj2 as LoadingView)
            }
            3 -> {
                (obj2 as BatchScanDoneFragment).navigateBack()
                return Unit
            }
            4 -> {
                return NativeFullCtaRightTopView.c(obj2 as NativeFullCtaRightTopView)
            }
            5 -> {
                return NativeFullCtaRightView.c(obj2 as NativeFullCtaRightView)
            }
            6 -> {
                return NativeFullCtaTopView.c(obj2 as NativeFullCtaTopView)
            }
            7 -> {
                return NativeFullView.c(obj2 as NativeFullView)
            }
            8 -> {
                return NativeMediumCtaMiddleView.c(obj2 as NativeMediumCtaMiddleView)
            }
            9 -> {
                return NativeMediumCtaRightTopView.c(obj2 as NativeMediumCtaRightTopView)
            }
            10 -> {
                return NativeMediumCtaRightView.c(obj2 as NativeMediumCtaRightView)
            }
            11 -> {
                return NativeMediumCtaTopView.c(obj2 as NativeMediumCtaTopView)
            }
            12 -> {
                return NativeMediumMediaBottomView.c(obj2 as NativeMediumMediaBottomView)
            }
            13 -> {
                return NativeMediumMediaLeftView.c(obj2 as NativeMediumMediaLeftView)
            }
            14 -> {
                return NativeMediumMediaRightView.c(obj2 as NativeMediumMediaRightView)
            }
            15 -> {
                return NativeMediumMediaTopView.c(obj2 as NativeMediumMediaTopView)
            }
            16 -> {
                return NativeMediumView.c(obj2 as NativeMediumView)
            }
            17 -> {
                return NativeSmallCtaRightView.c(obj2 as NativeSmallCtaRightView)
            }
            18 -> {
                return NativeSmallCtaTopView.c(obj2 as NativeSmallCtaTopView)
            }
            19 -> {
                return NativeSmallIconLeftView.c(obj2 as NativeSmallIconLeftView)
            }
            20 -> {
                return NativeSmallIconRightView.c(obj2 as NativeSmallIconRightView)
            }
            21 -> {
                return NativeSmallView.c(obj2 as NativeSmallView)
            }
            22 -> {
                (obj2 as CreateQrFragment).navigateBackHome()
                return Unit
            }
            23 -> {
                // Focus is cleared only when the input is valid. Otherwise a message is shown, and
                // only if the fragment still has a context.
                val baseSingleTabFragment = obj2 as BaseSingleTabFragment
                if (baseSingleTabFragment.isInputValid()) {
                    baseSingleTabFragment.clearInputFocus()
                } else {
                    val context = baseSingleTabFragment.getContext()
                    if (context != null) {
                        TimeUtils.showMessage(context, NetworkStrings.generate_not_enter_content)
                    }
                }
                return Unit
            }
            24 -> {
                val generateFragment = obj2 as GenerateFragment
                // Text codes read the free text field; the other code types read their own inputs.
                val codeTypeId = generateFragment.getCodeTypeId()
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
                    val typeId = generateFragment.getCodeTypeId()
                    // CODE_39 and CODE_93 input is uppercased with the device locale before
                    // generating. The other Text types pass through unchanged.
                    if (typeId != CodeType.CODE_39().id && typeId != CodeType.CODE_93().id) {
                        content = generateFragment.getBinding().contentInput.text.toString()
                    } else {
                        content = generateFragment.getBinding().contentInput.text.toString()
                            .uppercase(Locale.getDefault())
                    }
                } else {
                    val typeId = generateFragment.getCodeTypeId()
                    if (typeId == CodeType.PRODUCT().id) {
                        content = generateFragment.getBinding().productLayout.edit.text.toString()
                    } else if (typeId == CodeType.ISBN().id) {
                        content = generateFragment.getBinding().isbnLayout.edit.text.toString()
                    } else if (typeId == CodeType.CODABAR().id) {
                        content = generateFragment.getBinding().contentInput.text.toString()
                    } else {
                        content = generateFragment.getBinding().contentInput.text.toString()
                    }
                }
                // Empty input only shows an error. No result code is set and no generation starts.
                if (content.length == 0) {
                    val context2 = generateFragment.getContext()
                    if (context2 != null) {
                        TimeUtils.showMessage(context2, R_string.error_format_create_barcode)
                    }
                } else {
                    // The result code is set before the coroutine is launched, so it is already in
                    // place whatever that coroutine does.
                    ActivityHelper.setResultCode(generateFragment.requireActivity(), 7)
                    CoroutineScope(Dispatchers.IO).launch(
                        block = GenerateCoroutine(generateFragment, content, null)
                    )
                }
                return Unit
            }
            25 -> {
                (obj2 as CreateBarCodeFragment).navigateBack()
                return Unit
            }
            26 -> {
                return ShimmerFull.c(obj2 as ShimmerFull)
            }
            27 -> {
                return ShimmerFullCtaRight.c(obj2 as ShimmerFullCtaRight)
            }
            28 -> {
                return ShimmerFullCtaRightTop.c(obj2 as ShimmerFullCtaRightTop)
            }
            else -> {
                return ShimmerFullCtaTop.c(obj2 as ShimmerFullCtaTop)
            }
        }
        return obj2
    }
}
