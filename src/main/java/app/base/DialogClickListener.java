/*
 * A dialog click handler whose type code picks both the action and the class the target is cast
 * to; a target of the wrong class for its code throws ClassCastException.
 */
package app.base;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.canhub.cropper.CropImageActivity;

import activityhost.ActivityHost;
import imagesource.ImageSource;
import imagesource.ImageSourceHandler;
import kotlin.reflect.KProperty;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

	@Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.target;
        switch (this.type) {        
        	// Any code other than 0, 1 or 2 finishes the host activity.
        	default:
        		((ActivityHost) obj).activity.finish();
        		return;
        	case 0:
                ((BaseSingleTabFragment) obj).permissionLauncher.launch("android.permission.READ_CONTACTS");
                return;
            case 1:
                KProperty[] kPropertyArr = BaseQrCodeFragment.delegatedProperties;
                // Opens the system details screen for this app, named through a package: URI built
                // from the context's package name.
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                ((BaseQrCodeFragment) obj).startActivity(intent.setData(Uri.fromParts("package", ((BaseQrCodeFragment) obj).requireContext().getPackageName(), null)));
                return;
            case 2:
                int ignored = CropImageActivity.J;
                ((ImageSourceHandler) obj).onSourceChosen(i == 0 ? ImageSource.CAMERA : ImageSource.GALLERY);
                return;
        }
    }
}
