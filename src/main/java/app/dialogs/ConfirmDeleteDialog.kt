/*
 * Shows a delete confirmation dialog with cancel and delete text buttons, sized through
 * BaseSizedDialogFragment. ConfirmDeleteBinder builds the binding from the fragment's view.
 * setupViews then attaches one ClickHandler to each button, told apart by the codes 0 and 1, and
 * each handler holds this dialog so it can reach dismissCallback.
 */
package app.dialogs

import app.dialogs2.BaseSizedDialogFragment
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.Fragment
import databinding.DialogConfirmDeleteBinding
import com.elnetra.featuremain.R
import app.viewbinding.FragmentBindingDelegate
import app.viewbinding.findChildViewById

class ConfirmDeleteDialog() : BaseSizedDialogFragment(R.layout.dialog_confirm_delete, 0) {
    /**
     * Stays null when the dialog is made through the no-argument primary constructor.
     */
    var dismissCallback: (() -> Unit)? = null

    /** The history screen's form: [onConfirm] runs when delete is tapped. */
    constructor(onConfirm: () -> Unit) : this() {
        dismissCallback = onConfirm
    }

    private val binding: DialogConfirmDeleteBinding by FragmentBindingDelegate(ConfirmDeleteBinder())

    override fun setupViews() {
        binding.tvCancel.setOnClickListener(ClickHandler(this@ConfirmDeleteDialog, 0))
        binding.tvDelete.setOnClickListener(ClickHandler(this@ConfirmDeleteDialog, 1))
    }

    class ConfirmDeleteBinder : (Fragment) -> DialogConfirmDeleteBinding {
        override fun invoke(fragment: Fragment): DialogConfirmDeleteBinding {
            // requireView throws if the fragment has no view yet, so the binding can be read only
            // once the layout exists, as it does in setupViews.
            val view = fragment.requireView()
            val tvCancel = findChildViewById(R.id.tvCancel, view) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.tvCancel)))
            val tvDelete = findChildViewById(R.id.tvDelete, view) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.tvDelete)))
            // The title is checked for presence but not kept, because the binding holds only the
            // root and the two buttons.
            findChildViewById(R.id.tvTitle, view) as AppCompatTextView?
                ?: throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.tvTitle)))
            return DialogConfirmDeleteBinding(view as RelativeLayout, tvCancel, tvDelete)
        }
    }
}
