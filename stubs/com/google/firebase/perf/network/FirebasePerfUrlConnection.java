// Stand-in for Firebase Performance Monitoring's FirebasePerfUrlConnection (firebase-perf, not
// served here): instrument hands the connection back as it is, with no performance trace.
package com.google.firebase.perf.network;

public class FirebasePerfUrlConnection {
    public static Object instrument(Object connection) {
        return connection;
    }
}
