/*
 * Runs a keypad screen for setting or changing the photo passcode. Each digit button appends to
 * enteredPasscode and hands the whole string to checkPasscodeInput, which fills one dot per digit
 * and, once the length reaches passcodeLength, waits 300 ms before deciding. With nothing to
 * verify, the first full entry is held in firstPasscode and a matching second entry is saved to
 * the "pref" preferences before the screen closes. With a stored passcode, it must be matched
 * first, which leads either to entering a new one or, in confirm mode, to
 * NewPasscodeSettingActivity. onCreate must set passcodeLength, savedPasscode and every view field
 * before any listener can run.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.annotation.SuppressLint;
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

import fifo.livelockscreen.wallpaper.WallpaperResources;
import fifo.livelockscreen.transformation.BlurTransformation;

import java.io.File;
import java.util.ArrayList;

/**
 * Lets the user set or change a passcode on the photo keypad.
 * The background is a blurred copy of the current wallpaper: an image from the gallery
 * when the "Wallpaper" preference is "false", otherwise one of the built-in wallpapers.
 */
@SuppressLint("NewApi")
public class SetPhotoOctaPasscodeActivity extends AppCompatActivity {

    /**
     * Currently stored passcode that has to be entered first; empty when a new passcode is being set
     */
    String savedPasscode;

    /**
     * Digits entered by the user so far
     */
    String enteredPasscode;


    /**
     * Flags set from the intent extras "Confirm" and "NewPasscode"
     */
    private String confirmMode = "";
    /**
     * Set to "yes" in onCreate only when the "NewPasscode" extra is present; it is read only
     * there, where it forces the register path even if a passcode is already stored.
     */
    private String newPasscodeMode = "";

    /**
     * First entry of a new passcode, kept until it is confirmed
     */
    String firstPasscode;


    /**
     * Passcode dots, fonts, keypad buttons and digit labels
     */
    ImageView passDot1, passDot2, passDot3, passDot4, passDot5, passDot6, passDot7, passDot8;
    /**
     * Filled in onCreate in dot order, so index z is the dot for the (z+1)th digit;
     * checkPasscodeInput and the shake listeners address dots only by this index.
     */
    ArrayList<ImageView> passDots = new ArrayList<ImageView>();
    /**
     * Loaded once from assets in onCreate; the thin face goes on the digit labels and the light
     * face on the prompt text.
     */
    Typeface robotoThinFont, robotoLightFont, robotoMediumFont;
    RelativeLayout btnPasscode1, btnPasscode2, btnPasscode3, btnPasscode4, btnPasscode5, btnPasscode6, btnPasscode7, btnPasscode8, btnPasscode9, btnPasscode0;
    /**
     * enterPasscodeText is rewritten by checkPasscodeInput to show which step the user is on: the
     * first entry, the confirmation, or a new passcode.
     */
    TextView digitText1, digitText2, digitText3, digitText4, digitText5, digitText6, digitText7, digitText8, digitText9, digitText0, enterPasscodeText;

    /**
     * Animation for each digit number
     */
    Animation oneAnim, twoAnim, threeAnim, fourAnim, fiveAnim, sixAnim, sevenAnim, eightAnim, nineAnim, zeroAnim;

    /**
     * Processing layout and its gears
     */
    RelativeLayout processLayout;
    /**
     * Looked up in onCreate; nothing else here reads or changes them.
     */
    ImageView bigGear, smallGear;

    /**
     * Store 10 main images
     */
    ImageView mainImage0, mainImage1, mainImage2, mainImage3, mainImage4, mainImage5, mainImage6, mainImage7, mainImage8, mainImage9;

    /**
     * Path of the Photos
     */
    String imagePaths[] = {
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG0.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG2.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG3.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG4.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG5.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG6.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG7.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG8.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG9.jpeg"
    };

    /**
     * Paths passed in the "Path" extra and the passcode length
     */
    String[] extraPaths;
    /**
     * Decides how many dots are shown and the exact input length at which checkPasscodeInput runs
     * its check; set once in onCreate.
     */
    Integer passcodeLength;

