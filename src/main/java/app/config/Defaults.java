/*
 * Shared constants: a single Marker instance and the default RetryPolicy, built from fixed numeric
 * arguments.
 */
package app.config;

import retry.RetryPolicy;

public final class Defaults {
    public static final Marker marker = new Marker(0);

    public static final class Marker {
        private Marker() {
        }

        public /* synthetic */ Marker(int i) {
            this();
        }
    }

    public static final RetryPolicy retryPolicy = new RetryPolicy(6, 120L, 1800L);
}
