/*
 * Puts the toolbar's child views straight into an existing ToolbarLayout, then finds its five
 * children by id and keeps them as final fields. inflate attaches the layout to the parent, so
 * bind searches that same parent, which getRoot also returns. A missing child stops binding with
 * an exception naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.base.R;
import com.elnetra.base.customviews.ToolbarLayout;
import com.google.android.material.textview.MaterialTextView;

/**
 * Binding of layout_toolbar, whose children are merged into a ToolbarLayout.
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final ToolbarLayout rootView;

    @NonNull
    public final AppCompatImageView ivLeft;

    @NonNull
    public final AppCompatImageView ivRight;

    @NonNull
    public final AppCompatImageView ivRightThree;

    @NonNull
    public final AppCompatImageView ivRightTwo;

    @NonNull
    public final MaterialTextView tvTitle;

    public ToolbarBinding(@NonNull ToolbarLayout rootView, @NonNull AppCompatImageView ivLeft,
                          @NonNull AppCompatImageView ivRight, @NonNull AppCompatImageView ivRightThree,
                          @NonNull AppCompatImageView ivRightTwo, @NonNull MaterialTextView tvTitle) {
        this.rootView = rootView;
        this.ivLeft = ivLeft;
        this.ivRight = ivRight;
        this.ivRightThree = ivRightThree;
        this.ivRightTwo = ivRightTwo;
        this.tvTitle = tvTitle;
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @NonNull ToolbarLayout parent) {
        // Passing parent as the root attaches the inflated children to it, so bind can find them
        // there; both calls must use the same ToolbarLayout.
        inflater.inflate(R.layout.layout_toolbar, parent);
        return bind(parent);
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull ToolbarLayout rootView) {
        // Each step stores its id before searching, so a failed lookup leaves id naming the child
        // that was absent. For example, if iv_right_two is missing, the exception names
        // iv_right_two, not iv_left.
        int id = R.id.iv_left;
        AppCompatImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
        if (ivLeft != null) {
            id = R.id.iv_right;
            AppCompatImageView ivRight = ViewBindings.findChildViewById(rootView, id);
            if (ivRight != null) {
                id = R.id.iv_right_three;
                AppCompatImageView ivRightThree = ViewBindings.findChildViewById(rootView, id);
                if (ivRightThree != null) {
                    id = R.id.iv_right_two;
                    AppCompatImageView ivRightTwo = ViewBindings.findChildViewById(rootView, id);
                    if (ivRightTwo != null) {
                        id = R.id.tv_title;
                        MaterialTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
                        if (tvTitle != null) {
                            return new ToolbarBinding(rootView, ivLeft, ivRight, ivRightThree, ivRightTwo, tvTitle);
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null; getResourceName turns the numeric id
        // into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
