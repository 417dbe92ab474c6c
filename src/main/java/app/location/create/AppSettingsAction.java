/*
 * A Kotlin no-argument callback that, when invoked, opens the system app-details settings screen
 * for this app from the stored fragment and returns Unit.
 */
package app.location.create;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;


import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AppSettingsAction implements Function0<Object> {
    /**
     * Selects the branch in invoke: 0 takes the first case, and any other value takes the default.
     */
    public final int id;
    public final Fragment fragment;

    public AppSettingsAction(Fragment fragment, int i) {
        this.id = i;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        Fragment fragment = this.fragment;
        // Both branches open this app's details page in the system settings.
        switch (i) {
            case 0:
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // requireContext throws IllegalStateException when the fragment is not attached,
                // so invoke must run while the fragment is added.
                String packageName = fragment.requireContext().getPackageName();
                // The package-scheme URI carries this app's own package name, which tells the
                // details screen which app to show.
                intent.setData(Uri.fromParts("package", packageName, null));
                fragment.startActivity(intent);
                // Function0 needs a result, so Unit.INSTANCE stands for no value to Kotlin
                // callers.
                return Unit.INSTANCE;
            default:
                Intent intent2 = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                String packageName2 = fragment.requireContext().getPackageName();
                intent2.setData(Uri.fromParts("package", packageName2, null));
                fragment.startActivity(intent2);
                return Unit.INSTANCE;
        }
    }
}
