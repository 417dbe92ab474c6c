/*
 * Inflates or wraps the history screen's layout and looks up its six views: toolbar, tabs, pager,
 * delete text, result overlay and ad container. The inflate methods feed bind, which checks the
 * views in declaration order. It throws NullPointerException, naming the first id that is not
 * found, and otherwise builds the binding. The root field is private, so callers reach it only
 * through getRoot.
 */
package app.dialogs;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.elnetra.base.customviews.ToolbarLayout;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;
import com.elnetra.featuremain.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding of fragment_history: the toolbar, the two history tabs over their pager, the delete
 * button, the result overlay and the bottom ad container.
 */
public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ToolbarLayout layoutToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final AppCompatTextView tvDelete;

  @NonNull
  public final FrameLayout resultLayout;

  @NonNull
  public final BannerNativeContainerLayout layoutBannerNative;

  /**
   * Private: only bind creates instances, and only once all six views have been found.
   */
  private FragmentHistoryBinding(@NonNull LinearLayout rootView, @NonNull ToolbarLayout layoutToolbar, @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager, @NonNull AppCompatTextView tvDelete, @NonNull FrameLayout resultLayout, @NonNull BannerNativeContainerLayout layoutBannerNative) {
    this.rootView = rootView;
    this.layoutToolbar = layoutToolbar;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.tvDelete = tvDelete;
    this.resultLayout = resultLayout;
    this.layoutBannerNative = layoutBannerNative;
  }

  /** The toolbar, as the history's delete-mode click (ClickDispatcher kind 13) names it. */
  @NonNull
  public ToolbarLayout getToolbar() {
    return layoutToolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, like the three-argument form called with null and
   * false.
   */
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent; otherwise the addView call below fails.
   */
  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The third argument is always false, and attaching is done separately below. This way root is
    // always the inflated LinearLayout and never the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up the children in declaration order. The first one that is null stops the search, so
   * any views after it are never looked up.
   */
  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that is
    // missing.
    int id;
    // A break leaves this block and goes straight to building the error message, skipping the
    // return.
    missingId: {
      id = R.id.layoutToolbar;
      ToolbarLayout layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.tvDelete;
      AppCompatTextView tvDelete = ViewBindings.findChildViewById(rootView, id);
      if (tvDelete == null) {
        break missingId;
      }

      id = R.id.resultLayout;
      FrameLayout resultLayout = ViewBindings.findChildViewById(rootView, id);
      if (resultLayout == null) {
        break missingId;
      }

      id = R.id.layoutBannerNative;
      BannerNativeContainerLayout layoutBannerNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutBannerNative == null) {
        break missingId;
      }

      // The cast to LinearLayout throws ClassCastException if the layout's root view is of another
      // type.
      return new FragmentHistoryBinding((LinearLayout) rootView, layoutToolbar, tabLayout, viewPager, tvDelete, resultLayout, layoutBannerNative);
    }
    // Example: if viewPager is missing, id is R.id.viewPager when the break happens, so the
    // exception reports that resource name. tvDelete and the views after it are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
