/*
 * Base type for permission kinds; its nested NotificationType is a singleton that carries the
 * Android notification permission name.
 */
package app.permission;

public abstract class PermissionType {
    public PermissionType(int i) {
        this();
    }

    private PermissionType() {
    }

    public final static class NotificationType extends PermissionType {
        /**
         * Single shared instance, as the constructor is private.
         */
        public static final NotificationType INSTANCE = new NotificationType();
        public static final String NOTIFICATION_PERMISSION = "android.permission.POST_NOTIFICATIONS";

        private NotificationType() {
            super(0);
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Every NotificationType counts as equal, which matches the constant hashCode, and
            // toString gives a fixed label.
            if (!(obj instanceof NotificationType)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return 1351199103;
        }

        @Override
        public final String toString() {
            return "Notification";
        }
    }
}
