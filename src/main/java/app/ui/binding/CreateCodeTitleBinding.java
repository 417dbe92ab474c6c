/*
 * Wraps an inflated title item whose root view is itself the only text view, so rootView and
 * tvTitle name the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import com.elnetra.featuremain.R;

public final class CreateCodeTitleBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView tvTitle;

  public CreateCodeTitleBinding(@NonNull final AppCompatTextView rootView,
      @NonNull final AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
  }

  public static CreateCodeTitleBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent) {
    // Passing false for attachToRoot leaves it to the caller to add the view to parent, while
    // parent still supplies the layout params.
    final View root = inflater.inflate(R.layout.item_title_create_code, parent, false);
    if (root == null) {
      throw new NullPointerException("rootView");
    }
    // The inflated root is itself the title view
    final AppCompatTextView tvTitle = (AppCompatTextView) root;
    // The same view fills both fields, so getRoot returns the title view itself.
    return new CreateCodeTitleBinding(tvTitle, tvTitle);
  }

  @Override
  public final View getRoot() {
    return rootView;
  }
}
