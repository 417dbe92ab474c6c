package app.raltero

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.elnetra.featurefirst.language.LanguageItem

class LanguageDiffCallback : DiffUtil.ItemCallback<LanguageItem>() {
    /**
     * A row is the same item while its language id stays; its text and selection are its contents.
     */
    override fun areItemsTheSame(oldItem: LanguageItem, newItem: LanguageItem) = oldItem.id == newItem.id

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: LanguageItem, newItem: LanguageItem) =
        oldItem.name == newItem.name && oldItem.selected == newItem.selected
}
