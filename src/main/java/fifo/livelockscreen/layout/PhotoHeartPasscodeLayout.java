/*
 * Shows a numeric passcode pad over ten photos on the lock screen, and unlocks when the tapped
 * digits match the saved passcode. The static create call records the context and parent, then
 * inflates the layout. onFinishInflate runs during that inflation: it reads the saved passcode,
 * wires the ten keys, loads the photo slots and reveals one dot per passcode digit. Each tap
 * appends a digit to enteredPasscode and calls checkPasscode, which fills dots and, once the
 * length matches, checks the entry 300 ms later. A match stops LockscreenService and saves
 * LockState as OPEN; a miss shakes the pad and clears the entry.
 */
package fifo.livelockscreen.layout;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import fifo.livelockscreen.kittylivelockscreen.LockscreenService;
import fifo.livelockscreen.kittylivelockscreen.R;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class PhotoHeartPasscodeLayout extends RelativeLayout {
    /**
     * Digits tapped so far, in tap order. It is emptied in onFinishInflate and again when a
     * wrong-entry shake starts, so it can grow past passcodeLength if taps keep coming before that
     * reset.
     */
    String enteredPasscode;
    /**
     * Saved passcode, read once per inflation from the "pref" file; with nothing saved it is "0".
     */
    String passcode;
    RelativeLayout digit1Button;
    RelativeLayout digit2Button;
    RelativeLayout digit3Button;
    RelativeLayout digit4Button;
    RelativeLayout digit5Button;
    RelativeLayout digit6Button;
    RelativeLayout digit7Button;
    RelativeLayout digit8Button;
    RelativeLayout digit9Button;
    RelativeLayout zeroButton;

    /**
     * Static, so every instance shares the context from the latest create call. create must set it
     * before inflating, because onFinishInflate and every preference, sound and vibration call
     * read it.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    /**
     * Parent passed to the latest create call; inflation does not attach to it, only
     * attachToParent does.
     */
    @SuppressLint("StaticFieldLeak")
    private static ViewGroup parentGroup;

    Typeface thinTypeface;
    Typeface mediumTypeface;
    Typeface lightTypeface;

    TextView digit1Text;
    TextView digit2Text;
    TextView digit3Text;
    TextView digit4Text;
    TextView digit5Text;
    TextView digit6Text;
    TextView digit7Text;
    TextView digit8Text;
    TextView digit9Text;
    TextView zeroText;
    TextView enterPasscodeText;

    /**
     * One jump animation per key, each loaded separately in onFinishInflate and started on its own
     * key after every tap.
     */
    Animation zeroAnimation, digit1Animation, digit2Animation, digit3Animation,
            digit4Animation, digit5Animation, digit6Animation, digit7Animation,
            digit8Animation, digit9Animation;

    /**
     * Photo slots: mainImageN shows the file at photoPaths[N].
     */
    ImageView mainImage0;
    ImageView mainImage1;
    ImageView mainImage2;
    ImageView mainImage3;
    ImageView mainImage4;
    ImageView mainImage5;
    ImageView mainImage6;
    ImageView mainImage7;
    ImageView mainImage8;
    ImageView mainImage9;

    /**
     * Copy of the vibration setting taken once in onFinishInflate and used for the 20 ms tap buzz;
     * the 500 ms wrong-entry buzz rereads the setting at check time instead.
     */
    Boolean vibrationEnabled = false;
    /**
     * Length of the saved passcode; it decides how many dots show and when checkPasscode schedules
     * a check. With the default "0" it is 1.
     */
    Integer passcodeLength;
    ImageView passDot1;
    ImageView passDot2;
    ImageView passDot3;
    ImageView passDot4;
    ImageView passDot5;
    ImageView passDot6;
    ImageView passDot7;
    ImageView passDot8;
    /**
     * Dot views in order PassDot1 to PassDot8, so index i marks whether digit i+1 has been typed.
     * It stays empty until onFinishInflate fills it.
     */
    ArrayList<ImageView> passDots = new ArrayList<ImageView>();

    /**
     * Ten files, IMG0.jpeg to IMG9.jpeg, in a hidden .lockscreentemp folder at the external
     * storage root, built when the instance is constructed; index i feeds mainImages[i] in
     * onFinishInflate.
     */
    String[] photoPaths = { Environment.getExternalStorageDirectory()
            + File.separator + ".lockscreentemp" + File.separator + "IMG0.jpeg",
            Environment.getExternalStorageDirectory() + File.separator
                    + ".lockscreentemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator
                    + ".lockscreentemp" + File.separator + "IMG2.jpeg",
            Environment.getExternalStorageDirectory() + File.separator
                    + ".lockscreentemp" + File.separator + "IMG3.jpeg",
            Environment.getExternalStorageDirectory() + File.separator
                    + ".lockscreentemp" + File.separator + "IMG4.jpeg",
            Environment.getExternalStorageDirectory() + File.separator
                    + ".lockscreentemp" + File.separator + "IMG5.jpeg",
            Environment.getExternalStorageDirectory() + File.separator
                    + ".lockscreentemp" + File.separator + "IMG6.jpeg",
            Environment.getExternalStorageDirectory() + File.separator
                    + ".lockscreentemp" + File.separator + "IMG7.jpeg",
            Environment.getExternalStorageDirectory() + File.separator
                    + ".lockscreentemp" + File.separator + "IMG8.jpeg",
            Environment.getExternalStorageDirectory() + File.separator
                    + ".lockscreentemp" + File.separator + "IMG9.jpeg" };

    public PhotoHeartPasscodeLayout(Context context) {
        super(context);
    }

    /**
     * Constructor the layout inflater calls for an XML view; all field setup waits for
     * onFinishInflate.
     */
    public PhotoHeartPasscodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoHeartPasscodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stores context and parent in the static fields before inflating, since onFinishInflate runs
     * inside inflate and needs appContext. With attachToRoot false, inflate returns the inflated
     * root instead of the parent, and the caller decides when to attach it through attachToParent.
     */
    public static PhotoHeartPasscodeLayout create(Context context, ViewGroup parent){
        PhotoHeartPasscodeLayout view = null;
        LayoutInflater inflater = LayoutInflater.from(context);
        appContext = context;
        parentGroup = parent;
        view = (PhotoHeartPasscodeLayout) inflater.inflate(R.layout.layout_photo_heart_passcode, parent, false);
        return view;
    }

    /**
     * Writes a string into the "pref" file; apply updates the in-memory copy at once and writes to
     * disk in the background, so no result or error comes back.
     */
    private void savePreference(String tag, String value){
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(tag, value);
        editor.apply();
    }

    /**
     * Reads a string from the same "pref" file, falling back to "0" when the key is absent.
     */
    private String getPreference(String tag){
        SharedPreferences sharedPreferences = appContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return sharedPreferences.getString(tag, "0");
    }

    /**
     * At most one player is held at a time: playSound releases the old one before creating the
     * next, and completion releases it again.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Nulling the field after release makes a second call, from playSound or from completion, do
     * nothing.
     */
    public void releaseSound() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    public void playSound(Context context, int resId) {
        releaseSound();
        mediaPlayer = MediaPlayer.create(context, resId);
        mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener());
        mediaPlayer.start();
    }

    /**
     * Frees the player as soon as a clip ends, so a finished sound does not keep its resources
     * until the next playSound.
     */
    class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            releaseSound();
        }
    }

    /**
     * Called after each tap with the whole entry so far. For n digits up to passcodeLength it
     * fills dots 0 to n-1, redoing earlier ones; e.g. "12" against "1234" fills the first two. A
     * longer entry fills no dots and instead marks all ten keys clickable, once per character. The
     * delayed comparison uses the captured input, not the current field, so taps during the wait
     * do not change the verdict.
     */
    public void checkPasscode(final String input) {

        for (int i = 0; i < input.length(); i++) {
            if (input.length() <= passcodeLength) {
                passDots.get(i).setImageDrawable((ContextCompat.getDrawable(appContext,
                        R.drawable.pass_fill)));
            } else {
                zeroButton.setClickable(true);
                digit1Button.setClickable(true);
                digit2Button.setClickable(true);
                digit3Button.setClickable(true);
                digit4Button.setClickable(true);
                digit5Button.setClickable(true);
                digit6Button.setClickable(true);
                digit7Button.setClickable(true);
                digit8Button.setClickable(true);
                digit9Button.setClickable(true);
            }
        }

        // Reaching the saved length schedules a check. With passcode "1234", the fourth tap
        // schedules one, and a fifth tap before the reset schedules none.
        if (input.length() == passcodeLength) {
            // A Handler built this way posts to the calling thread's looper, so the check runs on
            // the same thread as the tap that triggered it.
            Handler delayHandler = new Handler();
            delayHandler.postDelayed(new Runnable() {

                @Override
                public void run() {

                    // For strings of digits, equalsIgnoreCase acts as plain equality.
                    if (input.equalsIgnoreCase(passcode)) {
                        if (isSoundEnabled(appContext)) {
                            playSound(appContext, R.raw.unlock);
                        }
                        // Unlocking here consists of stopping LockscreenService and saving
                        // LockState as OPEN; nothing in this method removes the view or resets
                        // enteredPasscode.
                        appContext.stopService(new Intent(appContext, LockscreenService.class));
                        savePreference("LockState", "OPEN");

                    } else {
                        // Wrong entry: the view with id LayoutPasscode shakes, and the listener
                        // attached below clears the entry and the dots.
                        Animation shakeAnimation = AnimationUtils
                                .loadAnimation(appContext, R.anim.shake);
                        View layoutPasscodeView = findViewById(R.id.LayoutPasscode);
                        layoutPasscodeView.startAnimation(shakeAnimation);
                        if (isVibrationEnabled(appContext)) {
                            // Rereads the setting at check time, unlike the tap buzz, and buzzes
                            // for 500 ms.
                            Vibrator vibrator = (Vibrator) appContext.getApplicationContext().getSystemService(appContext.VIBRATOR_SERVICE);
                            vibrator.vibrate(500);
                        }
                        // The listener's start empties enteredPasscode and its end resets the
                        // leftover dots, so the next attempt begins from an empty entry.
                        shakeAnimation.setAnimationListener(new ShakeAnimationListener());
                    }

                }

                // Inner class of the delayed check; it reaches enteredPasscode, passDots and
                // passcodeLength through the enclosing view.
                class ShakeAnimationListener implements
                        Animation.AnimationListener {

                    @Override
                    public void onAnimationEnd(Animation arg0) {

                        // Clears the dots past the digits typed during the shake back to their
                        // outline once it ends, matching the enteredPasscode reset at its start.
                        for (int i = enteredPasscode.length(); i < passcodeLength; i++) {

                            passDots.get(i).setImageDrawable(
                                    (ContextCompat
                                            .getDrawable(appContext,
                                                    R.drawable.pass_border)));
                        }

                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {
                    }

                    @Override
                    public void onAnimationStart(Animation arg0) {
                        // Only a wrong entry empties the field. Taps made while the shake runs
                        // start the new entry, and onAnimationEnd keeps their dots filled.
                        enteredPasscode = "";
                    }

                }

            }, 300);

        }

    }

    public boolean isSoundEnabled(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("PrefLockscreenSound", false);
    }

    /**
     * Adds this view to the parent from the latest create call. Focus and layout requests are
     * wrapped, so a failure there is printed rather than thrown, and by then the view is already
     * added.
     */
    public void attachToParent(){
        parentGroup.addView(this);
        try {
            requestFocus();
            requestLayout();
        } catch (Exception e){
            e.printStackTrace();
        }

    }
    /**
     * Like isSoundEnabled, reads the separate PrefLockscreenSetting file and counts an unset key
     * as off.
     */
    public boolean isVibrationEnabled(Context context){
        SharedPreferences sharedPreferences = context.getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE);
        return sharedPreferences.getBoolean("PrefLockscreenVibration", false);
    }
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Must be set before the dot loop below and before any tap reaches checkPasscode, which
        // compares entry lengths against it.
        passcodeLength = getPreference("PasscodeValue").length();
        // Ten separate instances of the same jump animation, one per key.
        zeroAnimation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        digit1Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        digit2Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        digit3Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        digit4Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        digit5Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        digit6Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        digit7Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        digit8Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        digit9Animation = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);

        passcode = getPreference("PasscodeValue");
        enteredPasscode = "";
        if (isVibrationEnabled(appContext)) {
            vibrationEnabled = true;
        }

        // Digit labels get the thin face and the prompt the light face below.
        thinTypeface = Typeface.createFromAsset(appContext.getAssets(),
                "Roboto-Thin.ttf");
        mediumTypeface= Typeface.createFromAsset(appContext.getAssets(),
                "Roboto-Medium.ttf");
        lightTypeface= Typeface.createFromAsset(appContext.getAssets(),
                "Roboto-Light.ttf");

        // Lookups depend on the inflated layout containing these ids with these view types; a
        // missing id leaves the field null.
        digit1Button = (RelativeLayout)findViewById(R.id.BtnPasscode1);
        digit2Button = (RelativeLayout)findViewById(R.id.BtnPasscode2);
        digit3Button = (RelativeLayout)findViewById(R.id.BtnPasscode3);
        digit4Button = (RelativeLayout)findViewById(R.id.BtnPasscode4);
        digit5Button = (RelativeLayout)findViewById(R.id.BtnPasscode5);
        digit6Button = (RelativeLayout)findViewById(R.id.BtnPasscode6);
        digit7Button = (RelativeLayout)findViewById(R.id.BtnPasscode7);
        digit8Button = (RelativeLayout)findViewById(R.id.BtnPasscode8);
        digit9Button = (RelativeLayout)findViewById(R.id.BtnPasscode9);
        zeroButton = (RelativeLayout)findViewById(R.id.BtnPasscode0);

        digit1Text = (TextView)findViewById(R.id.TxtPasscode1);
        digit2Text = (TextView)findViewById(R.id.TxtPasscode2);
        digit3Text = (TextView)findViewById(R.id.TxtPasscode3);
        digit4Text = (TextView)findViewById(R.id.TxtPasscode4);
        digit5Text = (TextView)findViewById(R.id.TxtPasscode5);
        digit6Text = (TextView)findViewById(R.id.TxtPasscode6);
        digit7Text = (TextView)findViewById(R.id.TxtPasscode7);
        digit8Text = (TextView)findViewById(R.id.TxtPasscode8);
        digit9Text = (TextView)findViewById(R.id.TxtPasscode9);
        zeroText = (TextView)findViewById(R.id.TxtPasscode0);
        enterPasscodeText = (TextView)findViewById(R.id.TxtEnterPasscode);

        passDot1 = (ImageView)findViewById(R.id.PassDot1);
        passDot2 = (ImageView)findViewById(R.id.PassDot2);
        passDot3 = (ImageView)findViewById(R.id.PassDot3);
        passDot4 = (ImageView)findViewById(R.id.PassDot4);
        passDot5 = (ImageView)findViewById(R.id.PassDot5);
        passDot6 = (ImageView)findViewById(R.id.PassDot6);
        passDot7 = (ImageView)findViewById(R.id.PassDot7);
        passDot8 = (ImageView)findViewById(R.id.PassDot8);


        // Order matters: checkPasscode and the shake listener index this list by digit position.
        passDots.add(passDot1);
        passDots.add(passDot2);
        passDots.add(passDot3);
        passDots.add(passDot4);
        passDots.add(passDot5);
        passDots.add(passDot6);
        passDots.add(passDot7);
        passDots.add(passDot8);


        digit1Text.setTypeface(thinTypeface);
        digit2Text.setTypeface(thinTypeface);
        digit3Text.setTypeface(thinTypeface);
        digit4Text.setTypeface(thinTypeface);
        digit5Text.setTypeface(thinTypeface);
        digit6Text.setTypeface(thinTypeface);
        digit7Text.setTypeface(thinTypeface);
        digit8Text.setTypeface(thinTypeface);
        digit9Text.setTypeface(thinTypeface);
        zeroText.setTypeface(thinTypeface);
        enterPasscodeText.setTypeface(lightTypeface);
        mainImage0 = (ImageView)findViewById(R.id.img_main0);
        mainImage1 = (ImageView)findViewById(R.id.img_main1);
        mainImage2 = (ImageView)findViewById(R.id.img_main2);
        mainImage3 = (ImageView)findViewById(R.id.img_main3);
        mainImage4 = (ImageView)findViewById(R.id.img_main4);
        mainImage5 = (ImageView)findViewById(R.id.img_main5);
        mainImage6 = (ImageView)findViewById(R.id.img_main6);
        mainImage7 = (ImageView)findViewById(R.id.img_main7);
        mainImage8 = (ImageView)findViewById(R.id.img_main8);
        mainImage9 = (ImageView)findViewById(R.id.img_main9);

        // Same order as photoPaths, so the loop below pairs slot i with file i.
        ImageView[] mainImages = { mainImage0, mainImage1, mainImage2,
                mainImage3, mainImage4, mainImage5, mainImage6, mainImage7,
                mainImage8, mainImage9 };
        for(int i=0;i<10;i++){
            // Disk and memory caching are both off, so each inflation reads the current file at
            // that path; dontAnimate skips the fade-in, and no_photo shows while the file loads.
            Glide.with(appContext).load(photoPaths[i]).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(mainImages[i]);
        }

        // Reveals only as many dots as the passcode has digits, e.g. "1234" shows PassDot1 to
        // PassDot4; the rest keep the visibility the layout gives them.
        for (int i = 0; i < passcodeLength; i++) {

            passDots.get(i).setVisibility(VISIBLE);

        }

        // Each key listener appends its digit before calling checkPasscode, so the dot for this
        // tap gets filled, buzzes for 20 ms when vibrationEnabled is set, then plays its own jump
        // animation.
        class Digit1Listener implements OnClickListener {

            @Override
            public void onClick(View arg0) {

                enteredPasscode += "1";

                if (vibrationEnabled) {
                    Vibrator vibrator = (Vibrator) appContext
                            .getApplicationContext().getSystemService(
                                    appContext.VIBRATOR_SERVICE);
                    vibrator.vibrate(20);
                }
                // Passes the field's current value; when this tap completes the length,
                // checkPasscode captures it for the delayed comparison.
                checkPasscode(enteredPasscode);
                digit1Button.startAnimation(digit1Animation);

            }

        }

        class Digit2Listener implements OnClickListener {

            @Override
            public void onClick(View arg0) {

                enteredPasscode += "2";

                if (vibrationEnabled) {
                    Vibrator vibrator = (Vibrator) appContext
                            .getApplicationContext().getSystemService(
                                    appContext.VIBRATOR_SERVICE);
                    vibrator.vibrate(20);
                }
                // Same steps as the first key; only the appended digit and the animated button
                // differ.
                checkPasscode(enteredPasscode);
                digit2Button.startAnimation(digit2Animation);

            }

        }

        class Digit3Listener implements OnClickListener {

            @Override
            public void onClick(View arg0) {

                enteredPasscode += "3";

                if (vibrationEnabled) {
                    Vibrator vibrator = (Vibrator) appContext
                            .getApplicationContext().getSystemService(
                                    appContext.VIBRATOR_SERVICE);
                    vibrator.vibrate(20);
                }
                checkPasscode(enteredPasscode);
                digit3Button.startAnimation(digit3Animation);

            }

        }

        class Digit4Listener implements OnClickListener {

            @Override
            public void onClick(View arg0) {

                enteredPasscode += "4";

                if (vibrationEnabled) {
                    Vibrator vibrator = (Vibrator) appContext
                            .getApplicationContext().getSystemService(
                                    appContext.VIBRATOR_SERVICE);
                    vibrator.vibrate(20);
                }
                // The key keeps accepting taps past passcodeLength; extra digits only lengthen the
                // entry until a shake resets it.
                checkPasscode(enteredPasscode);
                digit4Button.startAnimation(digit4Animation);

            }

        }

        class Digit5Listener implements OnClickListener {

            @Override
            public void onClick(View arg0) {

                enteredPasscode += "5";

                if (vibrationEnabled) {
                    Vibrator vibrator = (Vibrator) appContext
                            .getApplicationContext().getSystemService(
                                    appContext.VIBRATOR_SERVICE);
                    vibrator.vibrate(20);
                }
                checkPasscode(enteredPasscode);
                digit5Button.startAnimation(digit5Animation);

            }

        }

        class Digit6Listener implements OnClickListener {

            @Override
            public void onClick(View arg0) {

                enteredPasscode += "6";

                if (vibrationEnabled) {
                    Vibrator vibrator = (Vibrator) appContext
                            .getApplicationContext().getSystemService(
                                    appContext.VIBRATOR_SERVICE);
                    vibrator.vibrate(20);
                }
                checkPasscode(enteredPasscode);
                digit6Button.startAnimation(digit6Animation);

            }

        }

        class Digit7Listener implements OnClickListener {

            @Override
            public void onClick(View arg0) {

                enteredPasscode += "7";

                if (vibrationEnabled) {
                    Vibrator vibrator = (Vibrator) appContext
                            .getApplicationContext().getSystemService(
                                    appContext.VIBRATOR_SERVICE);
                    vibrator.vibrate(20);
                }
                checkPasscode(enteredPasscode);
                digit7Button.startAnimation(digit7Animation);

            }

        }

        class Digit8Listener implements OnClickListener {

            @Override
            public void onClick(View arg0) {

                enteredPasscode += "8";

                if (vibrationEnabled) {
                    Vibrator vibrator = (Vibrator) appContext
                            .getApplicationContext().getSystemService(
                                    appContext.VIBRATOR_SERVICE);
                    vibrator.vibrate(20);
                }
                checkPasscode(enteredPasscode);
                digit8Button.startAnimation(digit8Animation);

            }

        }

        // Named listeners for keys 1 to 8 are attached here; keys 9 and 0 get anonymous listeners
        // with the same steps.
        digit1Button.setOnClickListener(new Digit1Listener());
        digit2Button.setOnClickListener(new Digit2Listener());
        digit3Button.setOnClickListener(new Digit3Listener());
        digit4Button.setOnClickListener(new Digit4Listener());
        digit5Button.setOnClickListener(new Digit5Listener());
        digit6Button.setOnClickListener(new Digit6Listener());
        digit7Button.setOnClickListener(new Digit7Listener());
        digit8Button.setOnClickListener(new Digit8Listener());
        // Anonymous listener for key 9, following the steps of the named listeners.
        digit9Button.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                enteredPasscode += "9";

                if (vibrationEnabled) {
                    Vibrator vibrator = (Vibrator) appContext
                            .getApplicationContext().getSystemService(
                                    appContext.VIBRATOR_SERVICE);
                    vibrator.vibrate(20);
                }
                checkPasscode(enteredPasscode);
                digit9Button.startAnimation(digit9Animation);

            }

        });

        // Key 0 follows the same steps as the others and is the digit the default passcode "0"
        // expects.
        zeroButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {

                enteredPasscode += "0";

                if (vibrationEnabled) {
                    Vibrator vibrator = (Vibrator) appContext
                            .getApplicationContext().getSystemService(
                                    appContext.VIBRATOR_SERVICE);
                    vibrator.vibrate(20);
                }
                // Reads the shared enteredPasscode, so a tap here also counts toward an entry
                // begun on any other key.
                checkPasscode(enteredPasscode);
                zeroButton.startAnimation(zeroAnimation);

            }

        });
    }
}
