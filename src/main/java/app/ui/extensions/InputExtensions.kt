package app.ui.extensions

import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

/** A form's last field: one line whose keyboard action is Done. */
fun EditText.setupInput() {
    // One line, so the keyboard shows Done instead of a newline key.
    isSingleLine = true
    imeOptions = EditorInfo.IME_ACTION_DONE
}

/** A form field's frame: an end icon that clears the field. */
fun TextInputLayout.setupLayout() {
    endIconMode = TextInputLayout.END_ICON_CLEAR_TEXT
}
