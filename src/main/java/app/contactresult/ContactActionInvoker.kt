/*
 * Runs one contact action chosen by index when invoked as a click handler: add to contacts, dial,
 * open a map, share as text, or show the formatted contact in the fragment.
 */
package app.contactresult

import app.barcode.ExternalIntents
import contacts.ContactDataFactory
import com.elnetra.featuremain.data.ItemCode

class ContactActionInvoker(
    private val fragment: BaseContactResultFragment,
    private val contact: ItemCode.ContactCode,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Any index without a case, such as 4 from the toolbar or a negative value, falls to the
        // else branch and shows the formatted contact through showMessage.
        when (index) {
            // Arguments follow addContact's parameter order, phone first; lastName is not passed.
            defaultIndex -> ExternalIntents.addContact(
                fragment.requireContext(),
                contact.phone,
                contact.firstName,
                contact.mail,
                contact.note,
                contact.organization,
                contact.address,
                contact.title,
                contact.url,
            )

            SECONDARY_INDEX -> ExternalIntents.dialPhone(fragment.requireContext(), contact.phone)
            // Passes the literal "0.0" twice ahead of the address.
            TERTIARY_INDEX -> ExternalIntents.openMap(
                fragment.requireContext(),
                "0.0",
                "0.0",
                contact.address,
            )

            // Sharing and the else branch build the same eight-field text through
            // ContactDataFactory, lastName included.
            QUATERNARY_INDEX -> ExternalIntents.shareText(
                fragment.requireContext(),
                ContactDataFactory.create(
                    contact.firstName,
                    contact.lastName,
                    contact.phone,
                    contact.mail,
                    contact.address,
                    contact.organization,
                    contact.url,
                    contact.note,
                ),
            )

            else -> fragment.showMessage(
                ContactDataFactory.create(
                    contact.firstName,
                    contact.lastName,
                    contact.phone,
                    contact.mail,
                    contact.address,
                    contact.organization,
                    contact.url,
                    contact.note,
                ),
            )
        }
    }

    /**
     * Index 4 has no constant here and is reached only through else.
     */
    companion object {
        const val defaultIndex = 0
        const val SECONDARY_INDEX = 1
        const val TERTIARY_INDEX = 2
        const val QUATERNARY_INDEX = 3
    }
}
