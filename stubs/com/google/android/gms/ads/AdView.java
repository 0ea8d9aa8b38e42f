/*
 * Stand-in for the ad service's banner view (no ad service is rebuilt here): an empty frame that
 * takes a load request and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads a banner: the stand-in has none to show. */
    public void loadAd(AdRequest request) {
    }
}
