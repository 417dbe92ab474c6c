/*
 * Holds a RelativeLayout root together with its cancel and delete text views as a ViewBinding.
 */
package databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_confirm_delete: a title with cancel and delete buttons; ConfirmDeleteDialog
 * looks its views up itself.
 */
public final class DialogConfirmDeleteBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView tvCancel;

  @NonNull
  public final AppCompatTextView tvDelete;

  /**
   * The constructor is public and there is no bind or inflate here, so whoever creates the binding
   * must find and pass all three views itself.
   */
  public DialogConfirmDeleteBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView tvCancel, @NonNull AppCompatTextView tvDelete) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvDelete = tvDelete;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
