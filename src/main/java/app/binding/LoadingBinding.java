/*
 * Holds a loading screen's views in one fixed holder. The constructor receives the LoadingView
 * root plus the header and footer views, and getRoot returns that root.
 */
package app.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.elnetra.base.customviews.LoadingView;

public final class LoadingBinding implements ViewBinding {
    public final LoadingView rootView;

    public final View headerView;

    public final View footerView;

    public LoadingBinding(LoadingView rootView, View headerView,
                          View footerView) {
        this.rootView = rootView;
        this.headerView = headerView;
        this.footerView = footerView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
