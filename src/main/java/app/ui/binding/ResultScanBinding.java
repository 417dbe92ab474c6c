package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elnetra.base.customviews.ToolbarLayout;
import com.elnetra.featuremain.R;

/**
 * Binding of fragment_result_scan, the full-screen scan result: toolbar, time, the code row and
 * lnViewAdd, which takes the kind's own content.
 */
public final class ResultScanBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final ToolbarLayout toolbar;

  @NonNull
  public final AppCompatTextView tvTime;

  @NonNull
  public final QrCodeItemBinding itemCode;

  @NonNull
  public final LinearLayoutCompat lnViewAdd;

  public ResultScanBinding(@NonNull LinearLayoutCompat rootView, @NonNull ToolbarLayout toolbar,
      @NonNull AppCompatTextView tvTime, @NonNull QrCodeItemBinding itemCode,
      @NonNull LinearLayoutCompat lnViewAdd) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.tvTime = tvTime;
    this.itemCode = itemCode;
    this.lnViewAdd = lnViewAdd;
  }

  @NonNull
  public static ResultScanBinding bind(@NonNull View rootView) {
    int id = R.id.layout_toolbar;
    ToolbarLayout toolbar = ViewBindings.findChildViewById(rootView, id);
    if (toolbar != null) {
      id = R.id.tvTime;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime != null) {
        id = R.id.itemCode;
        View itemCode = ViewBindings.findChildViewById(rootView, id);
        if (itemCode != null) {
          QrCodeItemBinding itemCodeBinding = QrCodeItemBinding.bind(itemCode);
          id = R.id.lnViewAdd;
          LinearLayoutCompat lnViewAdd = ViewBindings.findChildViewById(rootView, id);
          if (lnViewAdd != null) {
            return new ResultScanBinding((LinearLayoutCompat) rootView, toolbar, tvTime,
                itemCodeBinding, lnViewAdd);
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }
}
