/*
 * Wraps Google Mobile Ads loading for a banner view and a single interstitial, swallowing any
 * exception either call raises. loadInterstitial must run before showInterstitial: it stores the
 * close listener and replaces the held interstitial, and showInterstitial shows it only once it
 * has finished loading, then routes its close event to that stored listener.
 */
package fifo.livelockscreen.utils;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import fifo.livelockscreen.kittylivelockscreen.R;

public class AdHelper {

    /**
     * Replaced on every loadInterstitial call, so only the most recently requested ad can be
     * shown.
     */
    InterstitialAd interstitialAd = null;

    public interface AdCloseListener {
        void onClosed();
    }

    AdCloseListener closeListener = null;


    public void loadInterstitial(Context context, AdCloseListener listener) {
        closeListener = listener;
        try {
            interstitialAd = new InterstitialAd(context);
            interstitialAd.setAdUnitId(context.getString(R.string.full));
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {

        }
    }

    public void loadBanner(AdView adView) {
        try {
            adView.loadAd(new AdRequest.Builder().build());
        } catch (Exception e) {
        }
    }


    /**
     * Returns false if nothing was requested, the ad has not finished loading, or showing throws;
     * true only after show() was called.
     */
    public boolean showInterstitial() {
        boolean isShown = false;
        try {
            if (interstitialAd != null) {
                if(interstitialAd.isLoaded()) {
                    interstitialAd.show();
                    // onAdClosed() forwards to the listener given to the most recent
                    // loadInterstitial call.
                    interstitialAd.setAdListener(new AdListener() {
                        @Override
                        public void onAdClosed() {
                            super.onAdClosed();
                            closeListener.onClosed();
                        }
                    });
                    isShown = true;
                }
            }
        }catch (Exception e){}
        return isShown;
    }

}
