/*
 * Provides the shared screen for building one kind of code. Subclasses supply the format, input
 * field, content view, validity test and result key. setupViews adds the content, fills the field
 * from the "text" argument and enables the create action from isInputValid. Pressing create shows
 * a loading overlay and runs qrScanTask in lifecycleScope. On the contact path, clearInputFocus
 * hides the keyboard and calls pickContact, which either opens the phone picker or asks for
 * READ_CONTACTS first; a grant reruns pickContact, and the picked row fills the field. Ad
 * placements are prepared in loadAds, the bottom banner is placed in showAds, and ad state is
 * observed through ScannerActionHandler.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePaddingRelative
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import ad.state.AdsManager
import app.animation.TouchFeedback
import app.binding.FragmentBaseQrCodeBinding
import app.builder.AdsHelper
import app.dialogs2.Screen
import extensions.bindClick
import app.loading.LoadingUtils
import keyboard.KeyboardHelper
import app.utils.LiveDataObserverHelper
import app.utils.ResultHelper
import app.viewbinding.FragmentBindingDelegate
import androidx.viewbinding.ViewBinding
import app.viewbinding.findView
import app.dialogs2.BaseScreenFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.elnetra.base.R
import com.elnetra.base.customviews.ToolbarLayout
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode
import com.elnetra.featuremain.ui.MainViewModel
import kotlinx.coroutines.launch

/**
 * Base fragment for QR code generation screens.
 */
