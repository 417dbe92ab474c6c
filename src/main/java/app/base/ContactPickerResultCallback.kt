/*
 * Handles the two steps of picking a phone contact, chosen by handleType. Type 0 takes the result
 * as a permission grant and launches the contact picker, or reacts to a denial with a dialog or a
 * toast. Any other type reads the picked contact's number and name and hands them to the
 * fragment's view model.
 */
package app.base

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.ContactsContract
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.elnetra.featuremain.R
import app.search.ContactResult
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ContactPickerResultCallback(private val fragment: BaseQrCodeFragment, private val handleType: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(result: Any?) {
        when (handleType) {
            0 -> {
                // handleType 0 must be paired with a launcher whose result is a Boolean, otherwise
                // this cast throws.
                val isGranted = result as Boolean
                if (isGranted) {
                    val intent = Intent(Intent.ACTION_PICK).apply {
                        type = ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE
                    }
                    fragment.contactPickerLauncher.launch(intent)
                } else {
                    // After a denial, shouldShowRequestPermissionRationale returns false when the
                    // system will not ask again, so the user is shown a dialog pointing to
                    // settings instead of a toast.
                    if (!fragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_CONTACTS)) {
                        MaterialAlertDialogBuilder(fragment.requireContext())
                            .setTitle(fragment.getString(R.string.tv_need_access)).setMessage(fragment.getString(R.string.tv_need_goto_setting))
                            .setPositiveButton(fragment.getString(R.string.tv_go_setting), DialogClickListener(fragment, 1))
                            .setNegativeButton(fragment.getString(R.string.all_cancel), null).show()
                    } else {
                        Toast.makeText(fragment.context, fragment.getString(R.string.tv_permission_contact), Toast.LENGTH_SHORT).show()
                    }
                }
            }

            else -> {
                val res = result as ActivityResult
                // Only RESULT_OK is handled, so a cancelled pick does nothing.
                if (res.resultCode == Activity.RESULT_OK) run {
                    val data = res.data
                    // run is inline, so this return and the one below leave onActivityResult
                    // entirely.
                    if (data == null) return
                    val uri: Uri = data.data ?: return
                    val projection = arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER, ContactsContract.Contacts.DISPLAY_NAME)
                    val cr: ContentResolver = fragment.requireContext().contentResolver
                    // Asks the picked row for only its number and display name. A null cursor
                    // skips all reading.
                    val cursor: Cursor? = cr.query(uri, projection, null, null, null)
                    // use closes the cursor even if reading it throws.
                    cursor?.use { cursor1 ->
                        if (cursor1.moveToFirst()) {
                            val displayNameIndex: Int = cursor1.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME)
                            val phoneIndex: Int = cursor1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER)
                            // getColumnIndex gives -1 for a column the row lacks, and then nothing
                            // is reported.
                            if (displayNameIndex != -1 && phoneIndex != -1) {
                                // Null values fall back to placeholder text, so ContactResult
                                // always gets non-null strings.
                                val phoneNumber: String = cursor1.getString(phoneIndex) ?: "Unknown Number"
                                val displayName: String = cursor1.getString(displayNameIndex) ?: "Unknown Name"
                                fragment.viewModel.getContactResult(ContactResult(phoneNumber, displayName))
                            }
                        }
                    }
                }
            }
        }
    }
}
