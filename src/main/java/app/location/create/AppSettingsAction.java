package app.location.create;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import app.base.BaseFragment;
import app.wifi.select.CreateWifiFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.reflect.KProperty;

/**
 * Callback that opens this app's details page in the system settings; id selects the branch, 0 or
 * any other value.
 */
public final class AppSettingsAction implements Function0 {
    public final int id;
    public final BaseFragment fragment;

    /**
     * The fragment must be attached when invoke runs, because requireContext throws when it has no
     * context.
     */
    public AppSettingsAction(BaseFragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Both branches build the same intent. They differ only in which unused static they read
        // first, CreateLocationFragment.delegatedProperties or CreateWifiFragment.sharedValue.
        int i = this.id;
        Fragment fragment = this.fragment;
        // Both branches open this app's details page in the system settings.
        switch (i) {
            case 0:
                KProperty[] properties = CreateLocationFragment.delegatedProperties;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                String packageName = fragment.requireContext().getPackageName();
                // The URI is "package:" plus this app's package name, so Settings opens this app's
                // own page.
                intent.setData(Uri.fromParts("package", packageName, null));
                // Starts the activity through the fragment, so it launches from the fragment's
                // host.
                fragment.startActivity(intent);
                return Unit.INSTANCE;
            default:
                int value = CreateWifiFragment.sharedValue;
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                String packageName2 = fragment.requireContext().getPackageName();
                intent2.setData(Uri.fromParts("package", packageName2, null));
                fragment.startActivity(intent2);
                return Unit.INSTANCE;
        }
    }
}
