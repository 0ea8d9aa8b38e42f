/*
 * Stand-in for the ad service's ad request (no ad service is rebuilt here), made by its builder.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
