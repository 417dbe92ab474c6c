/*
 * Invoked as a click handler for ContactResultBottomFragment, runs one of three contact actions
 * picked by index.
 */
package app.contactresult

import app.barcode.ExternalIntents
import com.elnetra.featuremain.data.ItemCode

class ContactFragmentActionInvoker(
    val fragment: ContactResultBottomFragment,
    val contact: ItemCode.ContactCode,
    val index: Int,
) : () -> Unit {
    override fun invoke() {
        // Bare numbers here: 0 adds the contact, 1 dials, and every other value, negatives
        // included, opens the map with the address; there is no share case.
        when (index) {
            0 -> ExternalIntents.addContact(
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

            1 -> ExternalIntents.dialPhone(fragment.requireContext(), contact.phone)
            else -> ExternalIntents.openMap(
                fragment.requireContext(),
                "0.0",
                "0.0",
                contact.address,
            )
        }
    }
}
