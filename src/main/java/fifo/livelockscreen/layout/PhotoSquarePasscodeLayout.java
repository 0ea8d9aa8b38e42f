/*
 * Shows a numeric passcode keypad whose ten keys carry photos from a hidden folder on external
 * storage, and unlocks by stopping LockscreenService once the typed digits match the saved
 * passcode. create stores the caller's context and parent container in static fields and inflates
 * the layout. onFinishInflate runs at the end of that inflation: it reads the saved passcode,
 * binds the views, loads the photos with Glide and wires one click listener per key. Each key
 * appends its digit to enteredPasscode and calls onPasscodeChanged, which fills the dots and, once
 * the saved length is reached, schedules the comparison. show must then be called to attach the
 * view.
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

import java.io.File;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class PhotoSquarePasscodeLayout extends RelativeLayout {
    /**
     * Shared by every instance and set only by create. show adds the view to whichever container
     * the latest create call stored.
     */
    @SuppressLint("StaticFieldLeak")
    private static ViewGroup container;
    /**
     * Read by the preference helpers, listeners and animations of every instance, so it must be
     * set before inflation. A later create call replaces it for instances that already exist.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    ImageView passDot5;
    ImageView passDot6;
    ImageView passDot7;
    ImageView passDot8;
    /**
     * Loaded from the "PasscodeValue" key in onFinishInflate and compared case-insensitively
     * against the typed digits.
     */
    String savedPasscode;
    TextView enterPasscodeText;
    TextView digit0Text;
    TextView digit1Text;
    TextView digit2Text;
    TextView digit3Text;
    TextView digit4Text;
    TextView digit5Text;
    TextView digit6Text;
    TextView digit7Text;
    TextView digit8Text;
    TextView digit9Text;
    Typeface thinTypeface;
    Typeface lightTypeface;
    Typeface mediumTypeface;
    ImageView mainImage0;
    ImageView mainImage1;
    ImageView mainImage2;
    RelativeLayout button0;
    ImageView mainImage3;
    ImageView mainImage4;
    ImageView mainImage5;
    ImageView mainImage6;
    ImageView mainImage7;
    ImageView mainImage8;
    ImageView mainImage9;
    RelativeLayout button1;
    RelativeLayout button2;
    RelativeLayout button3;
    RelativeLayout button4;
    RelativeLayout button5;
    RelativeLayout button6;
    RelativeLayout button7;
    RelativeLayout button8;
    RelativeLayout button9;
    /**
     * Digits typed in the current attempt. It starts empty and is cleared again when the
     * wrong-passcode shake begins.
     */
    String enteredPasscode;
    Animation buttonAnim0;
    Animation buttonAnim1;
    Animation buttonAnim2;
    Animation buttonAnim3;
    Animation buttonAnim4;
    Animation buttonAnim5;
    Animation buttonAnim6;
    Animation buttonAnim7;
    Animation buttonAnim8;
    Animation buttonAnim9;
    /**
     * Length of the saved passcode. The loader's default "0" makes it 1 when nothing is stored, so
     * a single key press triggers the check against "0".
     */
    Integer passcodeLength;
    ImageView passDot1;
    ImageView passDot2;
    ImageView passDot3;
    ImageView passDot4;
    /**
     * Cached once at inflation and read by the 20 ms key-press buzz. The 500 ms wrong-passcode
     * buzz rereads the preference instead.
     */
    Boolean vibrationEnabled = false;
    /**
     * Holds the eight dots in on-screen order, so index i marks whether digit i+1 has been typed.
     * Every loop over it assumes passcodeLength is at most eight.
     */
    ArrayList<ImageView> passDots = new ArrayList<>();
    /**
     * Holds at most one live player. playSound releases any previous one before creating the next.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Entry i is the photo drawn on key i's square, so IMG3.jpeg backs key 3. Each path is built
     * from the external storage root and the hidden ".lockscreentemp" folder.
     */
    String[] photoPaths = {Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG0.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG2.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG3.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG4.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG5.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG6.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG7.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG8.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG9.jpeg", };

    public PhotoSquarePasscodeLayout(Context context) {
        super(context);
    }
    /**
     * Constructor the inflater uses for this class's XML element. The attributes carry the
     * layout's declared properties.
     */
    public PhotoSquarePasscodeLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
    public PhotoSquarePasscodeLayout(Context context, AttributeSet attributeSet, int styleAttr) {
        super(context, attributeSet, styleAttr);
    }

    /**
     * The statics are stored before inflate because onFinishInflate, which runs inside inflate,
     * reads context. Passing false for attachToRoot keeps the view detached until show. The cast
     * requires this class to be the root element of layout_photo_square_passcode.
     */
    public static PhotoSquarePasscodeLayout create(Context activityContext, ViewGroup currentContainer) {
        context = activityContext;
        container = currentContainer;

        LayoutInflater layoutInflater = LayoutInflater.from(activityContext);
        return (PhotoSquarePasscodeLayout) layoutInflater.inflate(fifo.livelockscreen.kittylivelockscreen.R.layout.layout_photo_square_passcode, currentContainer, false);
    }

    /**
     * Writes into the "pref" file, the same file loadPreference reads. apply updates the in-memory
     * value at once and writes to disk in the background.
     */
    private void savePreference(String key, String value) {
        SharedPreferences storageSettingsFile = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editStorageSettings = storageSettingsFile.edit();
        editStorageSettings.putString(key, value);
        editStorageSettings.apply();
    }

    /**
     * Returns "0" for a missing key, and passcodeLength and savedPasscode both depend on that
     * default.
     */
    private String loadPreference(String key) {
        SharedPreferences storageSettingsFile = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        return storageSettingsFile.getString(key, "0");
    }

    /**
     * Nulls the field after release, so calling it twice, or before any sound has played, does
     * nothing.
     */
    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Releasing first keeps only one player alive when sounds overlap. The completion listener
     * frees the player once playback ends.
     */
    public void playSound(Context context, int id) {
        releaseMediaPlayer();
        mediaPlayer = MediaPlayer.create(context, id);
        mediaPlayer.setOnCompletionListener(new SoundCompletionListener());
        mediaPlayer.start();
    }

    /**
     * Called after every key press with the whole string typed so far; it never clears dots
     * itself, only the shake listener does.
     */
    public void onPasscodeChanged(final String passcode) {
        // The branch depends on the string's total length, not on the index. With a saved length
        // of 4, "12" fills dots 0 and 1. "12345" takes the else branch on all five passes, so it
        // only marks the keys clickable and refills no dot.
        for (int index = 0; index < passcode.length(); index++) {
            if (passcode.length() <= passcodeLength)
                passDots.get(index).setImageDrawable(ContextCompat.getDrawable(context, fifo.livelockscreen.kittylivelockscreen.R.drawable.pass_fill));
            else {
                button0.setClickable(true);
                button1.setClickable(true);
                button2.setClickable(true);
                button3.setClickable(true);
                button4.setClickable(true);
                button5.setClickable(true);
                button6.setClickable(true);
                button7.setClickable(true);
                button8.setClickable(true);
                button9.setClickable(true);
            }
        }

        // The check runs when the saved length is reached, 300 ms after the key press, and
        // compares the passcode captured at that press rather than the current field. With a
        // saved "1234", typing "1234" is tested once, and a fifth key schedules no other test.
        if (passcode.length() == passcodeLength)
            new Handler().postDelayed(new Runnable() {
                // On a match, the unlock sound plays if enabled, then the service is stopped and
                // LockState is recorded. Otherwise the passcode area shakes, the device may buzz
                // for 500 ms, and the shake listener resets the attempt.
                public void run() {
                    if (passcode.equalsIgnoreCase(savedPasscode)) {
                        if (isSoundEnabled(context))
                            playSound(context, fifo.livelockscreen.kittylivelockscreen.R.raw.unlock);

                        // Uses an explicit intent, so only LockscreenService is stopped.
                        context.stopService(new Intent(context, LockscreenService.class));
                        // Written to "pref" only after a correct match; the wrong-passcode branch
                        // leaves LockState unchanged.
                        savePreference("LockState", "OPEN");
                    }
                    else {
                        Animation shakeAnim = AnimationUtils.loadAnimation(context, fifo.livelockscreen.kittylivelockscreen.R.anim.shake);
                        findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.LayoutPasscode).startAnimation(shakeAnim);

                        // Reads the setting afresh rather than the cached vibrationEnabled field.
                        if (isVibrationEnabled(context))
                            ((Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);

                        shakeAnim.setAnimationListener(new ShakeAnimationListener());
                    }
                }

                // Clears the typed digits when the shake starts, so keys pressed during the shake
                // begin a new attempt. With a saved length of 4, pressing 5 mid-shake leaves
                // enteredPasscode "5" at the end, so dot 0 stays filled and dots 1 to 3 return to
                // the border.
                class ShakeAnimationListener implements Animation.AnimationListener {
                    @Override
                    public void onAnimationEnd(Animation arg0) {
                        // Every dot past the digits typed during the shake goes back to the empty
                        // border.
                        for (int index = enteredPasscode.length(); index < passcodeLength; index++)
                            passDots.get(index).setImageDrawable(ContextCompat.getDrawable(context, fifo.livelockscreen.kittylivelockscreen.R.drawable.pass_border));
                    }

                    @Override
                    public void onAnimationRepeat(Animation arg0) {}

                    @Override
                    public void onAnimationStart(Animation arg0) {
                        // Clearing here rather than at the end lets digits typed during the shake
                        // count toward the next attempt.
                        enteredPasscode = "";
                    }
                }
            }, 300);
    }

    /**
     * Reads the separate "PrefLockscreenSetting" file, not "pref". It is false when the key was
     * never saved.
     */
    public boolean isSoundEnabled(Context context) {
        final SharedPreferences settingsPrefs = context.getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE);

        return settingsPrefs.getBoolean("PrefLockscreenSound", false);
    }

    /**
     * Adds the view to the container that create stored. Only the focus and layout requests are
     * inside the try, so an addView failure propagates to the caller.
     */
    public void show() {
        container.addView(this);
        try {
            requestFocus();
            requestLayout();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same settings file as the sound flag, with the "PrefLockscreenVibration" key and a false
     * default.
     */
    public boolean isVibrationEnabled(Context context) {
        final SharedPreferences settingsPrefs = context.getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE);
        return settingsPrefs.getBoolean("PrefLockscreenVibration", false);
    }

    /**
     * passcodeLength is set first because the dot loop further down depends on it. The photos,
     * dots and listeners all rely on the view lookups above them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //load PREF
        passcodeLength = loadPreference("PasscodeValue").length();
        // Each key gets its own Animation object, so one key's jump never restarts or shares
        // timing with another key's.
        buttonAnim0 = AnimationUtils.loadAnimation(context, fifo.livelockscreen.kittylivelockscreen.R.anim.anim_jump);
        buttonAnim1 = AnimationUtils.loadAnimation(context, fifo.livelockscreen.kittylivelockscreen.R.anim.anim_jump);
        buttonAnim2 = AnimationUtils.loadAnimation(context, fifo.livelockscreen.kittylivelockscreen.R.anim.anim_jump);
        buttonAnim3 = AnimationUtils.loadAnimation(context, fifo.livelockscreen.kittylivelockscreen.R.anim.anim_jump);
        buttonAnim4 = AnimationUtils.loadAnimation(context, fifo.livelockscreen.kittylivelockscreen.R.anim.anim_jump);
        buttonAnim5 = AnimationUtils.loadAnimation(context, fifo.livelockscreen.kittylivelockscreen.R.anim.anim_jump);
        buttonAnim6 = AnimationUtils.loadAnimation(context, fifo.livelockscreen.kittylivelockscreen.R.anim.anim_jump);
        buttonAnim7 = AnimationUtils.loadAnimation(context, fifo.livelockscreen.kittylivelockscreen.R.anim.anim_jump);
        buttonAnim8 = AnimationUtils.loadAnimation(context, fifo.livelockscreen.kittylivelockscreen.R.anim.anim_jump);
        buttonAnim9 = AnimationUtils.loadAnimation(context, fifo.livelockscreen.kittylivelockscreen.R.anim.anim_jump);
        // Reads the same key as passcodeLength, so savedPasscode.length() equals passcodeLength.
        savedPasscode = loadPreference("PasscodeValue");
        enteredPasscode = "";

        if (isVibrationEnabled(context))
            vibrationEnabled = true;

        // The fonts are loaded from the app's assets folder and fail at inflation if a file is
        // missing.
        thinTypeface = Typeface.createFromAsset(context.getAssets(),  "Roboto-Thin.ttf");
        mediumTypeface = Typeface.createFromAsset(context.getAssets(),  "Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(context.getAssets(),  "Roboto-Light.ttf");

        //Buttons
        button1 = (RelativeLayout) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.BtnPasscode1);
        button2 = (RelativeLayout) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.BtnPasscode2);
        button3 = (RelativeLayout) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.BtnPasscode3);
        button4 = (RelativeLayout) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.BtnPasscode4);
        button5 = (RelativeLayout) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.BtnPasscode5);
        button6 = (RelativeLayout) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.BtnPasscode6);
        button7 = (RelativeLayout) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.BtnPasscode7);
        button8 = (RelativeLayout) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.BtnPasscode8);
        button9 = (RelativeLayout) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.BtnPasscode9);
        button0 = (RelativeLayout) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.BtnPasscode0);

        //Texts
        digit1Text = (TextView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.TxtPasscode1);
        digit2Text = (TextView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.TxtPasscode2);
        digit3Text = (TextView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.TxtPasscode3);
        digit4Text = (TextView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.TxtPasscode4);
        digit5Text = (TextView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.TxtPasscode5);
        digit6Text = (TextView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.TxtPasscode6);
        digit7Text = (TextView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.TxtPasscode7);
        digit8Text = (TextView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.TxtPasscode8);
        digit9Text = (TextView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.TxtPasscode9);
        digit0Text = (TextView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.TxtPasscode0);

        enterPasscodeText = (TextView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.TxtEnterPasscode);

        //Dots
        passDot1 = (ImageView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.PassDot1);
        passDot2 = (ImageView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.PassDot2);
        passDot3 = (ImageView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.PassDot3);
        passDot4 = (ImageView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.PassDot4);
        passDot5 = (ImageView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.PassDot5);
        passDot6 = (ImageView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.PassDot6);
        passDot7 = (ImageView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.PassDot7);
        passDot8 = (ImageView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.PassDot8);
        // The order of these adds fixes the dot index that onPasscodeChanged and the shake
        // listener use.
        passDots.add(passDot1);
        passDots.add(passDot2);
        passDots.add(passDot3);
        passDots.add(passDot4);
        passDots.add(passDot5);
        passDots.add(passDot6);
        passDots.add(passDot7);
        passDots.add(passDot8);

        //set font
        digit1Text.setTypeface(thinTypeface);
        digit2Text.setTypeface(thinTypeface);
        digit3Text.setTypeface(thinTypeface);
        digit4Text.setTypeface(thinTypeface);
        digit5Text.setTypeface(thinTypeface);
        digit6Text.setTypeface(thinTypeface);
        digit7Text.setTypeface(thinTypeface);
        digit8Text.setTypeface(thinTypeface);
        digit9Text.setTypeface(thinTypeface);
        digit0Text.setTypeface(thinTypeface);

        enterPasscodeText.setTypeface(lightTypeface);

        //photo squares
        mainImage0 = (ImageView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.img_main0);
        mainImage1 = (ImageView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.img_main1);
        mainImage2 = (ImageView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.img_main2);
        mainImage3 = (ImageView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.img_main3);
        mainImage4 = (ImageView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.img_main4);
        mainImage5 = (ImageView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.img_main5);
        mainImage6 = (ImageView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.img_main6);
        mainImage7 = (ImageView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.img_main7);
        mainImage8 = (ImageView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.img_main8);
        mainImage9 = (ImageView) findViewById(fifo.livelockscreen.kittylivelockscreen.R.id.img_main9);

        ImageView[] mainImages = new ImageView[10];
        mainImages[0] = mainImage0;
        mainImages[1] = mainImage1;
        mainImages[2] = mainImage2;
        mainImages[3] = mainImage3;
        mainImages[4] = mainImage4;
        mainImages[5] = mainImage5;
        mainImages[6] = mainImage6;
        mainImages[7] = mainImage7;
        mainImages[8] = mainImage8;
        mainImages[9] = mainImage9;

        // Disabling the disk and memory caches makes each inflation reread the files, so a photo
        // replaced at the same path shows up. The no_photo placeholder shows while a file loads.
        for (int imgIndex = 0; imgIndex < 10; imgIndex++) {
            Glide.with(context)
                    .load(photoPaths[imgIndex])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .placeholder(fifo.livelockscreen.kittylivelockscreen.R.drawable.no_photo)
                    .into(mainImages[imgIndex]);
        }

        // Only the first passcodeLength dots are made visible; a saved length of 4 shows dots 1 to
        // 4, and the rest keep their visibility from the layout.
        for (int index = 0; index < passcodeLength; index++)
            passDots.get(index).setVisibility(VISIBLE);

        //buttons
        button1.setOnClickListener(new Digit1Listener());
        button2.setOnClickListener(new Digit2Listener());
        button3.setOnClickListener(new Digit3Listener());
        button4.setOnClickListener(new Digit4Listener());
        button5.setOnClickListener(new Digit5Listener());
        button6.setOnClickListener(new Digit6Listener());
        button7.setOnClickListener(new Digit7Listener());
        button8.setOnClickListener(new Digit8Listener());
        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The digit is appended before onPasscodeChanged, so the check sees the string
                // including this press.
                enteredPasscode += "9";

                if (vibrationEnabled)
                    ((Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);

                // When this press reaches the saved length, the comparison is scheduled 300 ms
                // later. The jump animation below starts immediately either way.
                onPasscodeChanged(enteredPasscode);
                button9.startAnimation(buttonAnim9);
            }
        });
        button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same steps as key 9, appending "0".
                enteredPasscode += "0";

                if (vibrationEnabled)
                    ((Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);

                onPasscodeChanged(enteredPasscode);
                button0.startAnimation(buttonAnim0);
            }
        });
    }

    /**
     * Handler for key 8. It appends the digit, gives a 20 ms buzz if the cached flag is set,
     * updates the dots and check, then runs the key's own jump animation.
     */
    class Digit8Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode += "8";

            if (vibrationEnabled)
                ((Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);

            onPasscodeChanged(enteredPasscode);
            button8.startAnimation(buttonAnim8);
        }
    }

    /**
     * Handler for key 7, with the same steps as key 8.
     */
    class Digit7Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode += "7";

            if (vibrationEnabled)
                ((Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);

            onPasscodeChanged(enteredPasscode);
            button7.startAnimation(buttonAnim7);
        }
    }

    /**
     * Handler for key 6, with the same steps as key 8.
     */
    class Digit6Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode += "6";

            if (vibrationEnabled)
                ((Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);

            onPasscodeChanged(enteredPasscode);
            button6.startAnimation(buttonAnim6);
        }
    }

    /**
     * Handler for key 5, with the same steps as key 8.
     */
    class Digit5Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode += "5";

            if (vibrationEnabled)
                ((Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);

            onPasscodeChanged(enteredPasscode);
            button5.startAnimation(buttonAnim5);
        }
    }

    /**
     * Handler for key 4, with the same steps as key 8.
     */
    class Digit4Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode += "4";

            if (vibrationEnabled)
                ((Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);

            onPasscodeChanged(enteredPasscode);
            button4.startAnimation(buttonAnim4);
        }
    }

    /**
     * Handler for key 3, with the same steps as key 8.
     */
    class Digit3Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode += "3";

            if (vibrationEnabled)
                ((Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);

            onPasscodeChanged(enteredPasscode);
            button3.startAnimation(buttonAnim3);
        }
    }

    /**
     * Handler for key 2, with the same steps as key 8.
     */
    class Digit2Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode += "2";

            if (vibrationEnabled)
                ((Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);

            onPasscodeChanged(enteredPasscode);
            button2.startAnimation(buttonAnim2);
        }
    }

    /**
     * Handler for key 1, with the same steps as key 8.
     */
    class Digit1Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode += "1";

            if (vibrationEnabled)
                ((Vibrator) context.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);

            onPasscodeChanged(enteredPasscode);
            button1.startAnimation(buttonAnim1);
        }
    }

    /**
     * Frees the player when playback finishes and nulls the field, so the next playSound creates a
     * fresh one.
     */
    class SoundCompletionListener implements android.media.MediaPlayer.OnCompletionListener {
        @Override
        public void onCompletion(MediaPlayer mp) {
            releaseMediaPlayer();
        }
    }

}