    /**
     * Load the main images into the 10 main places
     */
    private void loadMainImages() {
        // Builds the array from the current field values, so this must run after onCreate has
        // assigned the ten views; slot i is paired with imagePaths[i].
        ImageView go_img[] = {mainImage0, mainImage1, mainImage2, mainImage3, mainImage4, mainImage5, mainImage6, mainImage7, mainImage8, mainImage9};
        for (int i = 0; i < 10; i++) {
            // Both caches are skipped so a file rewritten under the same path is read fresh each
            // time; the no_photo drawable is shown while a load is in progress.
            Glide.with(getApplicationContext())
                    .load(imagePaths[i]).diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .crossFade()
                    .placeholder(R.drawable.no_photo)
                    .into(go_img[i]);
        }
    }

    /**
     * save preferences by key and value
     * @param key        preference key
     * @param value      value to store
     */
    private void savePreference(String key, String value) {
        // Uses the same private "pref" file that loadPreference reads, so saved values are visible
        // to it.
        SharedPreferences sharedPref = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(key, value);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // following loadPreference already sees the new value.
        editor.apply();
    }

    /**
     * Load preferences by key
     * @param key       preference key
     * @return the stored value, or "0" when there is none
     */
    private String loadPreference(String key) {
        SharedPreferences sharedPref = getSharedPreferences("pref", MODE_PRIVATE);
        // The "0" default is what onCreate treats as "no passcode stored"; its length of 1 is also
        // why onCreate falls back to four dots.
        return sharedPref.getString(key, "0");
    }

