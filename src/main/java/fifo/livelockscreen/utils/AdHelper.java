package fifo.livelockscreen.utils;

import android.content.Context;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.g;

import fifo.livelockscreen.kittylivelockscreen.R;

public class AdHelper {

    /**
     * Stays null until loadInterstitial succeeds; showInterstitial returns false while it is null.
     */
    g interstitialAd = null;

    public interface AdCloseListener {
        void onClosed();
    }

    AdCloseListener closeListener = null;


    /**
     * Any exception while loading is swallowed, leaving the ad unusable. The listener is stored
     * even when loading fails.
     */
    public void loadInterstitial(Context context, AdCloseListener listener) {
        closeListener = listener;
        try {
            interstitialAd = new g(context);
            interstitialAd.a(context.getString(R.string.full));
            c_2 adRequest = new c_2.a().a();
            interstitialAd.a(adRequest);
        } catch (Exception e) {

        }
    }

    public void loadBanner(AdView adView) {
        try {
            adView.a(new c_2.a().a());
        } catch (Exception e) {
        }
    }


    /**
     * Returns true only if every call below completes; any exception leaves the result false.
     */
    public boolean showInterstitial() {
        boolean isShown = false;
        try {
            if (interstitialAd != null) {
                if(interstitialAd.a()) {
                    interstitialAd.b();
                    // The override of c() forwards to the listener given to the most recent
                    // loadInterstitial call.
                    interstitialAd.a(new a_2() {
                        @Override
                        public void c() {
                            super.c();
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