abstract class BaseQrCodeFragment : BaseScreenFragment(
    layoutId = R.layout.fragment_base_qr_code, adsType = 1
) {

    /**
     * Scoped to the activity, so each creation screen and the activity's other fragments share one
     * MainViewModel instance.
     */
    final override val viewModel: MainViewModel by activityViewModels()
    /**
     * setupViews reads titleRes from this format for the toolbar title.
     */
    abstract fun getFormat(): FormatOfCode
    /**
     * Picks the create button's label: ItemWifi gives generate2, ItemContact gives opent_result,
     * and anything else, null included, gives generate.
     */
    abstract fun getItemCode(): ItemCode?
    abstract fun getInputField(): TextInputEditText?

    abstract fun isInputValid(): Boolean
    /**
     * The root of this binding is added to contentLayout once in setupViews, before the input
     * field is filled or validated.
     */
    abstract fun getContentBinder(): ViewBinding

    final override val screenType: Screen = Screen.CREATE_CODE

    /**
     * Built by BaseQrCodeBindingFactory from the fragment's view, and requireView throws outside
     * the view's lifetime, so the binding is only usable between view creation and destruction.
     */
    final override val binding: FragmentBaseQrCodeBinding by FragmentBindingDelegate(BaseQrCodeBindingFactory())
    /** The form's contact-pick click (ClickDispatcher kinds 5-8, 11): as [clearInputFocus]. */
    fun submit() = clearInputFocus()

    /** The toolbar's back (DeferredAction type 0). */
    fun navigateBack() = onBackPressed()

    /**
     * Sets activity result 7, hides the keyboard if the fragment is still attached, takes focus
     * off the form and then starts the contact pick.
     */
    fun clearInputFocus() {
        ResultHelper.setResult(requireActivity(), 7)
        val activity = activity
        if (activity != null) {
            KeyboardHelper.hideKeyboard(activity)
        }

        binding.root.clearFocus()
        // Runs in the fragment's lifecycleScope, so the pick doesn't start once that lifecycle is
        // destroyed.
        lifecycleScope.launch {
            pickContact()
        }

    }

    /**
     * The activity can already be gone here, in which case the keyboard is left as it is.
     */
    final override fun onDestroyView() {
        super.onDestroyView()
        val activity = activity ?: return
        KeyboardHelper.hideKeyboard(activity)
    }

    /**
     * Registered as a field initializer because registerForActivityResult has to be called before
     * the fragment is created. A grant reruns pickContact, which then takes the granted branch; a
     * denial does nothing.
     */
    private val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted: Boolean ->
            if (granted) {
                pickContact()
            }
        }


    /**
     * Returns at once on a null uri (the picker was cancelled) or a detached fragment. Otherwise
     * it reads DISPLAY_NAME and NUMBER from the first row, and getColumnIndexOrThrow throws if
     * either column is absent.
     */
    private fun onContactPicked(uri: Uri?) {
        if (uri == null) return
        val context = context ?: return

        var name: String? = null
        var number: String? = null

        // use closes the cursor. A null cursor or an empty result leaves both values null, so the
        // field is not touched.
        context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) {
                name = cursor.getString(
                    cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME)
                )
                number = cursor.getString(
                    cursor.getColumnIndexOrThrow(ContactsContract.CommonDataKinds.Phone.NUMBER)
                )
            }
        }

        // Both parts must be non-blank. For example, name "Home" and number "12345" set the field
        // to "Home - 12345".
        if (!name.isNullOrBlank() && !number.isNullOrBlank()) {
            getInputField()?.setText("$name - $number")
        }
    }


    /**
     * result.data?.data is the uri of the picked row; a cancelled pick carries no data and reaches
     * onContactPicked as null.
     */
    private val contactPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            this.onContactPicked(
                result.data?.data
            )
        }


    /**
     * Handles three cases: permission held, a rationale is due, or a first or repeated request.
     */
    fun pickContact() {
        // 0 is PackageManager.PERMISSION_GRANTED.
        if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.READ_CONTACTS") == 0) {
            val intent = Intent("android.intent.action.PICK")
            // The phone_v2 directory type makes the picker return a phone-number row, which
            // carries the DISPLAY_NAME and NUMBER columns read in onContactPicked.
            intent.type = "vnd.android.cursor.dir/phone_v2"
            contactPickerLauncher.launch(intent)
            return
        }
        // True after an earlier denial that didn't block further prompts. Allow then requests the
        // permission, and Not allow only dismisses the dialog.
        if (shouldShowRequestPermissionRationale("android.permission.READ_CONTACTS")) {
            MaterialAlertDialogBuilder(requireContext()).setTitle(getString(R.string.tv_need_access))
                .setMessage(getString(R.string.tv_need_access_des))
                .setPositiveButton(getString(R.string.all_allow)) { _, _ ->
                    permissionLauncher.launch("android.permission.READ_CONTACTS")
                }
                .setNegativeButton(getString(R.string.all_not_allow)) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
            return
        }
        // On a first request, or once the user has blocked prompts, the request goes straight out;
        // in the latter case the system answers false without asking, and the callback does
        // nothing.
        permissionLauncher.launch("android.permission.READ_CONTACTS")
    }


    /**
     * Wires the toolbar's right icon to the create flow. BaseSingleTabFragment replaces this with
     * the tvCreate button.
     */
    open fun setupRightAction() {
        TouchFeedback.attach(binding.toolbar.ivRight).setOnClick {
            val btnName = when (getItemCode()) {
                is ItemCode.ItemWifi -> R.string.generate2
                is ItemCode.ItemContact -> R.string.opent_result
                else -> R.string.generate
            }
            senResultKeyToMainWithDialogReview(getResultKey(), btnName)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // Screen state and banner state go to the same handler class, told apart by kinds 1 and 2.
        LiveDataObserverHelper.observe(this, adsManager.screenState, ScannerActionHandler(this, 1))
        LiveDataObserverHelper.observe(this, adsManager.bannerState, ScannerActionHandler(this, 2))
    }

    /**
     * Passed as resultKey to senResultKeyToMainWithDialogReview.
     */
    abstract fun getResultKey(): String

    /** The screen's own binding, for the forms that add their fields to it. */
    fun parentBinding() = binding

    /**
     * The create button: generates the code of [resultKey] (getResultKey) behind the loading
     * overlay; once it is saved, the "open_result_generate" interstitial leads on to its result
     * screen. [btnName] is the label of the button pressed, which nothing shows here.
     */
    fun senResultKeyToMainWithDialogReview(resultKey: String, @StringRes btnName: Int) {
        // The overlay is shown before the coroutine starts, so it is already up while qrScanTask
        // runs.
        LoadingUtils.showLoading(requireActivity())
        lifecycleScope.launch { qrScanTask() }
    }
    /**
     * setTabSelected and setTabUnselected set the matching background and text color pair for
     * tabbed forms.
     */
    fun setTabSelected(tab: AppCompatTextView) {
        tab.setBackgroundColor(requireContext().getColor(R.color.color_select_tab))
        tab.setTextColor(requireContext().getColor(R.color.color_select_text))
    }


    fun setTabUnselected(tab: AppCompatTextView) {
        tab.setBackgroundColor(requireContext().getColor(R.color.color_unselect_tab))
        tab.setTextColor(requireContext().getColor(R.color.color_unselect_text))
    }


    /**
     * Reflects isInputValid only at the moment it is called. For example, an invalid input
     * disables the icon and dims it to alpha 0.2, and a valid one restores 1.0.
     */
    open fun updateRightActionEnabled() {

        val valid = isInputValid()
        binding.toolbar.ivRight.isEnabled = valid
        binding.toolbar.ivRight.alpha = if (valid) 1.0f else 0.2f
    }


    override fun setupViews() {
        binding.contentLayout.addView(getContentBinder().root)
        binding.toolbar.tvTitle.setText(getFormat().titleRes)
        // Text shared to the app (OpenCodeEvent's text) fills the form's field
        arguments?.getString("text")?.let { getInputField()?.setText(it) }
        updateRightActionEnabled()
        binding.toolbar.ivLeft.bindClick {
            onBackPressed()

        }
        // The keyboard is shown for activity.currentFocus, which is the field only if requestFocus
        // succeeded; with nothing focused, no keyboard is shown.
        if (getInputField() != null) {
            getInputField()?.requestFocus()
            val activity = requireActivity()
            val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            val currentFocus = activity.currentFocus
            if (currentFocus != null) {
                imm.showSoftInput(currentFocus, InputMethodManager.SHOW_IMPLICIT)
            }
        }
        // Wired last, after the toolbar's enabled state has been set.
        setupRightAction()

    }

    /**
     * ime() is included, so the bottom padding grows while the keyboard is open and keeps the form
     * above it. The top inset pads only the toolbar's content.
     */
    final override fun onApplyWindowInsets(
        v: View,
        insets: WindowInsetsCompat
    ): WindowInsetsCompat {
        val inset = insets.getInsets(
            WindowInsetsCompat.Type.systemBars() or
                    WindowInsetsCompat.Type.ime() or
                    WindowInsetsCompat.Type.displayCutout()
        )

        binding.toolbar.setContentPadding(0, inset.top, 0, 0)
        binding.root.updatePaddingRelative(
            start = inset.left,
            end = inset.right,
            bottom = inset.bottom
        )
        // Returning CONSUMED stops child views from applying the same insets a second time.
        return WindowInsetsCompat.CONSUMED
    }

    /**
     * Looks up the four views in order, and viewId always holds the last id tried, so the
     * exception names the first missing view. The root itself must be a LinearLayoutCompat, or the
     * cast throws.
     */
    class BaseQrCodeBindingFactory : (Any) -> FragmentBaseQrCodeBinding {
        override fun invoke(fragment: Any): FragmentBaseQrCodeBinding {
            val rootView = (fragment as Fragment).requireView()
            var viewId = R.id.layout_banner_native
            val layoutBannerNative =
                rootView.findView<BannerNativeContainerLayout?>(viewId)
            if (layoutBannerNative != null) {
                val root = rootView as LinearLayoutCompat
                viewId = R.id.layout_toolbar
                val layoutToolbar = rootView.findView<ToolbarLayout?>(viewId)
                if (layoutToolbar != null) {
                    viewId = R.id.lnViewAdd
                    val lnViewAdd =
                        rootView.findView<LinearLayoutCompat?>(viewId)
                    if (lnViewAdd != null) {
                        viewId = R.id.tvCreate
                        val tvCreate = rootView.findView<AppCompatTextView?>(viewId)
                        if (tvCreate != null) {
                            return FragmentBaseQrCodeBinding(
                                root,
                                layoutBannerNative,
                                layoutToolbar,
                                lnViewAdd,
                                tvCreate
                            )
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(viewId)))
        }
    }

    /**
     * Prepares the bottom banner and two result placements, including the open_result_generate
     * interstitial shown after saving.
     */
    final override fun loadAds() {
        AdsHelper.setupBannerResult(
            adsManager,
            requireActivity(),
            "create_qr_bottom"
        )
        AdsHelper.setupAdResult(
            adsManager,
            requireActivity(),
            "result_from_create"
        )
        AdsHelper.setupResult(
            adsManager,
            requireActivity(),
            "open_result_generate"
        )
    }

    /**
     * Places the create_qr_bottom banner using this screen's layout version.
     */
    final override fun showAds() {
        AdsHelper.showBottom(
            adsManager,
            requireActivity(),
            "create_qr_bottom", getLayoutVersion()
        )
    }
}
