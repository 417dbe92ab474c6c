/*
 * Shows a save confirmation dialog, sized through BaseSizedDialogFragment, whose only control is a
 * close button that dismisses it. SaveSuccessBinder builds the binding from the fragment's view,
 * and setupViews wires the button through ImageClickBinder.
 */
package app.dialogs

import app.dialogs2.BaseSizedDialogFragment
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import databinding.DialogSaveSuccessBinding
import app.click.ImageClickBinder
import com.elnetra.featuremain.R
import app.viewbinding.FragmentBindingDelegate
import app.viewbinding.findChildViewById

class SaveSuccessDialog : BaseSizedDialogFragment(R.layout.dialog_save_success, 6) {

    private val binding: DialogSaveSuccessBinding by FragmentBindingDelegate(SaveSuccessBinder())

    override fun setupViews() {
        ImageClickBinder.bind(binding.btnClose) { dismiss() }
    }

    class SaveSuccessBinder : (Fragment) -> DialogSaveSuccessBinding {
        override fun invoke(fragment: Fragment): DialogSaveSuccessBinding {
            val view = fragment.requireView()
            // A missing btn_close fails with a NullPointerException that names the resource, and a
            // root that is not a RelativeLayout fails the cast below.
            val btnClose = findChildViewById(R.id.btn_close, view) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.btn_close)))
            return DialogSaveSuccessBinding(view as RelativeLayout, btnClose)
        }
    }
}
