/*
 * Collects a contact's fields in a form fragment, turns them into a result string and an ItemCode,
 * and decides whether the create actions are enabled. getContentBinder inflates the layout and
 * assigns childBinding, which setupViews and all other methods here read, so it has to run before
 * any of them. setupViews attaches FieldChangeWatcher instances. After each edit they show or hide
 * the email and phone error views, then call updateRightActionEnabled. That method enables the
 * toolbar's right icon and the create button only when neither error view is visible and at least
 * one field has non-blank text.
 */
package app.contactform

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.base.BaseSingleTabFragment
import app.ui.binding.ContactFormBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.elnetra.featuremain.data.CodeType
import com.elnetra.featuremain.data.FormatOfCode
import com.elnetra.featuremain.data.ItemCode
import contacts.ContactDataFactory
import app.dialogs.ClickDispatcher
import com.elnetra.featuremain.R
import utils.TimeUtils
import extensions.hide
import app.ui.extensions.setupInput as styleInput

class ContactCodeForm : BaseSingleTabFragment() {

    companion object {
        const val DEFAULT_MODE = 0
    }

    /**
     * Assigned only in getContentBinder; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var childBinding: ContactFormBinding

    override fun setupViews() {
        super.setupViews()
        // The first-name field gets the general name hint and the last-name layout is hidden.
        // edLastName is still read by getResultKey, getItemCode and isInputValid.
        childBinding.layoutName.setHint(R.string.tv_name)
        childBinding.layoutLastName.hide()
        // These six fields share styling and the mode 2 watcher. Email and phone are left out
        // because they get their own validating watchers below.
        val editTexts = listOf(
            childBinding.edFirstName, childBinding.edLastName,
            childBinding.edAddress, childBinding.edCompany,
            childBinding.edWebsite, childBinding.edJobTitle
        )
        TimeUtils.attachPhoneFormatter(requireContext(), childBinding.edPhoneNumber)
        // A click on the phone layout's end icon is forwarded to a ClickDispatcher built with this
        // form and code 5.
        childBinding.layoutPhone.setEndIconOnClickListener(ClickDispatcher(this, 5))
        for (r in editTexts) {
            r.styleInput()
        }
        for (r in editTexts) {
            // A new watcher is created per field. Mode 2 falls into the watcher's else branch,
            // which only re-evaluates the enabled state.
            r.addTextChangedListener(FieldChangeWatcher(this, 2))
        }
        // Mode 0 validates email and mode 1 validates phone. Each toggles its own error view
        // before refreshing the enabled state.
        childBinding.edEmail.addTextChangedListener(FieldChangeWatcher(this, 0))
        childBinding.edPhoneNumber.addTextChangedListener(FieldChangeWatcher(this, 1))
    }

    /**
     * Reads the raw, untrimmed text of all eight fields and passes it positionally to
     * ContactDataFactory.create. The order is first name, last name, phone, email, address,
     * company, website, job title, so reordering these arguments changes the result.
     */
    override fun getResultKey(): String {
        val firstName = childBinding.edFirstName.text.toString()
        val lastName = childBinding.edLastName.text.toString()
        val phone = childBinding.edPhoneNumber.text.toString()
        val email = childBinding.edEmail.text.toString()
        val address = childBinding.edAddress.text.toString()
        val company = childBinding.edCompany.text.toString()
        return ContactDataFactory.create(
            firstName, lastName, phone, email, address, company,
            childBinding.edWebsite.text.toString(),
            childBinding.edJobTitle.text.toString()
        )
    }

    /**
     * The second argument is getResultKey(), so every field is read twice per call; a timestamp is
     * taken from TimeUtils.now(). The per-field arguments use a different order from getResultKey:
     * address comes before email here.
     */
    override fun getItemCode(): ItemCode.ContactCode {
        return ItemCode.ContactCode(
            CodeType.CONTACT(),
            getResultKey(),
            -1,
            "",
            false,
            TimeUtils.now(),
            false,
            childBinding.edFirstName.text.toString(),
            childBinding.edLastName.text.toString(),
            childBinding.edPhoneNumber.text.toString(),
            childBinding.edAddress.text.toString(),
            childBinding.edEmail.text.toString(),
            childBinding.edCompany.text.toString(),
            childBinding.edWebsite.text.toString(),
            childBinding.edJobTitle.text.toString(),
            childBinding.edJobTitle.text.toString()
        )

    }

    override fun getFormat(): FormatOfCode {
        return FormatOfCode.Contact
    }

    override fun getInputField(): TextInputEditText {
        return childBinding.edFirstName
    }

