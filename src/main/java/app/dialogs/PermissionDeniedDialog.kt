/*
 * A sized dialog on the dialog_premission_denied layout whose two bound views are wired to
 * PermissionDeniedClickListener with ids 0 and 1. onAllowAction is a callback field for callers to
 * set. Its binding is built lazily on first access, which needs the view to exist because the
 * factory calls requireView.
 */
package app.dialogs

import app.dialogs2.BaseSizedDialogFragment
import app.viewbinding.findChildViewById
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import android.widget.RelativeLayout
import com.elnetra.featuremain.R.layout as R_layout
import app.res.ResourceIds
import app.ui.binding.SubtitledCardBinding
import app.viewbinding.FragmentBindingDelegate

class PermissionDeniedDialog : BaseSizedDialogFragment(R_layout.dialog_premission_denied, 4) {

    var onAllowAction: (() -> Any?)? = null

    override fun setupViews() {
        // Reads the binding, so this must run only after the dialog's view has been created.
        binding.messageText.setOnClickListener(PermissionDeniedClickListener(this, 0))
        binding.titleText.setOnClickListener(PermissionDeniedClickListener(this, 1))
    }

    private val binding: SubtitledCardBinding by FragmentBindingDelegate(PermissionDeniedBindingFactory())

    private class PermissionDeniedBindingFactory : (Fragment) -> SubtitledCardBinding {
        // Resolves the required views; reports the first one that is missing.
        override fun invoke(obj: Fragment): SubtitledCardBinding {
            val root = obj.requireView()
            // title and tvContent must be present but are not kept. id is advanced before each
            // lookup so the throw names the failing view, and the root must be a RelativeLayout or
            // the cast throws.
            var id = ResourceIds.title
            if (findChildViewById(id, root) != null) {
                id = ResourceIds.tvAllow
                val tvAllow = findChildViewById(id, root) as AppCompatTextView?
                if (tvAllow != null) {
                    id = ResourceIds.tvCancel
                    val tvCancel = findChildViewById(id, root) as AppCompatTextView?
                    if (tvCancel != null) {
                        id = ResourceIds.tvContent
                        if (findChildViewById(id, root) != null) {
                            return SubtitledCardBinding(
                                root as RelativeLayout,
                                tvAllow,
                                tvCancel
                            )
                        }
                    }
                }
            }
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
