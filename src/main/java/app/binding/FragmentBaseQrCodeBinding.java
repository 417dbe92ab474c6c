/*
 * Holds the five views of a create form's frame as final fields, set once by the constructor and
 * never changed. getRoot hands back the outer LinearLayoutCompat, so whoever hosts the form
 * attaches that view and reaches the rest through the fields.
 */
package app.binding;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

import com.elnetra.base.customviews.ToolbarLayout;
import com.elnetra.base.customviews.ads.BannerNativeContainerLayout;

/**
 * Binding of fragment_base_qr_code, the frame of every create form: toolbar, the form's content
 * (lnViewAdd), the create button and the bottom ad place. BaseQrCodeFragment's factory binds it.
 */
public final class FragmentBaseQrCodeBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootView;

    @NonNull
    public final BannerNativeContainerLayout layoutBannerNative;

    @NonNull
    public final ToolbarLayout toolbar;

    @NonNull
    public final LinearLayoutCompat contentLayout;

    @NonNull
    public final AppCompatTextView tvCreate;

    public FragmentBaseQrCodeBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull BannerNativeContainerLayout layoutBannerNative, @NonNull ToolbarLayout toolbar,
            @NonNull LinearLayoutCompat contentLayout, @NonNull AppCompatTextView tvCreate) {
        this.rootView = rootView;
        this.layoutBannerNative = layoutBannerNative;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.tvCreate = tvCreate;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
