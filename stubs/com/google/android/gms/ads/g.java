/*
 * Stand-in for the ad service's interstitial ad (no ad service is rebuilt here): it takes its
 * unit, request and listener, and never reports an ad loaded, so nothing is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class g {

    public g(Context context) {
    }

    /** Sets the ad unit. */
    public void a(String adUnitId) {
    }

    /** Loads an ad: none ever arrives. */
    public void a(c_2 request) {
    }

    /** Whether an ad has loaded: never. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void b() {
    }

    /** Sets the listener told of the ad's events. */
    public void a(a_2 listener) {
    }
}
