package feature.code.create

import app.ui.binding.DividedSectionBinding
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

// The URL form's views in DividedSectionBinding, as CreateUrlFragment builds it from
// item_create_url: the name field (top), the URL field (middle) and the name's layout (bottom).
val DividedSectionBinding.edName: TextInputEditText get() = topView as TextInputEditText
val DividedSectionBinding.edUrl: TextInputEditText get() = middleView as TextInputEditText
/**
 * Each getter casts, and throws ClassCastException unless the binding holds these view types in
 * these slots.
 */
val DividedSectionBinding.layoutName: TextInputLayout get() = bottomView as TextInputLayout
