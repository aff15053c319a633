// Stand-in for Firebase Performance's URL-connection wrapper (com.google.firebase.perf.network.FirebasePerfUrlConnection),
// written from AIAPIManager, which wraps each connection with instrument(). firebase-perf's closure needs
// firebase-config, which is not served, so it stays off the class path; the connection is returned unwrapped.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
