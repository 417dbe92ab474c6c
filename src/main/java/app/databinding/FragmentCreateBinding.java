/*
 * Holds the create screen's root, toolbar, code-kind grid and bottom ad container as final fields
 * that the public constructor fills once; getRoot returns that root for the ViewBinding contract.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elnetra.base.customviews.ToolbarLayout;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;

/**
 * Binding of fragment_create, the kinds menu: toolbar, the grid of code kinds (rcvQRCode) and the
 * bottom ad place. CreateQrFragment's factory binds it.
 */
public final class FragmentCreateBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final BannerNativeContainerLayout layoutBannerNative;

    @NonNull
    public final ToolbarLayout toolbar;

    @NonNull
    public final RecyclerView rcvQRCode;

    public FragmentCreateBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull BannerNativeContainerLayout layoutBannerNative, @NonNull ToolbarLayout toolbar,
            @NonNull RecyclerView rcvQRCode) {
        this.rootView = rootView;
        this.layoutBannerNative = layoutBannerNative;
        this.toolbar = toolbar;
        this.rcvQRCode = rcvQRCode;
    }

    /**
     * The return type is narrowed from View to LinearLayoutCompat, so callers get the root's own
     * type without a cast.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
