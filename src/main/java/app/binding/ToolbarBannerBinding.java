/*
 * Holds a screen's top-level views: a LinearLayoutCompat root, a banner or native ad container, a
 * ToolbarLayout, a content area and a title text view. Each is set once in the constructor, and
 * getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.elnetra.base.customviews.ToolbarLayout;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;

public final class ToolbarBannerBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;

    public final BannerNativeContainerLayout bannerContainer;

    public final ToolbarLayout toolbar;

    public final LinearLayoutCompat contentLayout;

    public final AppCompatTextView titleView;

    /**
     * rootView and contentLayout share the LinearLayoutCompat type, so their order matters.
     * getRoot returns the first one, never the content area.
     */
    public ToolbarBannerBinding(LinearLayoutCompat rootView,
                                BannerNativeContainerLayout bannerContainer,
                                ToolbarLayout toolbar, LinearLayoutCompat contentLayout,
                                AppCompatTextView titleView) {
        this.rootView = rootView;
        this.bannerContainer = bannerContainer;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }

}
