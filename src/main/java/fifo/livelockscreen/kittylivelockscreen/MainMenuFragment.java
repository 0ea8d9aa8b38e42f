/*
 * Main menu screen that wires five buttons to the settings, wallpaper, passcode, DIY and
 * lock-style activities. onCreate caches the hosting activity, its package name and a jump
 * animation. onCreateView relies on that cached activity for every Intent and for the network
 * country code, so onCreate must have run first. Only the passcode button branches, choosing its
 * target from a saved preference each time it is tapped.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

public class MainMenuFragment extends android.support.v4.app.Fragment {
    /**
     * Host activity captured in onCreate; every click handler uses it as the Intent context.
     */
    Activity activity;
    Animation jumpAnimation;
    String packageName;
    String countryIso;

    /**
     * Reads from the private "pref" file. A missing key yields "0", which matches none of the
     * passcode types tested below.
     */
    private String getPreference(String key){

        SharedPreferences pref = activity.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return pref.getString(key,"0");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = getActivity();
        packageName = activity.getPackageName();


        jumpAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_jump);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_frag_one_main_activity, container, false);

        // ISO country code of the current mobile network, read each time the view is created and
        // kept in countryIso.
        countryIso = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
                .getNetworkCountryIso();

        view.findViewById(R.id.btn_setting).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, StarMainSettingActivity.class));
            }
        });


        view.findViewById(R.id.btn_wallpaper).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(activity, StarWallpaperActivity.class));

            }
        });


        view.findViewById(R.id.btn_passcode).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opens the setup screen of the saved passcode type for confirmation,
                // or the passcode type chooser when none matches
                Intent i = null;
                // Each test re-reads the preference and compares the whole string
                // case-insensitively. A stored "PIN" opens StarSetPinPasscodeActivity, while
                // "Photo" and "PhotoHeart" stay distinct because partial matches never count.
                if (getPreference("PasscodeType").equalsIgnoreCase("Pin")) {
                    i = new Intent(activity, StarSetPinPasscodeActivity.class);
                } else if (getPreference("PasscodeType").equalsIgnoreCase("Pattern")) {
                    i = new Intent(activity, StarPatternActivity.class);
                } else if (getPreference("PasscodeType").equalsIgnoreCase("Photo")) {
                    i = new Intent(activity, SetPhotoPasscodeActivity.class);
                } else if (getPreference("PasscodeType").equalsIgnoreCase("PhotoHeart")) {
                    i = new Intent(activity, SetPhotoHeartPasscodeActivity.class);
                } else if (getPreference("PasscodeType").equalsIgnoreCase("PhotoSquare")) {
                    i = new Intent(activity, StarSetPhotoSquarePasscodeActivity.class);
                } else if (getPreference("PasscodeType").equalsIgnoreCase("PhotoBigStar")) {
                    i = new Intent(activity, SetPhotoBigStarPasscodeActivity.class);
                } else if (getPreference("PasscodeType").equalsIgnoreCase("PhotoOcta")) {
                    i = new Intent(activity, SetPhotoOctaPasscodeActivity.class);
                } else if (getPreference("PasscodeType").equalsIgnoreCase("PhotoStar")) {
                    i = new Intent(activity, StarSetPhotoStarPasscodeActivity.class);
                } else {
                    // The chooser is started right here and the method returns, so this branch
                    // never gets the Confirm extra. For example, with nothing saved the value "0"
                    // lands here.
                    i = new Intent(activity, NewPasscodeSettingActivity.class);
                    startActivity(i);
                    return;
                }
                // Only the eight matched setup screens receive this extra; the receiver looks it
                // up by the key "Confirm".
                i.putExtra("Confirm", "Yes");

                startActivity(i);

            }
        });


        view.findViewById(R.id.btn_diy).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(activity, DIVLockSceenActivity.class));
            }
        });


        view.findViewById(R.id.btn_lock).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                startActivity(new Intent(activity, StarSetStyleActivity.class));
            }
        });

        return view;
    }
    /**
     * Nothing is refreshed on return. A passcode type saved elsewhere still takes effect because
     * the preference is read at click time.
     */
    @Override
    public void onResume() {
        super.onResume();
    }

}
