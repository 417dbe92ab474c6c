/*
 * A guide dialog on the dialog_guide layout that shows a bottom banner ad and runs a
 * caller-supplied action after each dismissal. Its views are bound lazily by a factory that checks
 * the layout's required views. The binding can only be resolved after the dialog's view exists,
 * because the factory calls requireView.
 */
package app.dialogs

import app.viewbinding.findChildViewById
import android.content.DialogInterface
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.fragment.app.Fragment
import app.builder.AdsHelper
import app.dialogs2.Screen
import com.elnetra.featuremain.R.layout as R_layout
import app.res.ResourceIds
import app.ui.binding.GuideBinding
import app.viewbinding.FragmentBindingDelegate
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout

class GuideDialog : GuideDialogBase(R_layout.dialog_guide) {

    /**
     * Set by callers; it runs on every dismissal, after the base class's own onDismiss.
     */
    var onDismissAction: (() -> Any?)? = null

    override fun showBottomBanner() {
        // Passes the ads manager inherited from the base class and the host activity, under the
        // fixed placement name guide_dialog_bottom. requireActivity throws if the dialog is not
        // attached.
        val adsManager = adsManager
        val requireActivity = requireActivity()
        AdsHelper.showBanner(
            adsManager,
            requireActivity,
            "guide_dialog_bottom",
        )
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Nothing happens when no action is set, and the action's return value is discarded.
        onDismissAction?.invoke()
    }

    val binding: GuideBinding by FragmentBindingDelegate(GuideBindingFactory())

    init {
        // The default screen type is read here but not kept.
        Screen.NONE
    }

    private class GuideBindingFactory : (Fragment) -> GuideBinding {
        // Resolves the required views; reports the first one that is missing.
        override fun invoke(obj: Fragment): GuideBinding {
            val root = obj.requireView()
            // id is advanced before each lookup, so a failed check falls through to the throw with
            // id still naming that view. For example, a missing iv_close reports the resource name
            // of iv_close.
            var id = ResourceIds.appCompatImageView
            if (findChildViewById(id, root) != null) {
                id = ResourceIds.appCompatImageView2
                if (findChildViewById(id, root) != null) {
                    id = ResourceIds.iv_close
                    val ivClose = findChildViewById(id, root) as AppCompatImageView?
                    if (ivClose != null) {
                        id = ResourceIds.layout_banner_native
                        val layoutBannerNative = findChildViewById(id, root) as BannerNativeContainerLayout?
                        if (layoutBannerNative != null) {
                            id = ResourceIds.layoutIcon
                            if (findChildViewById(id, root) != null) {
                                id = ResourceIds.title
                                if (findChildViewById(id, root) != null) {
                                    id = ResourceIds.tvAllow
                                    val tvAllow = findChildViewById(id, root) as AppCompatTextView?
                                    if (tvAllow != null) {
                                        id = ResourceIds.tvContent
                                        if (findChildViewById(id, root) != null) {
                                            id = ResourceIds.tvContent1
                                            if (findChildViewById(id, root) != null) {
                                                // Nine ids must be present, but only the close icon,
                                                // the banner container and tvAllow are kept beside
                                                // the root. The root must be a RelativeLayout or the
                                                // cast throws.
                                                return GuideBinding(
                                                    root as RelativeLayout,
                                                    ivClose,
                                                    layoutBannerNative,
                                                    tvAllow
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // getResourceName turns the numeric id into its full package:type/entry name for the
            // message.
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
