/*
 * Builds the data-entry form for the code type held in codeTypeId and places ads around it.
 * setupViews shows one of three input blocks (the common field, the product block or the ISBN
 * block) and sets the common field's hint, keyboard and length limit for that type. Text listeners
 * then keep the toolbar's right icon enabled only while the type's code field has non-blank text.
 * Subclasses supply initViews, which runs after those listeners are attached. observeViewModel
 * logs ad load events and sends the ad manager's screen and banner states to ResultCallback.
 */
package app.barcode.create

import app.builder.preloadAd
import app.builder.prepareAd
import android.text.InputFilter
import android.text.InputType
import android.view.View
import androidx.core.view.WindowInsetsCompat
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.activityViewModels
import app.dialogs2.BaseScreenFragment
import com.elnetra.featuremain.R
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.databinding.FragmentCreateBarCodeBinding
import com.elnetra.featuremain.ui.MainViewModel
import extensions.applyAppTypography
import extensions.clickWithRateLimit
import extensions.gone
import extensions.visible
import keyboard.hideSoftKeyboard
import app.utils.liveObserve
import app.utils.LiveDataObserverHelper
import app.dialogs2.Screen
import app.dialogs2.SubPlaceLevelHolder
import ad.state.AdsManager as AdsTracker
import app.viewbinding.FragmentBindingDelegate

