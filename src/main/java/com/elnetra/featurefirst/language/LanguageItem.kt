package com.elnetra.featurefirst.language

import androidx.annotation.DrawableRes

/**
 * A language the app can show in: [id] is its language tag (as AppCompat's application locales
 * take it), [name] its own name, [flag] its flag picture.
 */
open class LanguageItem(
    val id: String,
    val name: String,
    @DrawableRes val flag: Int,
    var selected: Boolean = false
) {
    /**
     * Reads the same flag as selected.
     */
    fun isSelected(): Boolean = selected

    /**
     * Clears only this item's flag. Keeping a single item selected across the list is left to the
     * caller.
     */
    fun clearSelection() {
        selected = false
    }
}

/** A language of the list that the user picks as a row; [languages] are its regional forms. */
class LanguageGroup(
    id: String,
    name: String,
    @DrawableRes flag: Int,
    val languages: List<LanguageItem> = emptyList()
) : LanguageItem(id, name, flag)