    /**
     * Inflates item_create_contact with binding.root as the parent but attachToRoot false, so the
     * view is laid out for that parent without being added to it. Each required child is then
     * looked up in a fixed order. Before each lookup, id is set to the view about to be checked,
     * so the first null lookup drops out of the nesting with id still naming it. For example, a
     * layout without edEmail reaches the throw with id equal to R.id.edEmail.
     */
    override fun getContentBinder(): ViewBinding {
        val parent = binding.root
        val view = LayoutInflater.from(context)
            .inflate(R.layout.item_create_contact, parent, false)
        // Holds the id of the view being looked up, so a missing one can be reported
        var id = R.id.edAddress
        val edAddress = ViewBindings.findChildViewById<TextInputEditText>(view, id)
        if (edAddress != null) {
            id = R.id.edCompany
            val edCompany = ViewBindings.findChildViewById<TextInputEditText>(view, id)
            if (edCompany != null) {
                id = R.id.edEmail
                val edEmail = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                if (edEmail != null) {
                    id = R.id.edFirstName
                    val edFirstName = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                    if (edFirstName != null) {
                        id = R.id.edJobTitle
                        val edJobTitle = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                        if (edJobTitle != null) {
                            id = R.id.edLastName
                            val edLastName = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                            if (edLastName != null) {
                                id = R.id.edPhoneNumber
                                val edPhoneNumber = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                                if (edPhoneNumber != null) {
                                    id = R.id.edWebsite
                                    val edWebsite = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                                    if (edWebsite != null) {
                                        // layout_email only has to exist. It is not kept, because
                                        // ContactFormBinding takes no such argument.
                                        id = R.id.layout_email
                                        if (ViewBindings.findChildViewById<TextInputLayout>(view, id) != null) {
                                            id = R.id.layoutLastName
                                            val layoutLastName =
                                                ViewBindings.findChildViewById<TextInputLayout>(view, id)
                                            if (layoutLastName != null) {
                                                id = R.id.layoutName
                                                val layoutName =
                                                    ViewBindings.findChildViewById<TextInputLayout>(view, id)
                                                if (layoutName != null) {
                                                    id = R.id.layoutPhone
                                                    val layoutPhone =
                                                        ViewBindings.findChildViewById<TextInputLayout>(view, id)
                                                    if (layoutPhone != null) {
                                                        id = R.id.tv_email_error
                                                        val tvEmailError =
                                                            ViewBindings.findChildViewById<AppCompatTextView>(view, id)
                                                        if (tvEmailError != null) {
                                                            id = R.id.tv_phone_error
                                                            val tvPhoneError =
                                                                ViewBindings.findChildViewById<AppCompatTextView>(
                                                                    view, id
                                                                )
                                                            if (tvPhoneError != null) {
                                                                // The root is cast to LinearLayoutCompat, so a
                                                                // layout with a different root type throws
                                                                // ClassCastException here. Storing the binding in
                                                                // childBinding is what makes the other methods
                                                                // usable.
                                                                childBinding = ContactFormBinding(
                                                                    view as LinearLayoutCompat,
                                                                    edAddress,
                                                                    edCompany,
                                                                    edEmail,
                                                                    edFirstName,
                                                                    edJobTitle,
                                                                    edLastName,
                                                                    edPhoneNumber,
                                                                    edWebsite,
                                                                    layoutLastName,
                                                                    layoutName,
                                                                    layoutPhone,
                                                                    tvEmailError,
                                                                    tvPhoneError
                                                                )
                                                                return childBinding
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName gives the package-qualified
        // form, such as package:id/edEmail.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)

    }

    /**
     * Only checks whether something has been entered; email and phone format are judged separately
     * through the error views.
     */
    override fun isInputValid(): Boolean {
        val fields = listOf(
            childBinding.edFirstName,
            childBinding.edLastName,
            childBinding.edPhoneNumber,
            childBinding.edEmail,
            childBinding.edAddress,
            childBinding.edCompany,
            childBinding.edWebsite,
            childBinding.edJobTitle
        )
        // True as soon as any field has text that is non-empty after trimming. Null text counts as
        // empty. For example, only "   " in the company field gives false, and " a" gives true.
        return fields.any { !it.text?.trim().isNullOrEmpty() }
    }

    /**
     * The visibility of the two error views, set by FieldChangeWatcher, is the only validity
     * signal used here.
     */
    override fun updateRightActionEnabled() {
        val emailValid = childBinding.tvEmailError.visibility != View.VISIBLE
        val hasAtLeastOne = isInputValid()
        val phoneValid = childBinding.tvPhoneError.visibility != View.VISIBLE
        val enabled = emailValid && hasAtLeastOne && phoneValid
        binding.toolbar.ivRight.isEnabled = enabled
        // Only the toolbar icon is dimmed, to 0.2 alpha when disabled. tvCreate only has its
        // enabled flag changed.
        binding.toolbar.ivRight.alpha = if (enabled) 1f else 0.2f
        binding.tvCreate.isEnabled = enabled

    }
}