abstract class CreateBarCodeFragment :
    BaseScreenFragment(layoutId = R.layout.fragment_create_bar_code, 3) {
    /**
     * The JvmName renames the generated getter so it does not clash on the JVM with the explicit
     * getCodeTypeId function below.
     */
    @get:JvmName("codeTypeIdArgument")
    var codeTypeId: Long by SubPlaceLevelHolder()
    fun getCodeTypeId(): Long = codeTypeId
    fun adsManager() = adsManager
    /** Back, as the form's generate and back actions name it. */
    fun navigateBack() = onBackPressed()
    /**
     * All three properties resolve through activityViewModels, so they return the one
     * MainViewModel instance scoped to the host activity.
     */
    val activityViewModel: Lazy<MainViewModel> = activityViewModels()
    override val viewModel: MainViewModel by activityViewModels()
    val mainViewModel: MainViewModel by activityViewModels()
    override val screenType = Screen.CREATE_CODE
    /**
     * The binding is created from requireView, so reading it before the view exists, or after it
     * is destroyed, throws.
     */
    override val binding: FragmentCreateBarCodeBinding by FragmentBindingDelegate { fragment ->
        FragmentCreateBarCodeBinding.bind(fragment.requireView())
    }

    /**
     * Makes three calls on the ad manager, each for a different placement and each against the
     * current activity; requireActivity throws if the fragment is detached.
     */
    override fun loadAds() {
        this.adsManager().loadAd(
            activity = requireActivity(),
            placementId = "create_qr_bottom"
        )
        this.adsManager().preloadAd(
            activity = requireActivity(),
            placementId = "result_from_create",
        )
        this.adsManager().prepareAd(
            activity = requireActivity(),
            placementId = "open_result_generate"
        )
    }

    override fun showAds() {
        // The slot index comes from getLayoutVersion, so the bottom ad follows the layout variant
        // in use.
        this.adsManager().showAd(
            activity = requireActivity(),
            placementId = "create_qr_bottom", index = getLayoutVersion(),
        )
    }

    abstract fun initViews()
    override fun observeViewModel() {
        super.observeViewModel()
        // Successful and failed loads take the same path, and both are logged with the same true
        // flag.
        liveObserve(adsManager().loadAdsSuccess) { it.logEvent(true, requireActivity()) }
        liveObserve(adsManager().loadAdsFail) { it.logEvent(true, requireActivity()) }
        // As the other forms: the interstitial's end opens the created code; the banner state fills the bottom place.
        LiveDataObserverHelper.observe(this, adsManager.screenState, ResultCallback(this, 0))
        LiveDataObserverHelper.observe(this, adsManager.bannerState, ResultCallback(this, 1))
    }

    /**
     * A null Editable counts as empty, and whitespace alone fails the trim check, so "  " gives
     * false. Product and ISBN check only their code fields and ignore the name and price fields.
     */
    fun hasInput(codeType: Long): Boolean =
        when (codeType) {
            CodeType.PRODUCT().id -> binding.layoutProduct.edProductCode.text?.trim()
                ?.isNotEmpty() == true

            CodeType.ISBN().id -> binding.layoutIsbn.edIsbnCode.text?.trim()
                ?.isNotEmpty() == true

            else -> binding.edBarcodeCommon.text?.trim()?.isNotEmpty() == true
        }

    /**
     * The icon is dimmed to 0.2 alpha and disabled together, so a dimmed icon never takes clicks.
     */
    open fun updateRightIconState() {
        if (hasInput(codeType = codeTypeId)) {
            binding.layoutToolbar.ivRight.alpha = 1f
            binding.layoutToolbar.ivRight.isEnabled = true
        } else {
            binding.layoutToolbar.ivRight.alpha = 0.2f
            binding.layoutToolbar.ivRight.isEnabled = false
        }
    }

    /**
     * Types not matched here get no hint, limit or keyboard change, but still receive the focus,
     * title and listener setup below. UPC_E shares EAN_8's limit and hint. Text types such as
     * CODE_128 keep the default keyboard and have no length cap.
     */
    override fun setupViews() {
        when (codeTypeId) {
            CodeType.EAN_8().id, CodeType.UPC_E().id -> {
                setMaxInputLength(8)
                setHint(getString(R.string.tv_hint_ean_8))
                binding.edBarcodeCommon.inputType = InputType.TYPE_CLASS_PHONE
                // Any id other than PRODUCT or ISBN selects the common block, so passing EAN_8,
                // DATA_MATRIX and the rest all show the same field.
                updateInputVisibility(CodeType.EAN_8().id)
                // This call only sets the starting icon state, because the text listeners are not
                // attached yet.
                updateRightIconState()
            }

            CodeType.CODE_128().id, CodeType.CODE_39().id, CodeType.CODE_93().id, CodeType.DATA_MATRIX().id -> {
                setHint(getString(R.string.tv_text_without))
                updateInputVisibility(CodeType.DATA_MATRIX().id)
                updateRightIconState()
            }

            CodeType.UPC_A().id -> {
                setMaxInputLength(12)
                setHint(getString(R.string.tv_hint_upc_a))
                updateRightIconState()
                binding.edBarcodeCommon.inputType = InputType.TYPE_CLASS_PHONE
                updateInputVisibility(CodeType.UPC_A().id)
            }

            CodeType.EAN_13().id -> {
                setMaxInputLength(13)
                setHint(getString(R.string.tv_hint_ean_13))
                binding.edBarcodeCommon.inputType = InputType.TYPE_CLASS_PHONE
                updateRightIconState()
                updateInputVisibility(CodeType.EAN_13().id)
            }

            CodeType.PDF_417().id, CodeType.AZTEC().id -> {
                setHint(getString(R.string.tv_text))
                updateInputVisibility(CodeType.PDF_417().id)
                updateRightIconState()
            }

            CodeType.ITF().id -> {
                updateInputVisibility(CodeType.ITF().id)
                setHint(getString(R.string.tv_hint_itf))
                binding.edBarcodeCommon.inputType = InputType.TYPE_CLASS_PHONE
                updateRightIconState()
            }

            CodeType.CODABAR().id -> {
                updateInputVisibility(CodeType.CODABAR().id)
                binding.edBarcodeCommon.maxLines = 1
                binding.edBarcodeCommon.inputType = InputType.TYPE_CLASS_PHONE
                setHint(getString(R.string.tv_hint_codabar))
                updateRightIconState()
            }

            CodeType.PRODUCT().id -> {
                updateInputVisibility(CodeType.PRODUCT().id)
                // Focus is requested at once here, while the posted request below runs only after
                // setupViews returns and layout has happened.
                binding.layoutProduct.edProductName.requestFocus()
                updateRightIconState()
            }

            CodeType.ISBN().id -> {
                updateInputVisibility(CodeType.ISBN().id)
                binding.layoutIsbn.edIsbnName.requestFocus()
                updateRightIconState()
            }
        }

        // Request focus once the view has been laid out
        binding.edBarcodeCommon.post {
            binding.edBarcodeCommon.requestFocus()
        }

        // The title is a string resource id looked up from the code type.
        binding.layoutToolbar.tvTitle.text = getString(CodeType.getTypeText(codeTypeId))
        binding.layoutToolbar.ivLeft.clickWithRateLimit { onBackPressed() }

        // Listeners go on all three code fields whether or not they are visible. Each edit
        // rechecks the field that belongs to codeTypeId.
        binding.layoutProduct.edProductCode.addTextChangedListener {
            updateRightIconState()
        }
        binding.layoutIsbn.edIsbnCode.addTextChangedListener {
            updateRightIconState()
        }
        binding.edBarcodeCommon.addTextChangedListener {
            updateRightIconState()
        }

        // Text that initViews sets in these fields fires the listeners above, so the icon reflects
        // any prefilled value.
        initViews()
        binding.edBarcodeCommon.applyAppTypography()
        binding.layoutIsbn.edIsbnCode.applyAppTypography()
        binding.layoutIsbn.edIsbnName.applyAppTypography()
        binding.layoutIsbn.edIsbnPrice.applyAppTypography()
        binding.layoutProduct.edProductCode.applyAppTypography()
        binding.layoutProduct.edProductName.applyAppTypography()
        binding.layoutProduct.edProductPrice.applyAppTypography()
    }

    /**
     * Focus is cleared before the keyboard is hidden, so no field keeps the input connection while
     * the fragment is paused.
     */
    override fun onPause() {
        clearAllFocus()
        this.activity?.hideSoftKeyboard()
        super.onPause()
    }

    override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        // Combining the three types takes the largest inset on each side. For example, a 48px
        // navigation bar and a 300px keyboard give a bottom inset of 300, so the form lifts above
        // the keyboard.
        val inset = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or
                WindowInsetsCompat.Type.displayCutout() or
                WindowInsetsCompat.Type.ime()
        )
        // Toolbar takes the top inset, the root view the remaining sides
        binding.layoutToolbar.setContentPadding(
            0,
            inset.top,
            0,
            0
        )
        val root = binding.root
        // The root keeps its own top padding, because the toolbar already takes the top inset.
        root.setPaddingRelative(
            inset.left,
            root.paddingTop,
            inset.right,
            inset.bottom
        )
        // Returning CONSUMED stops child views from receiving these insets and applying them a
        // second time.
        return WindowInsetsCompat.CONSUMED
    }

    fun clearAllFocus() {
        binding.layoutProduct.edProductCode.clearFocus()
        binding.layoutProduct.edProductName.clearFocus()
        binding.layoutProduct.edProductPrice.clearFocus()
        binding.layoutIsbn.edIsbnCode.clearFocus()
        binding.layoutIsbn.edIsbnName.clearFocus()
        binding.layoutIsbn.edIsbnPrice.clearFocus()
        binding.edBarcodeCommon.clearFocus()
    }

    /**
     * Exactly one of the three blocks is visible after each call, and the other two are set to
     * gone.
     */
    fun updateInputVisibility(codeType: Long) {
        when {
            codeType == CodeType.PRODUCT().id -> {
                binding.layoutIsbn.root.gone()
                binding.layoutBarcodeCommon.gone()
                binding.layoutProduct.root.visible()
            }

            codeType == CodeType.ISBN().id -> {
                binding.layoutIsbn.root.visible()
                binding.layoutBarcodeCommon.gone()
                binding.layoutProduct.root.gone()
            }

            else -> {
                binding.layoutIsbn.root.gone()
                binding.layoutBarcodeCommon.visible()
                binding.layoutProduct.root.gone()
            }
        }
    }

    fun setHint(hintText: String) {
        binding.layoutBarcodeCommon.hint = hintText
    }

    /**
     * The counter shows the cap, and the LengthFilter enforces it. For example, pasting 15 digits
     * into an empty EAN_13 field keeps the first 13.
     */
    fun setMaxInputLength(maxLength: Int) {
        binding.layoutBarcodeCommon.apply {
            counterMaxLength = maxLength
            isCounterEnabled = true
        }

        // Assigning a new array replaces any filters already set on the field.
        binding.edBarcodeCommon.filters =
            arrayOf(InputFilter.LengthFilter(maxLength))
    }
}
