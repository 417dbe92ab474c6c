/*
 * Turns the contact form's fields into one vCard string and also offers the e-mail and phone
 * pattern checks for that form.
 */
package contacts

import android.util.Patterns
import app.text.StringUtils

/** The text of a contact code (vCard 3.0), from its fields; blank fields are left out. */
object ContactDataFactory {
    /** The contact form's e-mail rule. */
    fun isValidEmail(text: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(text).matches()

    /** The contact form's phone rule. */
    fun isValidPhone(text: String): Boolean = Patterns.PHONE.matcher(text).matches()

    fun create(
        firstName: String,
        lastName: String,
        phone: String,
        mail: String,
        address: String,
        organization: String,
        url: String,
        note: String,
    ): String = buildString {
        append("BEGIN:VCARD\nVERSION:3.0\n")
        // N and FN appear when either name part is non-blank. firstName Ann with an empty lastName
        // gives N:;Ann and FN:Ann, because N puts the last name first and FN joins only the
        // non-blank parts with a space.
        if (firstName.isNotBlank() || lastName.isNotBlank()) {
            append("N:").append(StringUtils.escapeText(lastName)).append(';').append(StringUtils.escapeText(firstName)).append('\n')
            append("FN:").append(StringUtils.escapeText(listOf(firstName, lastName).filter { it.isNotBlank() }.joinToString(" "))).append('\n')
        }
        if (organization.isNotBlank()) append("ORG:").append(StringUtils.escapeText(organization)).append('\n')
        if (phone.isNotBlank()) append("TEL:").append(phone).append('\n')
        if (mail.isNotBlank()) append("EMAIL:").append(mail).append('\n')
        // The address fills only the third of the seven ADR parts, the street, so the line reads
        // ADR:;;text;;;; with the other parts empty. Phone, mail and url are written unescaped.
        if (address.isNotBlank()) append("ADR:;;").append(StringUtils.escapeText(address)).append(";;;;\n")
        if (url.isNotBlank()) append("URL:").append(url).append('\n')
        if (note.isNotBlank()) append("NOTE:").append(StringUtils.escapeText(note)).append('\n')
        append("END:VCARD")
    }
}
