/*
 * Stand-in for the ad service's interstitial ad (no ad service is rebuilt here): it takes its
 * unit, request and listener, and never reports an ad loaded, so nothing is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Loads an ad: none ever arrives. */
    public void loadAd(AdRequest request) {
    }

    /** Whether an ad has loaded: never. */
    public boolean isLoaded() {
        // In the ad service, isLoaded turns true once a requested ad arrives.
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void show() {
    }

    /** Sets the listener told of the ad's events. */
    public void setAdListener(AdListener listener) {
    }
}