    /**
     * Check Passcode Input: register new passcode, verify the current passcode, re-enter the passcode
     */
    public void checkPasscodeInput(final String passcode) {
        // Redraws every dot up to the current length on each call; for example, after "3" and then
        // "37", dots 0 and 1 are filled.
        for (int z = 0; z < passcode.length(); z++) {
            // The condition does not depend on z, so for a given call either every dot is filled
            // or every pass takes the clickable branch.
            if (passcode.length() <= passcodeLength) {
                passDots.get(z).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_fill));
            } else {
                //Input is longer than the passcode: keep the number buttons clickable
                btnPasscode0.setClickable(true);
                btnPasscode1.setClickable(true);
                btnPasscode2.setClickable(true);
                btnPasscode3.setClickable(true);
                btnPasscode4.setClickable(true);
                btnPasscode5.setClickable(true);
                btnPasscode6.setClickable(true);
                btnPasscode7.setClickable(true);
                btnPasscode8.setClickable(true);
                btnPasscode9.setClickable(true);
            }
        }
        // The check fires only when the length is exactly passcodeLength; a digit tapped during
        // the 300 ms wait makes the string longer, and no check runs for that string.
        if (passcode.length() == passcodeLength) {
            // check the input after 0.3 second
            new Handler().postDelayed(new Runnable() {
                // Runs on the thread that created the Handler, here the UI thread of the click,
                // and compares the captured passcode argument rather than the live
                // enteredPasscode.
                public void run() {
                    //If the saved password is empty -> register new password
                    if (savedPasscode.equalsIgnoreCase("")) {
                        //If the first password is empty -> First time to enter the passcode
                        if (firstPasscode.equalsIgnoreCase("")) {
                            // Holds the first entry; the next full entry is compared with it and
                            // does not replace it.
                            firstPasscode = passcode;
                            enterPasscodeText.setText("Confirm Passcode");
                            // Clears the input so the confirmation starts again at dot 0.
                            enteredPasscode = "";
                            for (int x = 0; x < passcodeLength; x++) {
                                //fill back with borders, change the Circle to border
                                passDots.get(x).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                            }
                        }
                        //Firstpassword not empty -> second time to enter for confirmation
                        else {
                            //If the 2 entries are not the same, shake the passcode
                            if (!passcode.equalsIgnoreCase(firstPasscode)) {
                                // On a mismatch firstPasscode is kept, so the user retries only
                                // the confirmation and does not start the whole passcode again.
                                enteredPasscode = "";
                                Animation shakePasscodeFail = AnimationUtils.loadAnimation(SetPhotoOctaPasscodeActivity.this, R.anim.shake);
                                findViewById(R.id.LayoutPasscode).startAnimation(shakePasscodeFail);
                                Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
                                // Vibrates for 500 ms; this call needs the VIBRATE permission.
                                vibrator.vibrate(500);
                                // The listener is attached after startAnimation, yet it still
                                // receives the end of this run, which resets the dots once the
                                // shake finishes.
                                shakePasscodeFail.setAnimationListener(new FirstShakeListener());
                            } else {
                                // Stores the passcode and its type under the keys that onCreate
                                // reads on the next launch; equalsIgnoreCase acts like equals here
                                // because the input holds only digits.
                                savePreference("PasscodeValue", firstPasscode);
                                savePreference("PasscodeType", "PhotoOcta");
                                // Closing the screen ends the flow; nothing is returned to the
                                // caller.
                                finish();
                            }
                        }
                    }
                    //A passcode is saved: the current passcode has to be entered first
                    else {
                        // A wrong current passcode gives the same shake and vibration as above,
                        // and savedPasscode is kept so the user can try again.
                        if (!savedPasscode.equalsIgnoreCase(passcode)) {
                            enteredPasscode = "";
                            Animation shakePasscodeFail = AnimationUtils.loadAnimation(SetPhotoOctaPasscodeActivity.this, R.anim.shake);
                            findViewById(R.id.LayoutPasscode).startAnimation(shakePasscodeFail);
                            Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE);
                            vibrator.vibrate(500);
                            // SecondShakeListener resets the dots when the shake ends, just as
                            // FirstShakeListener does for the confirmation step.
                            shakePasscodeFail.setAnimationListener(new SecondShakeListener());
                        }
                        //The current passcode is correct
                        else {
                            // confirmMode is non-empty only when the "Confirm" extra was passed to
                            // onCreate.
                            if (confirmMode.equalsIgnoreCase("")) {
                                //Without confirm mode, go on with entering the new passcode
                                enterPasscodeText.setText("Enter New Passcode");
                                enteredPasscode = "";
                                // Clearing savedPasscode sends the next full entries down the
                                // register branch; firstPasscode is still empty, so two more
                                // entries (new and confirm) are needed before anything is saved.
                                savedPasscode = "";
                                for (int x = 0; x < passcodeLength; x++) {
                                    passDots.get(x).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                                }
                            }
                            //In confirm mode, open the new passcode settings
                            else {
                                // In confirm mode the current passcode only gates entry to the
                                // settings screen; nothing is saved here.
                                Intent setPasscode = new Intent(SetPhotoOctaPasscodeActivity.this, NewPasscodeSettingActivity.class);
                                startActivity(setPasscode);
                                finish();
                            }
                        }
                    }
                }

            }, 300);
        }
    }

    /**
     * Attached to the shake after a wrong current passcode; it clears the input when the shake
     * starts and redraws the unfilled dots when it ends.
     */
    class SecondShakeListener implements Animation.AnimationListener{
        @Override
        public void onAnimationStart(Animation animation) {
            // Clears the input a second time, so digits tapped between the mismatch and the start
            // of the animation are discarded.
            enteredPasscode = "";
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Starts from the current input length, so dots for digits typed while the shake ran
            // stay filled; for example, with one digit typed, dots 1 to passcodeLength-1 are
            // reset.
            for (int x = enteredPasscode.length(); x < passcodeLength; x++) {
                passDots.get(x).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }
    /**
     * Attached to the shake after a confirmation mismatch; its behaviour matches
     * SecondShakeListener.
     */
    class FirstShakeListener implements Animation.AnimationListener{
        @Override
        public void onAnimationStart(Animation animation) {
            enteredPasscode = "";
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            for (int x = enteredPasscode.length(); x < passcodeLength; x++) {
                passDots.get(x).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
            }

        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

    /**
     * Sets up the full screen keypad, the blurred background and the passcode mode from the intent extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before any content is set, so this comes ahead of
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_octa_photo_passcode);

        //Get passcode length from the intent or the preference
        if (getIntent().hasExtra("ChangePasscodeLenth")) {
            // Uses 4 if the extra is present but holds no int value.
            passcodeLength = getIntent().getIntExtra("ChangePasscodeLenth", 4);
        } else if (loadPreference("PasscodeValue").length() == 1) {
            // A stored value of length 1 is treated as the "0" default, so four dots are used; a
            // stored "123456" would instead give six.
            passcodeLength = 4;
        } else {
            passcodeLength = loadPreference("PasscodeValue").length();
        }

        //Confirm Mode
        if (getIntent().hasExtra("Confirm")) {
            // Only the presence of the extra matters; its value is never read.
            confirmMode = "yes";
        }

        //New Passcode Mode
        if (getIntent().hasExtra("NewPasscode")) {
            newPasscodeMode = "yes";
        }

        //Extra Paths: paths passed with the intent
        extraPaths = getIntent().getStringArrayExtra("Path");

        //First Passcode will be "" in the first place
        firstPasscode = "";

        // Must be "" before any digit is appended; a null value would give "null1" on the first
        // tap.
        enteredPasscode = "";

        // Receives the blurred wallpaper loaded below.
        ImageView passcodeBackground = (ImageView) findViewById(R.id.PasscodeImageBlur);

        //Jump Animation for all the 10 digits
        zeroAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_jump);
        // Each button gets its own Animation instance, so the buttons can animate at the same
        // moment without sharing one running animation.
        oneAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_jump);
        twoAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_jump);
        threeAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_jump);
        fourAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_jump);
        fiveAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_jump);
        sixAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_jump);
        sevenAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_jump);
        eightAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_jump);
        nineAnim = AnimationUtils.loadAnimation(this.getApplicationContext(), R.anim.anim_jump);

        // blur the wallpapers that are from the gallery
        if (loadPreference("Wallpaper").equalsIgnoreCase("false")) {
            // "false" means the wallpaper came from the gallery; the file path is stored under
            // "WallpaperGalleryBlur" and blurred with radius 25, with no caching, so a newly
            // chosen image is shown.
            Glide.with(getApplicationContext())
                    .load(new File(loadPreference("WallpaperGalleryBlur")))
                    .bitmapTransform(new BlurTransformation(getApplicationContext(), 25))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(passcodeBackground);
        } else { // blur the default wallpapers
            // Any other value is parsed as an index into WallpaperResources.wallpaperIds; the
            // default "0" picks the first entry.
            Glide.with(getApplicationContext())
                    .load(WallpaperResources.wallpaperIds[Integer.parseInt(loadPreference("Wallpaper"))])
                    .bitmapTransform(new BlurTransformation(getApplicationContext(), 25))
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(passcodeBackground);
        }
        // Typefaces are created from files in assets, so these names must match the files bundled
        // there.
        robotoThinFont = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
        robotoMediumFont = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        robotoLightFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");

        btnPasscode1 = (RelativeLayout) findViewById(R.id.BtnPasscode1);
        btnPasscode2 = (RelativeLayout) findViewById(R.id.BtnPasscode2);
        btnPasscode3 = (RelativeLayout) findViewById(R.id.BtnPasscode3);
        btnPasscode4 = (RelativeLayout) findViewById(R.id.BtnPasscode4);
        btnPasscode5 = (RelativeLayout) findViewById(R.id.BtnPasscode5);
        btnPasscode6 = (RelativeLayout) findViewById(R.id.BtnPasscode6);
        btnPasscode7 = (RelativeLayout) findViewById(R.id.BtnPasscode7);
        btnPasscode8 = (RelativeLayout) findViewById(R.id.BtnPasscode8);
        btnPasscode9 = (RelativeLayout) findViewById(R.id.BtnPasscode9);
        btnPasscode0 = (RelativeLayout) findViewById(R.id.BtnPasscode0);
        digitText1 = (TextView) findViewById(R.id.TxtPasscode1);
        digitText2 = (TextView) findViewById(R.id.TxtPasscode2);
        digitText3 = (TextView) findViewById(R.id.TxtPasscode3);
        digitText4 = (TextView) findViewById(R.id.TxtPasscode4);
        digitText5 = (TextView) findViewById(R.id.TxtPasscode5);
        digitText6 = (TextView) findViewById(R.id.TxtPasscode6);
        digitText7 = (TextView) findViewById(R.id.TxtPasscode7);
        digitText8 = (TextView) findViewById(R.id.TxtPasscode8);
        digitText9 = (TextView) findViewById(R.id.TxtPasscode9);
        digitText0 = (TextView) findViewById(R.id.TxtPasscode0);
        enterPasscodeText = (TextView) findViewById(R.id.TxtEnterPasscode);
        passDot1 = (ImageView) findViewById(R.id.PassDot1);
        passDot2 = (ImageView) findViewById(R.id.PassDot2);
        passDot3 = (ImageView) findViewById(R.id.PassDot3);
        passDot4 = (ImageView) findViewById(R.id.PassDot4);
        passDot5 = (ImageView) findViewById(R.id.PassDot5);
        passDot6 = (ImageView) findViewById(R.id.PassDot6);
        passDot7 = (ImageView) findViewById(R.id.PassDot7);
        passDot8 = (ImageView) findViewById(R.id.PassDot8);
        // The order of these adds defines the dot indexes used by checkPasscodeInput and the shake
        // listeners.
        passDots.add(passDot1);
        passDots.add(passDot2);
        passDots.add(passDot3);
        passDots.add(passDot4);
        passDots.add(passDot5);
        passDots.add(passDot6);
        passDots.add(passDot7);
        passDots.add(passDot8);
        //Main images
        mainImage0 = (ImageView) findViewById(R.id.img_main0);
        mainImage1 = (ImageView) findViewById(R.id.img_main1);
        mainImage2 = (ImageView) findViewById(R.id.img_main2);
        mainImage3 = (ImageView) findViewById(R.id.img_main3);
        mainImage4 = (ImageView) findViewById(R.id.img_main4);
        mainImage5 = (ImageView) findViewById(R.id.img_main5);
        mainImage6 = (ImageView) findViewById(R.id.img_main6);
        mainImage7 = (ImageView) findViewById(R.id.img_main7);
        mainImage8 = (ImageView) findViewById(R.id.img_main8);
        mainImage9 = (ImageView) findViewById(R.id.img_main9);
        processLayout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);

        //Set font for the digits
        digitText1.setTypeface(robotoThinFont);
        digitText2.setTypeface(robotoThinFont);
        digitText3.setTypeface(robotoThinFont);
        digitText4.setTypeface(robotoThinFont);
        digitText5.setTypeface(robotoThinFont);
        digitText6.setTypeface(robotoThinFont);
        digitText7.setTypeface(robotoThinFont);
        digitText8.setTypeface(robotoThinFont);
        digitText9.setTypeface(robotoThinFont);
        digitText0.setTypeface(robotoThinFont);



        //Font roboto light
        enterPasscodeText.setTypeface(robotoLightFont);


        // Check for what cases we are at
        //New passcode mode, or no passcode saved yet
        if (!newPasscodeMode.equalsIgnoreCase("") || loadPreference("PasscodeValue").equalsIgnoreCase("0")) {
            //Set a new passcode
            enterPasscodeText.setText("Enter Passcode");
            // The "0" default means no passcode is stored, so the register path starts straight
            // away.
            savedPasscode = "";
        } else {
            //The current passcode has to be entered first
            enterPasscodeText.setText("Enter Current Passcode");
            // checkPasscodeInput compares the first full entry with this stored value before a new
            // passcode can be set.
            savedPasscode = loadPreference("PasscodeValue");
        }

        //Show one dot per digit of the passcode
        for (int d = 0; d < passcodeLength; d++) {
            // Only the first passcodeLength dots are made visible here; the rest keep the
            // visibility set in the layout.
            passDots.get(d).setVisibility(View.VISIBLE);
        }

        // Runs after the mainImage fields are assigned, since loadMainImages reads them into its
        // array.
        loadMainImages();

        // Buttons 1 to 9 use named listener classes and 0 uses an inline one; all follow the same
        // append, check and animate order.
        btnPasscode1.setOnClickListener(new Digit1ClickListener());
        btnPasscode2.setOnClickListener(new Digit2ClickListener());
        btnPasscode3.setOnClickListener(new Digit3ClickListener());
        btnPasscode4.setOnClickListener(new Digit4ClickListener());
        btnPasscode5.setOnClickListener(new Digit5ClickListener());
        btnPasscode6.setOnClickListener(new Digit6ClickListener());
        btnPasscode7.setOnClickListener(new Digit7ClickListener());
        btnPasscode8.setOnClickListener(new Digit8ClickListener());
        btnPasscode9.setOnClickListener(new Digit9ClickListener());
        // The check runs before the bounce starts, so a full entry schedules its 300 ms decision
        // while the button is still animating.
        btnPasscode0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enteredPasscode = enteredPasscode + "0";
                checkPasscodeInput(enteredPasscode);
                btnPasscode0.startAnimation(zeroAnim);
            }
        });
    }
    /**
     * Appends "1" and then checks the whole string, so the dot fill and any check always see the
     * digit just added.
     */
    class Digit1ClickListener implements  View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "1";
            checkPasscodeInput(enteredPasscode);
            btnPasscode1.startAnimation(oneAnim);
        }
    }

    /**
     * Same pattern as Digit1ClickListener, for the digit 2.
     */
    class Digit2ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "2";
            checkPasscodeInput(enteredPasscode);
            btnPasscode2.startAnimation(twoAnim);
        }
    }

    /**
     * Same pattern as Digit1ClickListener, for the digit 3.
     */
    class Digit3ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "3";
            checkPasscodeInput(enteredPasscode);
            btnPasscode3.startAnimation(threeAnim);
        }
    }

    /**
     * Same pattern as Digit1ClickListener, for the digit 4.
     */
    class Digit4ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "4";
            checkPasscodeInput(enteredPasscode);
            btnPasscode4.startAnimation(fourAnim);
        }
    }

    /**
     * Same pattern as Digit1ClickListener, for the digit 5.
     */
    class Digit5ClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "5";
            checkPasscodeInput(enteredPasscode);
            btnPasscode5.startAnimation(fiveAnim);
        }
    }

    /**
     * Same pattern as Digit1ClickListener, for the digit 6.
     */
    class Digit6ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "6";
            checkPasscodeInput(enteredPasscode);
            btnPasscode6.startAnimation(sixAnim);
        }
    }

    /**
     * Same pattern as Digit1ClickListener, for the digit 7.
     */
    class Digit7ClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "7";
            checkPasscodeInput(enteredPasscode);
            btnPasscode7.startAnimation(sevenAnim);
        }
    }

    /**
     * Same pattern as Digit1ClickListener, for the digit 8.
     */
    class Digit8ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "8";
            checkPasscodeInput(enteredPasscode);
            btnPasscode8.startAnimation(eightAnim);
        }
    }

    /**
     * Same pattern as Digit1ClickListener, for the digit 9; these inner classes reach the
     * activity's fields directly, so they must not be used before onCreate has assigned the
     * buttons.
     */
    class Digit9ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            enteredPasscode = enteredPasscode + "9";
            checkPasscodeInput(enteredPasscode);
            btnPasscode9.startAnimation(nineAnim);
        }
    }
}
