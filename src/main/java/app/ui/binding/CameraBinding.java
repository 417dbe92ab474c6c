/*
 * Holds the views of the text result's content, each set once through the constructor and never
 * reassigned. getRoot hands back the outer LinearLayoutCompat. The class has no bind method, so
 * the code that creates it must look up each child view and pass it in.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;

/**
 * Binding of item_result_scan_text, the text result's own content: the text, open as a web
 * search, and the send options (SMS, e-mail).
 */
public final class CameraBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat sendOptionLayout;

  @NonNull
  public final TextInputEditText contentText;

  @NonNull
  public final AppCompatTextView openWebView;

  @NonNull
  public final AppCompatTextView sendEmailView;

  @NonNull
  public final AppCompatTextView sendSmsView;

  public CameraBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat sendOptionLayout, @NonNull TextInputEditText contentText,
      @NonNull AppCompatTextView openWebView, @NonNull AppCompatTextView sendEmailView,
      @NonNull AppCompatTextView sendSmsView) {
    this.rootView = rootView;
    this.sendOptionLayout = sendOptionLayout;
    this.contentText = contentText;
    this.openWebView = openWebView;
    this.sendEmailView = sendEmailView;
    this.sendSmsView = sendSmsView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
