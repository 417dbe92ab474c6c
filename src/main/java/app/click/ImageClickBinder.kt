package app.click

import android.view.View
import android.widget.EditText
import extensions.gone
import extensions.onClick
import extensions.setVisible
import extensions.visible
import keyboard.KeyboardHelper

/** The view helpers Java-style callers reach through one object. */
object ImageClickBinder {

    /**
     * bind, bindClick, setOnClick and setClickAction all do the same thing.
     */
    @JvmStatic
    fun bind(view: View, action: () -> Any?) = view.onClick(action)

    @JvmStatic
    fun bindClick(view: View, action: () -> Any?) = view.onClick(action)

    @JvmStatic
    fun setOnClick(view: View, action: () -> Any?) = view.onClick(action)

    @JvmStatic
    fun setClickAction(view: View, action: () -> Any?) = view.onClick(action)

    @JvmStatic
    fun show(view: View) = view.visible()

    /** Shows a text button (the barcode form's bottom "create" button). */
    @JvmStatic
    fun bindText(view: View) = view.visible()

    /** Hides an icon (the barcode form's toolbar "create" icon, which the bottom button replaces). */
    @JvmStatic
    fun bindImage(view: View) = view.gone()

    /**
     * hide and gone do the same thing.
     */
    @JvmStatic
    fun hide(view: View) = view.gone()

    /** Shows or hides a view (the result screens' code preview). */
    @JvmStatic
    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    @JvmStatic
    fun gone(view: View) = view.gone()

    /** Focuses [input] with the cursor after its text, and opens the keyboard on it. */
    @JvmStatic
    fun prepareInput(input: EditText) {
        // Focus is taken before the keyboard is asked for.
        input.requestFocus()
        // Puts the cursor at the end of the text. Null text gives position 0.
        input.setSelection(input.text?.length ?: 0)
        KeyboardHelper.show(input)
    }
}
