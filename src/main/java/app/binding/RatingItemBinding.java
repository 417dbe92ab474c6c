/*
 * Holds the views of one rating item so binding code can set each by field: a ConstraintLayout
 * root with an action button, an icon, a CustomRatingBar, title, subtitle and price text.
 * References come in through the constructor, stay fixed in public final fields, and getRoot
 * returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;
import com.elnetra.base.customviews.rating.ratingBar.CustomRatingBar;

public final class RatingItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final MaterialButton actionButton;

    public final AppCompatImageView iconView;

    public final CustomRatingBar ratingBar;

    public final AppCompatTextView titleView;

    public final MaterialTextView subtitleView;

    public final AppCompatTextView priceView;

    /**
     * titleView and priceView are both AppCompatTextView, while subtitleView is a
     * MaterialTextView. Passing title and price in swapped order compiles but shows each text in
     * the other's place.
     */
    public RatingItemBinding(ConstraintLayout rootView,
                             MaterialButton actionButton, AppCompatImageView iconView,
                             CustomRatingBar ratingBar, AppCompatTextView titleView,
                             MaterialTextView subtitleView, AppCompatTextView priceView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.ratingBar = ratingBar;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.priceView = priceView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
