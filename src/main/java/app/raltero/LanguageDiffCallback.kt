package app.raltero

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import com.elnetra.featurefirst.language.LanguageItem

class LanguageDiffCallback : DiffUtil.ItemCallback<LanguageItem>() {
    /**
     * Every pair counts as the same item, so identity changes show up only as content changes.
     */
    override fun areItemsTheSame(oldItem: LanguageItem, newItem: LanguageItem) = true

    @SuppressLint("DiffUtilEquals")
    override fun areContentsTheSame(oldItem: LanguageItem, newItem: LanguageItem) =
        oldItem.id == newItem.id
}
