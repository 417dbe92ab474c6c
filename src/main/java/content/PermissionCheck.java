package content;

import android.app.AppOpsManager;
import android.content.Context;
import android.os.Binder;
import android.os.Build;


import java.util.Objects;

/**
 * Checks a permission in two stages: the ordinary grant for the given pid and uid, then the app-op
 * tied to that permission, if there is one. Returns 0 when both pass, -1 when the grant is missing
 * or no package can be found for the uid, and -2 when the grant exists but the app-op mode is
 * anything other than 0. checkSelfPermission runs the same check for the current process and its
 * own package.
 */
public final class PermissionCheck {

    private PermissionCheck() {
    }

    public static int checkPermission(Context context, String permission, int pid, int uid, String packageName) {
        if (context.checkPermission(permission, pid, uid) == -1) {
            return -1;
        }
        String strPermissionToOp = AppOpsManager.permissionToOp(permission);
        // A permission with no app-op returns 0 as soon as the grant passes.
        if (strPermissionToOp != null) {
            // With no package given, the uid's first package is used; a uid with no packages is
            // denied.
            if (packageName == null) {
                String[] packagesForUid = context.getPackageManager().getPackagesForUid(uid);
                if (packagesForUid != null && packagesForUid.length > 0) {
                    packageName = packagesForUid[0];
                } else {
                    return -1;
                }
            }
            int myUid = android.os.Process.myUid();
            String ownPackageName = context.getPackageName();
            int mode;
            // For the calling app's own uid and package on API 29 and later, the op is checked
            // without being noted, first for the Binder calling uid and, if that gives 0, again
            // for uid with the op package name.
            if (myUid == uid && Objects.equals(ownPackageName, packageName)) {
                if (Build.VERSION.SDK_INT >= 29) {
                    AppOpsManager appOpsManager = context.getSystemService(AppOpsManager.class);
                    int callingUid = Binder.getCallingUid();
                    // Treated as ignored when the service is missing
                    int ignored = 1;
                    if (appOpsManager == null) {
                        mode = 1;
                    } else {
                        mode = appOpsManager.checkOpNoThrow(strPermissionToOp, callingUid, packageName);
                    }
                    if (mode == 0) {
                        String attributionTag = context.getOpPackageName();
                        mode = appOpsManager != null ? appOpsManager.checkOpNoThrow(strPermissionToOp, uid, attributionTag) : ignored;
                    }
                } else {
                    // Older versions note the op as a proxy for packageName instead.
                    mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(strPermissionToOp, packageName);
                }
            } else {
                // Any other uid or package is likewise noted as a proxy operation.
                mode = context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(strPermissionToOp, packageName);
            }
            // Any mode other than 0, including the 1 used when the service is missing, becomes -2.
            if (mode != 0) {
                return -2;
            }
        }
        return 0;
    }

    public static int checkSelfPermission(Context context, String permission) {
        // Uses this process's pid and uid and the context's own package, so no uid-to-package
        // lookup is needed.
        return checkPermission(context, permission, android.os.Process.myPid(), android.os.Process.myUid(), context.getPackageName());
    }
}
