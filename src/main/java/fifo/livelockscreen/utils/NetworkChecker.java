/*
 * Reports whether the active network is available and connected. getInstance hands out one shared
 * object and keeps the last context in a static field, but checkConnectivity uses the context
 * passed to it. The result is stored in the shared connected field, so if the lookup throws, the
 * previous result is returned, false before any successful check.
 */
package fifo.livelockscreen.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

/**
 * Check Network connectivity is available or not.
 */
public class NetworkChecker {

    ConnectivityManager connectivityManager;
    boolean connected = false;
    /**
     * Created eagerly when the class loads, so every caller shares the same instance and its
     * connected field.
     */
    private static NetworkChecker instance = new NetworkChecker();
    static Context context;

    public static NetworkChecker getInstance(Context ctx) {
        context = ctx;
        return instance;
    }

    public boolean checkConnectivity(Context context) {

        try {
            connectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // A network counts as online only if it exists, is available and is connected; any
            // other case stores false.
            if (networkInfo != null
                    && networkInfo.isAvailable()
                    && networkInfo.isConnected()) {
                connected = true;
            } else {
                connected = false;
            }
        } catch (Exception e) {
            System.out
                    .println("CheckConnectivity Exception: " + e.getMessage());
            Log.v("connectivity", e.toString());
        }
        return connected;
    }



}
