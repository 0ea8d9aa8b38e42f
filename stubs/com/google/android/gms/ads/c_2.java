/*
 * Stand-in for the ad service's ad request (no ad service is rebuilt here), made by its builder.
 */
package com.google.android.gms.ads;

public class c_2 {

    public static class a {

        /** Builds the request. */
        public c_2 a() {
            return new c_2();
        }
    }
}
