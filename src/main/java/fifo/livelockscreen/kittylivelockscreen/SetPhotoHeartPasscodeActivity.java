/*
 * Runs a full-screen digit keypad over a blurred wallpaper, where the user enters, confirms or
 * changes a lock-screen passcode that is stored in the "pref" SharedPreferences with type
 * "PhotoHeart". onCreate works out the passcode length and mode from intent extras and stored
 * preferences, looks up the views, loads ten photos from the ".lockscreentemp" folder and attaches
 * a listener to each digit button. Each press appends a digit to enteredPasscode and calls
 * onPasscodeChanged, which fills the progress dots. Once the length is reached, onPasscodeChanged
 * posts a delayed check that verifies the current passcode, records a first entry or confirms and
 * saves. The listeners and the delayed check share enteredPasscode, confirmPasscode and
 * currentPasscode, and all of them run on the main thread.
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

import fifo.livelockscreen.transformation.BlurTransformation;
import fifo.livelockscreen.wallpaper.WallpaperResources;

import java.io.File;
import java.util.ArrayList;

@SuppressLint("NewApi")
public class SetPhotoHeartPasscodeActivity extends AppCompatActivity
{

    RelativeLayout btnPasscode0, btnPasscode1, btnPasscode2, btnPasscode3, btnPasscode4, btnPasscode5,
            btnPasscode6, btnPasscode7, btnPasscode8, btnPasscode9, processLayout;
    TextView txtPasscode1, txtPasscode2, txtPasscode3, txtPasscode4, txtPasscode5,
            txtPasscode6, txtPasscode7, txtPasscode8, txtPasscode9, txtPasscode0, txtEnterPasscode;

    /**
     * Progress dots; only the first passcodeLength of them are made visible, and dotViews holds
     * them in order.
     */
    ImageView passDot1, passDot2, passDot3, passDot4, passDot5, passDot6, passDot7, passDot8;

    Typeface thinTypeface, mediumTypeface, lightTypeface;
    /**
     * One jump animation per digit button, each started only by that button's listener.
     */
    Animation animation0, animation1, animation2, animation3, animation4, animation5,
            animation6, animation7, animation8, animation9;

    /**
     * First complete entry of a new passcode; an empty string means no first entry has been taken
     * yet.
     */
    String confirmPasscode;
    /**
     * Digits typed since the last reset; the delayed check and the start of the shake animation
     * both set it back to "".
     */
    String enteredPasscode;
    /**
     * Stored passcode that has to be matched before a change; an empty string makes the next
     * complete entry count as a new passcode.
     */
    String currentPasscode;
    /**
     * Number of digits that triggers a check; it must not exceed 8, because dotViews holds eight
     * dots and indexing past them throws.
     */
    Integer passcodeLength;
    /**
     * Set to "yes" when the intent carries a NewPasscode extra, which skips the current-passcode
     * step.
     */
    private String newPasscodeFlag = "";

    /**
     * After a correct current passcode, "" keeps the new entry in this screen, while "yes" (set by
     * a Confirm extra) opens NewPasscodeSettingActivity instead.
     */
    private String confirmFlag = "";
    String[] passedPaths;

    ImageView mainImage0,mainImage1, mainImage2, mainImage3, mainImage4, mainImage5, mainImage6, mainImage7,
            mainImage8, mainImage9, bigGear, smallGear;



    /**
     * Ten fixed files, IMG0 to IMG9, in a hidden folder at the external storage root; index i is
     * loaded into mainImage i.
     */
    String[] imagePaths = {
            Environment.getExternalStorageDirectory() + File.separator+ ".lockscreentemp" + File.separator + "IMG0" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator+ ".lockscreentemp" + File.separator + "IMG1" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator+ ".lockscreentemp" + File.separator + "IMG2" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator+ ".lockscreentemp" + File.separator + "IMG3" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator+ ".lockscreentemp" + File.separator + "IMG4" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator+ ".lockscreentemp" + File.separator + "IMG5" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator+ ".lockscreentemp" + File.separator + "IMG6" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator+ ".lockscreentemp" + File.separator + "IMG7" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator+ ".lockscreentemp" + File.separator + "IMG8" + ".jpeg",
            Environment.getExternalStorageDirectory() + File.separator+ ".lockscreentemp" + File.separator + "IMG9" + ".jpeg",

    };

    /**
     * Dot views in passDot1 to passDot8 order, so index i shows the i-th typed digit.
     */
    ArrayList<ImageView> dotViews = new ArrayList<>();

    /**
     * Copies the ten mainImage fields into an array so that the loop can pair each one with
     * imagePaths at the same index; it must run after those fields have been looked up.
     */
    private void loadImages() {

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


        for(int i = 0; i < 10; i++) {

            // Both caches are skipped so that a file rewritten at the same path is read again
            // instead of being shown from cache; no_photo is shown while the file loads.
            Glide.with(getApplicationContext())
                    .load(imagePaths[i])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .placeholder(R.drawable.no_photo)
                    .into(mainImages[i]);

        }

    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * following getPref already sees the value.
     */
    private void savePref(String key, String value) {
        SharedPreferences preferences = getSharedPreferences("pref", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns "0" for a missing key, and callers depend on it: a length of 1 gives the default of
     * four digits, "0" means no passcode is stored, and a "0" wallpaper selects index 0.
     */
    private String getPref(String key) {
        String integerValue;
        SharedPreferences preferences = getSharedPreferences("pref", MODE_PRIVATE);
        integerValue = preferences.getString(key, "0");
        return integerValue;
    }

    /**
     * Called after every digit press with the whole entry so far; it updates the dots and, at
     * exactly passcodeLength digits, schedules the check.
     */
    public void onPasscodeChanged(final String passcode) {

        // With passcodeLength 4 and passcode "12", dots 0 and 1 are filled, and dots that are
        // already filled stay filled.
        for (int i = 0; i < passcode.length(); i++) {

            if (passcode.length() <= passcodeLength)
            {
                dotViews.get(i).setImageDrawable(ContextCompat.getDrawable(
                        getApplicationContext(), R.drawable.pass_fill));
            }
            else
            {
                // Reached only when the entry is longer than passcodeLength, for example when a
                // fifth digit is pressed within 300 ms of a four-digit entry, before the check
                // resets it; the dots are left as they are.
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

        // Only the call that reaches passcodeLength posts a check, holding the passcode string it
        // was given.
        if (passcode.length() == passcodeLength) {

            // Check the completed passcode after a short delay so the last dot is shown
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // No current passcode to verify, so this entry belongs to the set-new-passcode
                    // flow.
                    if (currentPasscode.equalsIgnoreCase("")) {

                        // First entry becomes the new passcode, second entry has to confirm it
                        if (confirmPasscode.equalsIgnoreCase("")) {
                            // Keep the first entry and clear every dot, so that the second entry
                            // is typed from scratch.
                            confirmPasscode = passcode;
                            txtEnterPasscode.setText("Confirm Passcode");
                            enteredPasscode = "";
                            for (int i = 0; i < passcodeLength; i++) {
                                dotViews.get(i).setImageDrawable(ContextCompat.getDrawable(
                                        getApplicationContext(), R.drawable.pass_border));
                            }


                        } else if (!passcode.equalsIgnoreCase(confirmPasscode)) {
                            // Confirmation mismatch; confirmPasscode is kept, so only the
                            // confirmation has to be typed again.
                            enteredPasscode = "";

                            final Animation aniFade = AnimationUtils.loadAnimation(
                                    SetPhotoHeartPasscodeActivity.this,
                                    R.anim.shake
                            );
                            // Shakes the keypad area and vibrates for 500 ms to signal the
                            // mismatch.
                            findViewById(R.id.LayoutPasscode).startAnimation(aniFade);
                            ((Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE)).vibrate(500);
                            // The listener is attached after startAnimation, but its callbacks
                            // only run as the animation plays on later frames.
                            aniFade.setAnimationListener(new Animation.AnimationListener()
                            {
                                public void onAnimationEnd(Animation arg0)
                                {

                                    // Starts at the current entry length, so digits typed during
                                    // the shake keep their dots; with length 4 and one digit
                                    // typed, dots 1 to 3 are cleared.
                                    for (int i = enteredPasscode.length(); i < passcodeLength; i++) {
                                        dotViews.get(i).setImageDrawable(ContextCompat.getDrawable(
                                                getApplicationContext(), R.drawable.pass_border));
                                    }
                                }

                                public void onAnimationRepeat(Animation arg0)
                                {

                                }

                                public void onAnimationStart(Animation arg0)
                                {
                                    // Resets again when the shake actually begins, which discards
                                    // any digit typed between the check and the first frame.
                                    enteredPasscode = "";
                                }
                            });
                            return;


                        } else {
                            // Saves the confirmed value together with the type marker; finish()
                            // then returns to the calling screen.
                            savePref("PasscodeValue", confirmPasscode);
                            savePref("PasscodeType", "PhotoHeart");
                            finish();
                        }
                    } else if (!currentPasscode.equalsIgnoreCase(passcode))
                    {
                        // Wrong current passcode; currentPasscode is unchanged, so the user tries
                        // again with the same shake and dot-clearing handling as a failed
                        // confirmation.
                        enteredPasscode = "";
                        final Animation animation = AnimationUtils.loadAnimation(
                                SetPhotoHeartPasscodeActivity.this,
                                R.anim.shake
                        );
                        findViewById(R.id.LayoutPasscode).startAnimation(animation);
                        ((Vibrator) getApplicationContext().getSystemService(VIBRATOR_SERVICE)).vibrate(500);
                        animation.setAnimationListener(new Animation.AnimationListener()
                        {
                            public void onAnimationEnd(Animation arg0)
                            {

                                // As in the confirmation mismatch, any dots for digits typed
                                // during the shake stay filled.
                                for (int i = enteredPasscode.length(); i < passcodeLength; i++)
                                {
                                    dotViews.get(i).setImageDrawable(ContextCompat.getDrawable(
                                            getApplicationContext(), R.drawable.pass_border));
                                }
                            }

                            public void onAnimationRepeat(Animation arg0)
                            {

                            }

                            public void onAnimationStart(Animation arg0)
                            {
                                enteredPasscode = "";

                            }

                        });
                        return;

                    } else {

                        // Current passcode is correct; the flag decides whether the new passcode
                        // is entered here or in another screen.
                        if (confirmFlag.equalsIgnoreCase(""))
                        {
                            txtEnterPasscode.setText("Enter New Passcode");
                            enteredPasscode = "";
                            // Clearing currentPasscode sends the next complete entry to the
                            // new-passcode branch, where confirmPasscode is still "" from
                            // onCreate.
                            currentPasscode = "";
                            for (int i = 0; i < passcodeLength; i++) {
                                dotViews.get(i).setImageDrawable(ContextCompat.getDrawable(
                                        getApplicationContext(), R.drawable.pass_border));
                            }

                            return;
                        }
                        else
                        {
                            // Hands over to NewPasscodeSettingActivity without extras and closes
                            // this screen.
                            Intent newPasscode = new Intent(SetPhotoHeartPasscodeActivity.this, NewPasscodeSettingActivity.class);
                            startActivity(newPasscode);
                            finish();

                        }

                    }

                }
            }, 300);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Window features have to be requested before setContentView, so these calls come before
        // the layout is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_heart_photo_passcode);

        /* ------- passcode Length ---------*/
        if(getIntent().hasExtra("ChangePasscodeLenth"))
        {
            // The extra key is used exactly as spelled; 4 is returned only if the extra is present
            // but is not an int.
            passcodeLength = getIntent().getIntExtra("ChangePasscodeLenth", 4);
        }
        else
        {
            // Takes the length from the stored passcode, so "123456" gives 6; a missing key reads
            // as "0", which has length 1 and gives 4.
            if (getPref("PasscodeValue").length() != 1)
                passcodeLength =  getPref("PasscodeValue").length();
            else
                passcodeLength = 4;
        }

        // Only the presence of these extras counts; their values are never read.
        if(getIntent().hasExtra("Confirm")) confirmFlag = "yes";
        if(getIntent().hasExtra("NewPasscode")) newPasscodeFlag = "yes";

        passedPaths = getIntent().getStringArrayExtra("Path");

        // Both start empty, so the first complete entry is handled as either the current-passcode
        // check or the first new entry.
        confirmPasscode = "";
        enteredPasscode = "";

        // Target for the blurred wallpaper chosen below.
        ImageView BlurImageView = (ImageView) findViewById(R.id.PasscodeImageBlur);

        // Separate instances are used, so that each button's jump is started on its own Animation
        // object.
        animation0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        animation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        animation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        animation3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        animation4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        animation5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        animation6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        animation7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        animation8 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        animation9 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // "false" means a gallery image whose path is stored under WallpaperGalleryBlur. Any other
        // value is parsed as an index into WallpaperResources.wallpaperIds, so a missing key ("0")
        // selects the first entry and a non-numeric value throws NumberFormatException.
        if(getPref("Wallpaper").equalsIgnoreCase("false"))
        {
            File imgFile = new  File(getPref("WallpaperGalleryBlur"));

            Glide.with(getApplicationContext())
                    .load(imgFile)
                    .bitmapTransform(new BlurTransformation(getApplicationContext(), 25))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(BlurImageView);
        }
        else
        {
            Glide.with(getApplicationContext())
                    .load(WallpaperResources.wallpaperIds[Integer.parseInt(getPref("Wallpaper"))])
                    .bitmapTransform(new BlurTransformation(getApplicationContext(), 25))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(BlurImageView);
        }

        thinTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
        mediumTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");

        // Digit buttons and labels from the layout; the listeners and typefaces below need them to
        // be non-null.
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

        txtPasscode1 = (TextView) findViewById(R.id.TxtPasscode1);
        txtPasscode2 = (TextView) findViewById(R.id.TxtPasscode2);
        txtPasscode3 = (TextView) findViewById(R.id.TxtPasscode3);
        txtPasscode4 = (TextView) findViewById(R.id.TxtPasscode4);
        txtPasscode5 = (TextView) findViewById(R.id.TxtPasscode5);
        txtPasscode6 = (TextView) findViewById(R.id.TxtPasscode6);
        txtPasscode7 = (TextView) findViewById(R.id.TxtPasscode7);
        txtPasscode8 = (TextView) findViewById(R.id.TxtPasscode8);
        txtPasscode9 = (TextView) findViewById(R.id.TxtPasscode9);
        txtPasscode0 = (TextView) findViewById(R.id.TxtPasscode0);
        txtEnterPasscode = (TextView) findViewById(R.id.TxtEnterPasscode);

        passDot1 = (ImageView) findViewById(R.id.PassDot1);
        passDot2 = (ImageView) findViewById(R.id.PassDot2);
        passDot3 = (ImageView) findViewById(R.id.PassDot3);
        passDot4 = (ImageView) findViewById(R.id.PassDot4);
        passDot5 = (ImageView) findViewById(R.id.PassDot5);
        passDot6 = (ImageView) findViewById(R.id.PassDot6);
        passDot7 = (ImageView) findViewById(R.id.PassDot7);
        passDot8 = (ImageView) findViewById(R.id.PassDot8);

        // Insertion order defines the dot index used by onPasscodeChanged and the reset loops.
        dotViews.add(passDot1);
        dotViews.add(passDot2);
        dotViews.add(passDot3);
        dotViews.add(passDot4);
        dotViews.add(passDot5);
        dotViews.add(passDot6);
        dotViews.add(passDot7);
        dotViews.add(passDot8);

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

        txtPasscode1.setTypeface(thinTypeface);
        txtPasscode2.setTypeface(thinTypeface);
        txtPasscode3.setTypeface(thinTypeface);
        txtPasscode4.setTypeface(thinTypeface);
        txtPasscode5.setTypeface(thinTypeface);
        txtPasscode6.setTypeface(thinTypeface);
        txtPasscode7.setTypeface(thinTypeface);
        txtPasscode8.setTypeface(thinTypeface);
        txtPasscode9.setTypeface(thinTypeface);
        txtPasscode0.setTypeface(thinTypeface);
        txtEnterPasscode.setTypeface(lightTypeface);

        // An existing passcode has to be entered first unless a new one is being set
        if (newPasscodeFlag.equalsIgnoreCase("") && !(getPref("PasscodeValue").equalsIgnoreCase("0")))
        {
            // getPref returns "0" when no passcode is stored, so that case falls through to plain
            // entry; otherwise the stored value becomes the one to match.
            txtEnterPasscode.setText("Enter Current Passcode");
            currentPasscode = getPref("PasscodeValue");
        }
        else
        {
            // Plain entry: currentPasscode is "", so the next full entry is taken as a new
            // passcode to confirm.
            txtEnterPasscode.setText("Enter Passcode");
            currentPasscode = "";

        }

        // Shows one dot per required digit; a passcodeLength above 8 throws here, because dotViews
        // holds eight entries.
        for (int i = 0; i < passcodeLength; i++)
        {
            dotViews.get(i).setVisibility(View.VISIBLE);

        }

        // Runs after the mainImage lookups above, because loadImages reads those fields.
        loadImages();

        // Local listener classes for digits 1 to 9; each one appends its digit, runs
        // onPasscodeChanged with the longer entry, then plays its button's jump.
        class Digit1Listener implements View.OnClickListener
        {
            public void onClick(View arg0)
            {
                // The digit is appended before the call, so onPasscodeChanged always sees the
                // entry including this press.
                enteredPasscode = enteredPasscode + "1";
                onPasscodeChanged(enteredPasscode);
                btnPasscode1.startAnimation(animation1);
            }
        }

        class Digit2Listener implements View.OnClickListener
        {

            public void onClick(View arg0)
            {
                enteredPasscode = enteredPasscode + "2";
                onPasscodeChanged(enteredPasscode);
                btnPasscode2.startAnimation(animation2);
            }
        }

        class Digit3Listener implements View.OnClickListener
        {

            public void onClick(View arg0)
            {
                enteredPasscode = enteredPasscode + "3";
                onPasscodeChanged(enteredPasscode);
                btnPasscode3.startAnimation(animation3);
            }
        }

        class Digit4Listener implements View.OnClickListener
        {
            public void onClick(View arg0)
            {
                enteredPasscode = enteredPasscode + "4";
                onPasscodeChanged(enteredPasscode);
                btnPasscode4.startAnimation(animation4);
            }
        }

        class Digit5Listener implements View.OnClickListener
        {
            public void onClick(View arg0)
            {
                enteredPasscode = enteredPasscode + "5";
                onPasscodeChanged(enteredPasscode);
                btnPasscode5.startAnimation(animation5);
            }
        }

        class Digit6Listener implements View.OnClickListener
        {
            public void onClick(View arg0)
            {
                enteredPasscode = enteredPasscode + "6";
                onPasscodeChanged(enteredPasscode);
                btnPasscode6.startAnimation(animation6);
            }
        }

        class Digit7Listener implements View.OnClickListener
        {
            public void onClick(View arg0)
            {
                enteredPasscode = enteredPasscode + "7";
                onPasscodeChanged(enteredPasscode);
                btnPasscode7.startAnimation(animation7);
            }
        }

        class Digit8Listener implements View.OnClickListener
        {
            public void onClick(View arg0)
            {
                enteredPasscode = enteredPasscode + "8";
                onPasscodeChanged(enteredPasscode);
                btnPasscode8.startAnimation(animation8);
            }
        }

        class Digit9Listener implements View.OnClickListener
        {
            public void onClick(View arg0)
            {
                enteredPasscode = enteredPasscode + "9";
                onPasscodeChanged(enteredPasscode);
                btnPasscode9.startAnimation(animation9);
            }
        }

        // Attaches one listener instance to each of the buttons 1 to 9.
        btnPasscode1.setOnClickListener(new Digit1Listener());
        btnPasscode2.setOnClickListener(new Digit2Listener());
        btnPasscode3.setOnClickListener(new Digit3Listener());
        btnPasscode4.setOnClickListener(new Digit4Listener());
        btnPasscode5.setOnClickListener(new Digit5Listener());
        btnPasscode6.setOnClickListener(new Digit6Listener());
        btnPasscode7.setOnClickListener(new Digit7Listener());
        btnPasscode8.setOnClickListener(new Digit8Listener());
        btnPasscode9.setOnClickListener(new Digit9Listener());

        // Digit 0 uses an anonymous listener with the same append, check and animate steps.
        btnPasscode0.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                enteredPasscode = enteredPasscode + "0";
                onPasscodeChanged(enteredPasscode);
                btnPasscode0.startAnimation(animation0);
            }
        });
    }


}
