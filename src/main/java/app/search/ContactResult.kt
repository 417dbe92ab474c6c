package app.search

/**
 * A contact picked from the phone's contacts (ContactPickerResultCallback) for the create forms to
 * fill in: [email] holds the picked phone number, as the forms' "emailInput" fields hold it.
 */
data class ContactResult(val email: String, val name: String)
