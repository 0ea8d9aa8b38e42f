/*
 * Runs a ten-key passcode screen whose keys show photos, to set, confirm or change the stored
 * passcode. Each digit listener appends to the shared enteredPasscode string and calls
 * onPasscodeEntered, which fills one dot per digit and, once the entry reaches passcodeLength,
 * decides the outcome 300 ms later. The outcome depends on state set in onCreate: with a stored
 * passcode the user must first enter it, and with none the user enters a new code twice. A
 * matching pair is saved to the "pref" SharedPreferences file with the type "PhotoBigStar", and
 * the activity finishes.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Vibrator;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import fifo.livelockscreen.transformation.BlurTransformation;
import fifo.livelockscreen.wallpaper.WallpaperResources;

import java.io.File;
import java.util.ArrayList;

/**
 * Every listener, including the delayed evaluation and the shake listeners, reads and writes the
 * same fields on the UI thread, so the fields below act as a small state machine.
 */
@SuppressLint("NewApi")
public class SetPhotoBigStarPasscodeActivity extends AppCompatActivity {
    /**
     * Holds "yes" when the launching intent carries "Confirm" and "" otherwise; after a correct
     * current passcode, "yes" opens NewPasscodeSettingActivity instead of asking for a new code
     * here.
     */
    private String confirmMode = "";
    /**
     * Holds "yes" when the intent carries "NewPasscode"; it skips asking for the current passcode
     * even when one is stored.
     */
    private String newPasscodeMode = "";
    /**
     * First of the two entries of a new passcode; "" means the next full entry is the first one.
     */
    String firstEntry;
    /**
     * Digits typed so far; it is cleared after every full entry that does not end the activity.
     */
    String enteredPasscode;
    /**
     * Stored passcode the user must match first; "" means the screen is in set-new-passcode mode.
     */
    String currentPasscode;
    String[] photoPaths;
    /**
     * Number of digits per entry, from 1 to 8, because passDots holds only eight dot views that
     * are indexed by digit position.
     */
    Integer passcodeLength;
    /**
     * Dot views in display order; index i shows whether digit i has been typed.
     */
    ArrayList<ImageView> passDots = new ArrayList<ImageView>();
    Typeface thinTypeface;
    Typeface lightTypeface;
    Typeface mediumTypeface;
    RelativeLayout button0;
    RelativeLayout button1;
    RelativeLayout button2;
    RelativeLayout button3;
    RelativeLayout button4;
    RelativeLayout button5;
    RelativeLayout button6;
    RelativeLayout button7;
    RelativeLayout button8;
    RelativeLayout button9;
    TextView digit1Label;
    TextView digit2Label;
    TextView digit3Label;
    TextView digit4Label;
    TextView digit5Label;
    TextView digit6Label;
    TextView digit7Label;
    TextView digit8Label;
    TextView digit9Label;
    TextView digit0Label;
    TextView enterPasscodeLabel;
    ImageView passDot1;
    ImageView passDot2;
    ImageView passDot3;
    ImageView passDot4;
    ImageView passDot5;
    ImageView passDot6;
    ImageView passDot7;
    ImageView passDot8;
    /**
     * Ten fixed image files under a hidden folder on external storage; index i supplies the
     * picture for the key of digit i.
     */
    String[] tempImagePaths = new String[]{Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG0.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG1.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG2.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG3.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG4.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG5.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG6.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG7.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG8.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG9.jpeg"};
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
    Animation button0Anim;
    Animation button1Anim;
    Animation button2Anim;
    Animation button3Anim;
    Animation button4Anim;
    Animation button5Anim;
    Animation button6Anim;
    Animation button7Anim;
    Animation button8Anim;
    Animation button9Anim;
    RelativeLayout processLayout;
    ImageView bigGear;
    ImageView smallGear;

    /**
     * Loads the ten key photos, pairing mainImage i with tempImagePaths[i].
     */
    private void loadMainImages() {
        ImageView[] imgArr = new ImageView[]{this.mainImage0, this.mainImage1, this.mainImage2, this.mainImage3, this.mainImage4, this.mainImage5, this.mainImage6, this.mainImage7, this.mainImage8, this.mainImage9};
        ImageView v;
        for (int i=0; i < 10; i++) {
            v = imgArr[i];
            // Both caches are turned off so the file at each fixed path is read again every time,
            // rather than showing a bitmap cached under the same path; the placeholder shows while
            // an image loads.
            Glide.with(getApplicationContext()).load(this.tempImagePaths[i]).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(v);
        }
    }

    /**
     * apply() writes asynchronously, so the value is visible to getPreference at once but may
     * reach disk later.
     */
    private void savePreference(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns "0" for a missing key, which the code reads as "no passcode saved" and "first
     * built-in wallpaper".
     */
    private String getPreference(String key) {
        return getSharedPreferences("pref", Context.MODE_PRIVATE).getString(key, "0");
    }

    /**
     * Called after every key press with the whole entry so far. It redraws one filled dot per
     * typed digit, and when the length equals passcodeLength it schedules the check. Example with
     * length 4: entry "73" fills dots 0 and 1, and entry "7391" also fills dots 2 and 3 and
     * schedules the check.
     */
    public void onPasscodeEntered(final String passcode) {
        int i = 0;
        while (i < passcode.length()) {
            // An entry longer than passcodeLength fills no dot and only makes the ten keys
            // clickable again.
            if (passcode.length() <= this.passcodeLength) {
                this.passDots.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_fill));
            } else {
                this.button0.setClickable(true);
                this.button1.setClickable(true);
                this.button2.setClickable(true);
                this.button3.setClickable(true);
                this.button4.setClickable(true);
                this.button5.setClickable(true);
                this.button6.setClickable(true);
                this.button7.setClickable(true);
                this.button8.setClickable(true);
                this.button9.setClickable(true);
            }
            i++;
        }
        // Exactly one entry per round reaches this length, so the check below is scheduled once
        // per full entry.
        if (passcode.length() == this.passcodeLength) {
            // Evaluate the completed entry after a short delay so the last dot is visible
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    int i;
                    // No passcode to verify, so this full entry is either the first or the
                    // confirming entry of a new code.
                    if (currentPasscode.equalsIgnoreCase("")) {
                        // First entry: the code remembers it, asks for confirmation, clears the
                        // digits and empties the dots for a second round.
                        if (firstEntry.equalsIgnoreCase("")) {
                            firstEntry = passcode;
                            enterPasscodeLabel.setText("Confirm Passcode");
                            enteredPasscode = "";
                            for (i = 0; i < passcodeLength; i++) {
                                passDots.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                            }
                            return;
                        } else if (passcode.equalsIgnoreCase(firstEntry)) {
                            savePreference("PasscodeValue", firstEntry);
                            savePreference("PasscodeType", "PhotoBigStar");
                        } else {
                            // The confirming entry differs. firstEntry is kept, so the user
                            // retries the confirmation, not the first entry.
                            enteredPasscode = "";
                            Animation animShake = AnimationUtils.loadAnimation(SetPhotoBigStarPasscodeActivity.this, R.anim.shake);
                            findViewById(R.id.LayoutPasscode).startAnimation(animShake);
                            ((Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
                            // The listener is attached right after startAnimation; the animation
                            // starts on a later drawn frame, so its start callback still arrives.
                            animShake.setAnimationListener(new ConfirmShakeListener());
                            return;
                        }
                    } else if (currentPasscode.equalsIgnoreCase(passcode)) {
                        // Without confirm mode, clearing currentPasscode switches the next full
                        // entry into the new-passcode branch above.
                        if (confirmMode.equalsIgnoreCase("")) {
                            enterPasscodeLabel.setText("Enter New Passcode");
                            enteredPasscode = "";
                            currentPasscode = "";
                            for (i = 0; i < passcodeLength; i++) {
                                passDots.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                            }
                            return;
                        }
                        // In confirm mode a correct entry opens NewPasscodeSettingActivity, and
                        // this screen then finishes.
                        startActivity(new Intent(SetPhotoBigStarPasscodeActivity.this, NewPasscodeSettingActivity.class));
                    } else {
                        // Wrong current passcode: shake the dots, vibrate for 500 ms and let the
                        // listener reset the entry.
                        enteredPasscode = "";
                        Animation animShake = AnimationUtils.loadAnimation(SetPhotoBigStarPasscodeActivity.this, R.anim.shake);
                        findViewById(R.id.LayoutPasscode).startAnimation(animShake);
                        ((Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
                        animShake.setAnimationListener(new PasscodeShakeListener());
                        return;
                    }
                    // Reached only after a new passcode is saved or after
                    // NewPasscodeSettingActivity is started; every other branch returns first.
                    finish();
                }

                // Clears the entry as the shake starts and empties the dots as it ends. Clearing
                // begins at the entry length at that moment, so digits typed during the shake keep
                // their filled dots.
                class PasscodeShakeListener implements Animation.AnimationListener {

                    public void onAnimationStart(Animation animation) {
                        enteredPasscode = "";
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        // Example with length 4 and one digit typed during the shake: j runs from
                        // 1 to 3, so dot 0 stays filled.
                        for (int j = enteredPasscode.length(); j < passcodeLength; j++) {
                            passDots.get(j).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                        }
                    }
                }

                // Works like PasscodeShakeListener but is used when a confirming entry does not
                // match the first one.
                class ConfirmShakeListener implements Animation.AnimationListener {

                    public void onAnimationStart(Animation animation) {
                        enteredPasscode = "";
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        // The dots from the current entry length up to passcodeLength go back to
                        // the empty border image.
                        for (int j = enteredPasscode.length(); j < passcodeLength; j++) {
                            passDots.get(j).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                        }
                    }
                }
            }, 300);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so these calls come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_set_big_star_photo_passcode);
        // Length rule: an explicit "ChangePasscodeLenth" extra wins, with 4 as its default.
        // Otherwise a one-character stored value means 4, and that case includes the "0" meaning
        // none. Otherwise the stored length is used. Example: a stored "482913" gives 6.
        if (getIntent().hasExtra("ChangePasscodeLenth")) {
            this.passcodeLength = getIntent().getIntExtra("ChangePasscodeLenth", 4);
        } else if (getPreference("PasscodeValue").length() == 1) {
            this.passcodeLength = 4;
        } else {
            this.passcodeLength = getPreference("PasscodeValue").length();
        }
        if (getIntent().hasExtra("Confirm")) {
            this.confirmMode = "yes";
        }
        if (getIntent().hasExtra("NewPasscode")) {
            this.newPasscodeMode = "yes";
        }
        this.photoPaths = getIntent().getStringArrayExtra("Path");
        this.firstEntry = "";
        this.enteredPasscode = "";
        // Each key gets its own Animation instance, so keys pressed in quick succession jump
        // independently.
        this.button0Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        this.button1Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        this.button2Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        this.button3Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        this.button4Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        this.button5Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        this.button6Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        this.button7Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        this.button8Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        this.button9Anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        final ImageView imgBlur = (ImageView) findViewById( R.id.PasscodeImageBlur);
        // "false" means a gallery picture whose file path is stored under "WallpaperGalleryBlur".
        // Any other value is parsed as an index into WallpaperResources.wallpaperIds; the default
        // "0" selects the first entry. Either image is blurred and drawn behind the keypad.
        if (getPreference("Wallpaper").equalsIgnoreCase("false")) {
            File f = new File(getPreference("WallpaperGalleryBlur"));
            Glide.with(getApplicationContext()).load(f).bitmapTransform(new BlurTransformation(getApplicationContext(), 25)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imgBlur);
        } else {
            Glide.with(getApplicationContext()).load(WallpaperResources.wallpaperIds[Integer.parseInt(getPreference("Wallpaper"))]).bitmapTransform(new BlurTransformation(getApplicationContext(), 25)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(imgBlur);
        }
        this.thinTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
        this.mediumTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        this.lightTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");
        this.button1 = (RelativeLayout) findViewById( R.id.BtnPasscode1);
        this.button2 = (RelativeLayout) findViewById( R.id.BtnPasscode2);
        this.button3 = (RelativeLayout) findViewById( R.id.BtnPasscode3);
        this.button4 = (RelativeLayout) findViewById( R.id.BtnPasscode4);
        this.button5 = (RelativeLayout) findViewById( R.id.BtnPasscode5);
        this.button6 = (RelativeLayout) findViewById( R.id.BtnPasscode6);
        this.button7 = (RelativeLayout) findViewById( R.id.BtnPasscode7);
        this.button8 = (RelativeLayout) findViewById( R.id.BtnPasscode8);
        this.button9 = (RelativeLayout) findViewById( R.id.BtnPasscode9);
        this.button0 = (RelativeLayout) findViewById( R.id.BtnPasscode0);
        this.digit1Label = (TextView) findViewById( R.id.TxtPasscode1);
        this.digit2Label = (TextView) findViewById( R.id.TxtPasscode2);
        this.digit3Label = (TextView) findViewById( R.id.TxtPasscode3);
        this.digit4Label = (TextView) findViewById( R.id.TxtPasscode4);
        this.digit5Label = (TextView) findViewById( R.id.TxtPasscode5);
        this.digit6Label = (TextView) findViewById( R.id.TxtPasscode6);
        this.digit7Label = (TextView) findViewById( R.id.TxtPasscode7);
        this.digit8Label = (TextView) findViewById( R.id.TxtPasscode8);
        this.digit9Label = (TextView) findViewById( R.id.TxtPasscode9);
        this.digit0Label = (TextView) findViewById( R.id.TxtPasscode0);
        this.enterPasscodeLabel = (TextView) findViewById( R.id.TxtEnterPasscode);
        this.passDot1 = (ImageView) findViewById( R.id.PassDot1);
        this.passDot2 = (ImageView) findViewById( R.id.PassDot2);
        this.passDot3 = (ImageView) findViewById( R.id.PassDot3);
        this.passDot4 = (ImageView) findViewById( R.id.PassDot4);
        this.passDot5 = (ImageView) findViewById( R.id.PassDot5);
        this.passDot6 = (ImageView) findViewById( R.id.PassDot6);
        this.passDot7 = (ImageView) findViewById( R.id.PassDot7);
        this.passDot8 = (ImageView) findViewById( R.id.PassDot8);
        // Dots are added in on-screen order, so list index equals digit position.
        this.passDots.add(this.passDot1);
        this.passDots.add(this.passDot2);
        this.passDots.add(this.passDot3);
        this.passDots.add(this.passDot4);
        this.passDots.add(this.passDot5);
        this.passDots.add(this.passDot6);
        this.passDots.add(this.passDot7);
        this.passDots.add(this.passDot8);
        this.mainImage0 = (ImageView) findViewById( R.id.img_main0);
        this.mainImage1 = (ImageView) findViewById( R.id.img_main1);
        this.mainImage2 = (ImageView) findViewById( R.id.img_main2);
        this.mainImage3 = (ImageView) findViewById( R.id.img_main3);
        this.mainImage4 = (ImageView) findViewById( R.id.img_main4);
        this.mainImage5 = (ImageView) findViewById( R.id.img_main5);
        this.mainImage6 = (ImageView) findViewById( R.id.img_main6);
        this.mainImage7 = (ImageView) findViewById( R.id.img_main7);
        this.mainImage8 = (ImageView) findViewById( R.id.img_main8);
        this.mainImage9 = (ImageView) findViewById( R.id.img_main9);
        this.processLayout = (RelativeLayout) findViewById( R.id.processLout);
        this.bigGear = (ImageView) findViewById( R.id.bigGear);
        this.smallGear = (ImageView) findViewById( R.id.smallGear);
        this.digit1Label.setTypeface(this.thinTypeface);
        this.digit2Label.setTypeface(this.thinTypeface);
        this.digit3Label.setTypeface(this.thinTypeface);
        this.digit4Label.setTypeface(this.thinTypeface);
        this.digit5Label.setTypeface(this.thinTypeface);
        this.digit6Label.setTypeface(this.thinTypeface);
        this.digit7Label.setTypeface(this.thinTypeface);
        this.digit8Label.setTypeface(this.thinTypeface);
        this.digit9Label.setTypeface(this.thinTypeface);
        this.digit0Label.setTypeface(this.thinTypeface);
        this.enterPasscodeLabel.setTypeface(this.lightTypeface);
        // A stored passcode is asked for first unless "NewPasscode" was passed; a stored "0" is
        // the default meaning none.
        if (this.newPasscodeMode.equalsIgnoreCase("") && !getPreference("PasscodeValue").equalsIgnoreCase("0")) {
            this.enterPasscodeLabel.setText("Enter Current Passcode");
            this.currentPasscode = getPreference("PasscodeValue");
        } else {
            this.enterPasscodeLabel.setText("Enter Passcode");
            this.currentPasscode = "";
        }
        int i = 0;
        // Only the first passcodeLength dots are made visible; the rest keep their layout
        // visibility.
        while (i < this.passcodeLength) {
            this.passDots.get(i).setVisibility(View.VISIBLE);
            i++;
        }
        loadMainImages();
        this.button1.setOnClickListener(new Digit1Listener());
        this.button2.setOnClickListener(new Digit2Listener());
        this.button3.setOnClickListener(new Digit3Listener());
        this.button4.setOnClickListener(new Digit4Listener());
        this.button5.setOnClickListener(new Digit5Listener());
        this.button6.setOnClickListener(new Digit6Listener());
        this.button7.setOnClickListener(new Digit7Listener());
        this.button8.setOnClickListener(new Digit8Listener());
        this.button9.setOnClickListener(new Digit9Listener());
        // Same pattern as the digit listener classes below, written inline for the 0 key.
        this.button0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Append first, so onPasscodeEntered sees the entry including this digit, then
                // play the key's jump animation.
                enteredPasscode = enteredPasscode + "0";
                onPasscodeEntered(enteredPasscode);
                button0.startAnimation(button0Anim);
            }
        });
    }

    /**
     * Appends "1" and rechecks the entry; the other DigitNListener classes differ only in digit,
     * key and animation.
     */
    class Digit1Listener implements View.OnClickListener {

        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "1";
            onPasscodeEntered(enteredPasscode);
            button1.startAnimation(button1Anim);
        }
    }

    class Digit2Listener implements View.OnClickListener {

        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "2";
            onPasscodeEntered(enteredPasscode);
            button2.startAnimation(button2Anim);
        }
    }

    class Digit3Listener implements View.OnClickListener {

        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "3";
            onPasscodeEntered(enteredPasscode);
            button3.startAnimation(button3Anim);
        }
    }

    class Digit4Listener implements View.OnClickListener {

        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "4";
            onPasscodeEntered(enteredPasscode);
            button4.startAnimation(button4Anim);
        }
    }

    class Digit5Listener implements View.OnClickListener {

        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "5";
            onPasscodeEntered(enteredPasscode);
            button5.startAnimation(button5Anim);
        }
    }

    class Digit6Listener implements View.OnClickListener {

        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "6";
            onPasscodeEntered(enteredPasscode);
            button6.startAnimation(button6Anim);
        }
    }

    class Digit7Listener implements View.OnClickListener {

        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "7";
            onPasscodeEntered(enteredPasscode);
            button7.startAnimation(button7Anim);
        }
    }

    class Digit8Listener implements View.OnClickListener {

        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "8";
            onPasscodeEntered(enteredPasscode);
            button8.startAnimation(button8Anim);
        }
    }

    /**
     * Last digit listener; like the others, it can add digits past passcodeLength while a check is
     * pending, which then fill no dot.
     */
    class Digit9Listener implements View.OnClickListener {

        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "9";
            onPasscodeEntered(enteredPasscode);
            button9.startAnimation(button9Anim);
        }
    }
}
