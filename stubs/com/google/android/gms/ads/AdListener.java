/*
 * Stand-in for the ad service's ad listener (no ad service is rebuilt here).
 */
package com.google.android.gms.ads;

public class AdListener {

    /** Called when an ad is closed. */
    public void onAdClosed() {
    }
}
