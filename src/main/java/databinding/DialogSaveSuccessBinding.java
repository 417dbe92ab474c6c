package databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of dialog_save_success, the "saved" notice after a code's image is saved, with its close
 * button; SaveSuccessDialog looks the button up itself.
 */
public final class DialogSaveSuccessBinding implements ViewBinding {
  /**
   * Private; callers reach the root only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnClose;

  /**
   * Public, with no bind: the caller passes the views, and no id is checked.
   */
  public DialogSaveSuccessBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnClose) {
    this.rootView = rootView;
    this.btnClose = btnClose;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
