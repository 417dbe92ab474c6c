/*
 * A sized dialog on the dialog_result_guide layout whose only wired control is titleText, which
 * gets a ClickDispatcher holding this dialog and id 1. Its views are bound lazily by a factory
 * that requires three views and keeps only tvAllow beside the root.
 */
package app.dialogs

import app.dialogs2.BaseSizedDialogFragment
import app.viewbinding.findChildViewById
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import android.widget.RelativeLayout
import com.elnetra.featuremain.R.layout as R_layout
import app.res.ResourceIds
import app.ui.binding.TitleCardBinding
import app.viewbinding.FragmentBindingDelegate

class ResultGuideDialog : BaseSizedDialogFragment(R_layout.dialog_result_guide, 5) {

    override fun setupViews() {
        binding.titleText.setOnClickListener(ClickDispatcher(this, 1))
    }

    private val binding: TitleCardBinding by FragmentBindingDelegate(ResultGuideBindingFactory())

    private class ResultGuideBindingFactory : (Fragment) -> TitleCardBinding {
        // Resolves the required views; reports the first one that is missing.
        override fun invoke(obj: Fragment): TitleCardBinding {
            val root = obj.requireView()
            // title and tvContent are checked only for presence. id tracks the view under check so
            // the NullPointerException message names it, and a root that is not a RelativeLayout
            // fails the cast.
            var id = ResourceIds.title
            if (findChildViewById(id, root) != null) {
                id = ResourceIds.tvAllow
                val tvAllow = findChildViewById(id, root) as AppCompatTextView?
                if (tvAllow != null) {
                    id = ResourceIds.tvContent
                    if (findChildViewById(id, root) != null) {
                        return TitleCardBinding(
                            root as RelativeLayout,
                            tvAllow
                        )
                    }
                }
            }
            val resourceName = root.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }
}
