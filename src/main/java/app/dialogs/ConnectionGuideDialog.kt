/*
 * Shows a cancelable connection-guide dialog. Tapping its open-setting text runs an optional
 * callback and then dismisses the dialog, through ClickDispatcher kind 0. A nested Binder builds
 * the view binding after checking that the dialog's three text views are present.
 */
package app.dialogs

import app.dialogs2.BaseSizedDialogFragment
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import com.elnetra.featuremain.R.layout as R_layout
import app.res.ResourceIds
import app.ui.binding.DialogConnectionGuideBinding
import app.viewbinding.FragmentBindingDelegate
import app.viewbinding.findChildViewById
import app.wifi.result.WifiResultAction

class ConnectionGuideDialog : BaseSizedDialogFragment(R_layout.dialog_connection_guide, 1) {
    /**
     * Read by ClickDispatcher kind 0 just before dismissal; it may stay null.
     */
    var onDismissCallback: WifiResultAction? = null

    private val binding: DialogConnectionGuideBinding by FragmentBindingDelegate(ConnectionGuideDialog.Binder())

    override fun setupViews() {
        this.setCancelable(true)
        // This listener is the only action wired here; the other two text views just display
        // content.
        binding.tvOpenSetting.setOnClickListener(ClickDispatcher(this, 0))
    }

    // Builds the binding from the fragment's view, failing on the first missing child view
    class Binder : (Fragment) -> DialogConnectionGuideBinding {
        /**
         * Checks tv_msg, tvOpenSetting and tvTitle in that order, but keeps only the root, cast to
         * RelativeLayout, and the open-setting view in the binding.
         */
        override fun invoke(o: Fragment): DialogConnectionGuideBinding {
            val view = o.requireView()
            var id = ResourceIds.tv_msg
            if ((findChildViewById(id, view) as AppCompatTextView?) != null) {
                id = ResourceIds.tvOpenSetting
                val tvOpenSetting = findChildViewById(id, view) as AppCompatTextView?
                if (tvOpenSetting != null) {
                    id = ResourceIds.tvTitle
                    if ((findChildViewById(id, view) as AppCompatTextView?) != null) {
                        return DialogConnectionGuideBinding(view as RelativeLayout, tvOpenSetting)
                    }
                }
            }
            // id still holds the last ID that was tried, so the message names the first view that
            // is missing.
            val resourceName = view.getResources().getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(resourceName))
        }
    }
}
