package extensions

import android.widget.TextView
import androidx.core.widget.TextViewCompat
import com.elnetra.featuremain.R

/** Gives a form field the app's input text appearance (TextAppearance.App.Input). */
fun TextView.applyAppTypography() = TextViewCompat.setTextAppearance(this, R.style.TextAppearance_App_Input)
