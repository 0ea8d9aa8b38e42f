/*
 * A lock-screen passcode keypad whose ten digit keys each show a photo read from external storage.
 * The static inflate2 must run first: it stores the context and target container that
 * onFinishInflate, the preference helpers and attachToContainer all read, and it inflates the
 * layout without attaching it. onFinishInflate loads the stored passcode, shows one dot per digit,
 * loads the photos and wires every key to append its digit to typedPasscode and call
 * checkPasscode. checkPasscode fills dots and, once the typed length equals the passcode length,
 * compares after a delay, either stopping LockscreenService and saving the open state, or shaking
 * the keypad and clearing the input.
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
public class PhotoOctaPasscodeLayout extends RelativeLayout {

    /**
     * Static, so it is shared by every instance; each inflate2 call replaces it, and
     * onFinishInflate runs with whichever context was stored last.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context appContext;
    /**
     * Target of attachToContainer, also static and overwritten by each inflate2 call.
     */
    @SuppressLint("StaticFieldLeak")
    private static ViewGroup container;
    /**
     * A snapshot of the vibration setting taken in onFinishInflate and used only for the short
     * per-key buzz; the mismatch buzz in checkPasscode rereads the preference instead.
     */
    Boolean vibrationEnabled = (Boolean) false;
    /**
     * Filled with the eight dot views in order, so index i is the dot for the (i+1)-th typed
     * digit.
     */
    ArrayList<ImageView> passDots = new ArrayList();
    /**
     * Each key gets its own jump Animation instance so that one key's animation is not restarted
     * when another key starts its own.
     */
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
    RelativeLayout button0;
    RelativeLayout button1;
    TextView passcodeText1;
    RelativeLayout button2;
    TextView passcodeText2;
    RelativeLayout button3;
    TextView passcodeText3;
    RelativeLayout button4;
    TextView passcodeText4;
    RelativeLayout button5;
    TextView passcodeText5;
    RelativeLayout button6;
    TextView passcodeText6;
    RelativeLayout button7;
    TextView passcodeText7;
    RelativeLayout button8;
    TextView passcodeText8;
    RelativeLayout button9;
    TextView passcodeText9;
    TextView passcodeText0;
    TextView enterPasscodeText;
    /**
     * The expected passcode as read from the "pref" file at inflation; later changes to the stored
     * value are not seen until the layout is inflated again.
     */
    String passcodeValue;
    /**
     * Length of the stored passcode; it sets how many dots are shown and the input length at which
     * a comparison is scheduled.
     */
    Integer passcodeLength;
    /**
     * Digits typed so far; each key appends one character, and it is cleared only when the
     * mismatch shake starts.
     */
    String typedPasscode;
    ImageView passDot1;
    ImageView passDot2;
    ImageView passDot3;
    ImageView passDot4;
    ImageView passDot5;
    ImageView passDot6;
    ImageView passDot7;
    ImageView passDot8;
    Typeface lightTypeface;
    Typeface mediumTypeface;
    Typeface thinTypeface;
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
    private MediaPlayer mediaPlayer;
    /**
     * Ten fixed photo paths under a hidden folder on external storage; entry i is loaded into
     * mainImage i, so IMG3.jpeg shows on the view with id img_main3.
     */
    String[] photoPaths = new String[]{
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG0.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG1.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG2.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG3.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG4.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG5.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG6.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG7.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG8.jpeg",
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG9.jpeg"};

    public PhotoOctaPasscodeLayout(Context context) {
        super(context);
    }

    public PhotoOctaPasscodeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoOctaPasscodeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Saves context and container in the static fields before inflating, because onFinishInflate
     * runs during inflate and already needs appContext. With attachToRoot false the view is
     * returned but not added; attachToContainer adds it.
     */
    public static PhotoOctaPasscodeLayout inflate2(Context context, ViewGroup viewGroup) {
        appContext = context;
        container = viewGroup;
        return (PhotoOctaPasscodeLayout) LayoutInflater.from(context).inflate(R.layout.layout_photo_octa_passcode,
                viewGroup, false);
    }

    private void savePreference(String key, String value) {
        // The "pref" file holds the passcode and lock state, separate from the
        // "PrefLockscreenSetting" file read for sound and vibration.
        SharedPreferences.Editor edit = appContext.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a read right after this call already sees the new value.
        edit.apply();
    }

    /**
     * Returns "0" when the key is missing, so with no stored passcode the expected code is the
     * single digit 0 and passcodeLength is 1.
     */
    private String loadPreference(String key) {
        return appContext.getSharedPreferences("pref", Context.MODE_PRIVATE).getString(key, "0");
    }

    /**
     * Safe to call repeatedly; the null check and reset mean a player is released at most once.
     */
    public void releaseMediaPlayer() {
        if (this.mediaPlayer != null) {
            this.mediaPlayer.release();
            this.mediaPlayer = null;
        }
    }

    /**
     * Releasing first keeps at most one player alive, so a second unlock sound stops the first
     * instead of overlapping it.
     */
    public void playSound(Context context, int resId) {
        releaseMediaPlayer();
        this.mediaPlayer = MediaPlayer.create(context, resId);
        this.mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Frees the player as soon as the clip ends rather than waiting for the next
                // playSound call.
                releaseMediaPlayer();
            }
        });
        this.mediaPlayer.start();
    }

    /**
     * Called by every key after appending its digit, with the full typed string. Example with
     * passcode "1234": after "12" the first two dots are filled; after "1234" a comparison is
     * scheduled 300 ms later. passDots holds eight dots, so the fill depends on passcodeLength
     * being at most eight.
     */
    public void checkPasscode(final String input) {

        // Fill one dot per typed digit; once the input is longer than the passcode, re-enable the keys
        for (int i = 0; i < input.length(); i++) {
            // Only the first passcodeLength dots are filled, because the loop index is below
            // input.length(), which is at most passcodeLength on this branch.
            if (input.length() <= passcodeLength) {
                passDots.get(i).setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.pass_fill));
            } else {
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
        // The comparison runs 300 ms after the tap that reaches the passcode length, so the last
        // filled dot is drawn first. A later tap schedules no other comparison.
        if (input.length() == passcodeLength) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Compares against passcodeValue loaded at inflation and not against a fresh
                    // preference read.
                    if (input.equalsIgnoreCase(passcodeValue)) {
                        // The sound preference is read at the moment of unlocking, so toggling it
                        // takes effect without inflating the layout again.
                        if (isSoundEnabled(appContext))
                            playSound(appContext, R.raw.unlock);
                        // The unlock stops the lock screen service and then records "OPEN" under
                        // LockState in the "pref" file through savePreference.
                        appContext.stopService(new Intent(appContext, LockscreenService.class));
                        savePreference("LockState", "OPEN");
                        return;
                    }
                    // Mismatch path: the passcode area shakes while typedPasscode is cleared, so
                    // the next digits start a new attempt.
                    Animation loadAnimation = AnimationUtils.loadAnimation(appContext, R.anim.shake);
                    PhotoOctaPasscodeLayout.this.findViewById(R.id.LayoutPasscode).startAnimation(loadAnimation);
                    // A 500 ms buzz marks a wrong code; unlike the 20 ms key buzz, it rereads the
                    // vibration preference on each failure.
                    if (isVibrationEnabled(appContext))
                        ((Vibrator)appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
                    loadAnimation.setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                            // Clearing here rather than at the end of the shake lets digits typed
                            // during the shake count toward the next attempt.
                            typedPasscode = "";
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            // Resets the dots made visible in onFinishInflate, past the digits
                            // typed during the shake.
                            for (int i = typedPasscode.length(); i < passcodeLength; i++) {
                                // Example with passcode length 4 and one digit typed during the
                                // shake: typedPasscode has length 1, so dots 1 to 3 go back to the
                                // border image and dot 0 stays filled.
                                passDots.get(i).setImageDrawable(ContextCompat.getDrawable(appContext, R.drawable.pass_border));
                            }
                        }
                    });
                }
            }, 300);
        }
    }

    /**
     * Reads the sound flag from the settings file and gives false when it has never been set.
     */
    public boolean isSoundEnabled(Context context) {
        return context.getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE).getBoolean("PrefLockscreenSound", false);
    }

    /**
     * Relies on inflate2 having set the static container. The view is added before the try, so it
     * stays attached even if the focus or layout request throws; any such exception is printed and
     * ignored.
     */
    public void attachToContainer() {
        container.addView(this);
        try {
            requestFocus();
            requestLayout();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same settings file as isSoundEnabled; a missing flag means no vibration.
     */
    public boolean isVibrationEnabled(Context context) {
        return context.getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE).getBoolean("PrefLockscreenVibration", false);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // passcodeLength comes from the first read and passcodeValue from the second read of the
        // same key. With no stored passcode both reads give "0", so the length is 1.
        this.passcodeLength = loadPreference("PasscodeValue").length();
        this.buttonAnim0 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        this.buttonAnim1 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        this.buttonAnim2 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        this.buttonAnim3 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        this.buttonAnim4 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        this.buttonAnim5 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        this.buttonAnim6 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        this.buttonAnim7 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        this.buttonAnim8 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        this.buttonAnim9 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
        this.passcodeValue = loadPreference("PasscodeValue");
        this.typedPasscode = "";
        // The flag starts false and is only ever set to true here, so turning vibration off does
        // not affect this instance.
        if (isVibrationEnabled(appContext)) {
            this.vibrationEnabled = true;
        }
        // All three typefaces come from the app's assets; thin is used for the digit labels and
        // light for the prompt text, while medium is loaded but not applied here.
        this.thinTypeface = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Thin.ttf");
        this.mediumTypeface = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Medium.ttf");
        this.lightTypeface = Typeface.createFromAsset(appContext.getAssets(), "Roboto-Light.ttf");
        this.button1 = (RelativeLayout) findViewById(R.id.BtnPasscode1);
        this.button2 = (RelativeLayout) findViewById(R.id.BtnPasscode2);
        this.button3 = (RelativeLayout) findViewById(R.id.BtnPasscode3);
        this.button4 = (RelativeLayout) findViewById(R.id.BtnPasscode4);
        this.button5 = (RelativeLayout) findViewById(R.id.BtnPasscode5);
        this.button6 = (RelativeLayout) findViewById(R.id.BtnPasscode6);
        this.button7 = (RelativeLayout) findViewById(R.id.BtnPasscode7);
        this.button8 = (RelativeLayout) findViewById(R.id.BtnPasscode8);
        this.button9 = (RelativeLayout) findViewById(R.id.BtnPasscode9);
        this.button0 = (RelativeLayout) findViewById(R.id.BtnPasscode0);
        this.passcodeText1 = (TextView) findViewById(R.id.TxtPasscode1);
        this.passcodeText2 = (TextView) findViewById(R.id.TxtPasscode2);
        this.passcodeText3 = (TextView) findViewById(R.id.TxtPasscode3);
        this.passcodeText4 = (TextView) findViewById(R.id.TxtPasscode4);
        this.passcodeText5 = (TextView) findViewById(R.id.TxtPasscode5);
        this.passcodeText6 = (TextView) findViewById(R.id.TxtPasscode6);
        this.passcodeText7 = (TextView) findViewById(R.id.TxtPasscode7);
        this.passcodeText8 = (TextView) findViewById(R.id.TxtPasscode8);
        this.passcodeText9 = (TextView) findViewById(R.id.TxtPasscode9);
        this.passcodeText0 = (TextView) findViewById(R.id.TxtPasscode0);
        this.enterPasscodeText = (TextView) findViewById(R.id.TxtEnterPasscode);
        this.passDot1 = (ImageView) findViewById(R.id.PassDot1);
        this.passDot2 = (ImageView) findViewById(R.id.PassDot2);
        this.passDot3 = (ImageView) findViewById(R.id.PassDot3);
        this.passDot4 = (ImageView) findViewById(R.id.PassDot4);
        this.passDot5 = (ImageView) findViewById(R.id.PassDot5);
        this.passDot6 = (ImageView) findViewById(R.id.PassDot6);
        this.passDot7 = (ImageView) findViewById(R.id.PassDot7);
        this.passDot8 = (ImageView) findViewById(R.id.PassDot8);
        // The order of these adds fixes which dot lights for each typed position, so reordering
        // them changes the fill sequence.
        this.passDots.add(this.passDot1);
        this.passDots.add(this.passDot2);
        this.passDots.add(this.passDot3);
        this.passDots.add(this.passDot4);
        this.passDots.add(this.passDot5);
        this.passDots.add(this.passDot6);
        this.passDots.add(this.passDot7);
        this.passDots.add(this.passDot8);
        this.passcodeText1.setTypeface(this.thinTypeface);
        this.passcodeText2.setTypeface(this.thinTypeface);
        this.passcodeText3.setTypeface(this.thinTypeface);
        this.passcodeText4.setTypeface(this.thinTypeface);
        this.passcodeText5.setTypeface(this.thinTypeface);
        this.passcodeText6.setTypeface(this.thinTypeface);
        this.passcodeText7.setTypeface(this.thinTypeface);
        this.passcodeText8.setTypeface(this.thinTypeface);
        this.passcodeText9.setTypeface(this.thinTypeface);
        this.passcodeText0.setTypeface(this.thinTypeface);
        this.enterPasscodeText.setTypeface(this.lightTypeface);
        this.mainImage0 = (ImageView) findViewById(R.id.img_main0);
        this.mainImage1 = (ImageView) findViewById(R.id.img_main1);
        this.mainImage2 = (ImageView) findViewById(R.id.img_main2);
        this.mainImage3 = (ImageView) findViewById(R.id.img_main3);
        this.mainImage4 = (ImageView) findViewById(R.id.img_main4);
        this.mainImage5 = (ImageView) findViewById(R.id.img_main5);
        this.mainImage6 = (ImageView) findViewById(R.id.img_main6);
        this.mainImage7 = (ImageView) findViewById(R.id.img_main7);
        this.mainImage8 = (ImageView) findViewById(R.id.img_main8);
        this.mainImage9 = (ImageView) findViewById(R.id.img_main9);

        // Collected into an array so that the loop below pairs each view with the photo path at
        // the same index.
        ImageView[] viewArr = new ImageView[]{mainImage0, mainImage1, mainImage2, mainImage3, mainImage4,
                mainImage5, mainImage6, mainImage7, mainImage8, mainImage9};

        for (int i = 0; i < 10; i++) {
            // Disk and memory caching are both turned off, so every inflation reads the files
            // again and shows the photos currently stored in the folder. The no_photo placeholder
            // is shown while loading, and dontAnimate stops Glide fading the images in.
            Glide.with(appContext).
                    load(photoPaths[i]).
                    diskCacheStrategy(DiskCacheStrategy.NONE).
                            skipMemoryCache(true).
                            dontAnimate().
                            placeholder(R.drawable.no_photo).
                            into(viewArr[i]);
        }

        // Shows exactly as many dots as the stored passcode has digits; for a four-digit code,
        // dots 1 to 4 become visible.
        for (int i = 0; i < this.passcodeLength; i++) {
            this.passDots.get(i).setVisibility(VISIBLE);
        }

        // Keys 1 to 8 use named local classes and keys 9 and 0 use anonymous classes; every key
        // does the same steps with its own digit, button and animation.
        class Key1Listener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                PhotoOctaPasscodeLayout photoOctaPasscodeLayout = PhotoOctaPasscodeLayout.this;
                // String.valueOf turns a null typedPasscode into "null" instead of throwing;
                // typedPasscode is set to "" above before any key can be tapped.
                photoOctaPasscodeLayout.typedPasscode = String.valueOf(photoOctaPasscodeLayout.typedPasscode) + "1";
                // The short 20 ms buzz depends on the snapshot taken at inflation, not on the
                // current preference.
                if (vibrationEnabled) {
                    ((Vibrator)appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
                }
                // The check runs before the jump animation starts, so on the last digit the final
                // dot is set first and the comparison is queued 300 ms later.
                checkPasscode(typedPasscode);
                button1.startAnimation(buttonAnim1);
            }
        }
        // The listener is attached only after the typed passcode, dots and animations are ready,
        // so a tap cannot reach unset fields.
        this.button1.setOnClickListener(new Key1Listener());

        class Key2Listener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                PhotoOctaPasscodeLayout photoOctaPasscodeLayout = PhotoOctaPasscodeLayout.this;
                // Appends "2"; typedPasscode grows by one character each tap, with no limit in the
                // listener.
                photoOctaPasscodeLayout.typedPasscode = String.valueOf(photoOctaPasscodeLayout.typedPasscode) + "2";
                if (vibrationEnabled) {
                    ((Vibrator)appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
                }
                // checkPasscode decides from the length alone whether to fill dots or schedule the
                // comparison.
                checkPasscode(typedPasscode);
                button2.startAnimation(buttonAnim2);
            }
        }
        this.button2.setOnClickListener(new Key2Listener());

        class Key3Listener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                PhotoOctaPasscodeLayout photoOctaPasscodeLayout = PhotoOctaPasscodeLayout.this;
                // Appends "3" and then follows the same buzz, check and jump order as the other
                // keys.
                photoOctaPasscodeLayout.typedPasscode = String.valueOf(photoOctaPasscodeLayout.typedPasscode) + "3";
                if (vibrationEnabled) {
                    ((Vibrator)appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
                }
                checkPasscode(typedPasscode);
                button3.startAnimation(buttonAnim3);
            }
        }
        this.button3.setOnClickListener(new Key3Listener());
        class Key4Listener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                PhotoOctaPasscodeLayout photoOctaPasscodeLayout = PhotoOctaPasscodeLayout.this;
                // Same steps as key 1 for the digit 4.
                photoOctaPasscodeLayout.typedPasscode = String.valueOf(photoOctaPasscodeLayout.typedPasscode) + "4";
                if (vibrationEnabled) {
                    ((Vibrator)appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
                }
                checkPasscode(typedPasscode);
                button4.startAnimation(buttonAnim4);
            }
        }
        this.button4.setOnClickListener(new Key4Listener());

        class Key5Listener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                PhotoOctaPasscodeLayout photoOctaPasscodeLayout = PhotoOctaPasscodeLayout.this;
                // Same steps as key 1 for the digit 5.
                photoOctaPasscodeLayout.typedPasscode = String.valueOf(photoOctaPasscodeLayout.typedPasscode) + "5";
                if (vibrationEnabled) {
                    ((Vibrator)appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
                }
                checkPasscode(typedPasscode);
                button5.startAnimation(buttonAnim5);
            }
        }
        this.button5.setOnClickListener(new Key5Listener());

        class Key6Listener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                PhotoOctaPasscodeLayout photoOctaPasscodeLayout = PhotoOctaPasscodeLayout.this;
                // Same steps as key 1 for the digit 6.
                photoOctaPasscodeLayout.typedPasscode = String.valueOf(photoOctaPasscodeLayout.typedPasscode) + "6";
                if (vibrationEnabled) {
                    ((Vibrator)appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
                }
                checkPasscode(typedPasscode);
                button6.startAnimation(buttonAnim6);
            }
        }
        this.button6.setOnClickListener(new Key6Listener());

        class Key7Listener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                PhotoOctaPasscodeLayout photoOctaPasscodeLayout = PhotoOctaPasscodeLayout.this;
                // Same steps as key 1 for the digit 7.
                photoOctaPasscodeLayout.typedPasscode = String.valueOf(photoOctaPasscodeLayout.typedPasscode) + "7";
                if (vibrationEnabled) {
                    ((Vibrator)appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
                }
                checkPasscode(typedPasscode);
                button7.startAnimation(buttonAnim7);
            }
        }
        this.button7.setOnClickListener(new Key7Listener());

        class Key8Listener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                PhotoOctaPasscodeLayout photoOctaPasscodeLayout = PhotoOctaPasscodeLayout.this;
                // Same steps as key 1 for the digit 8.
                photoOctaPasscodeLayout.typedPasscode = String.valueOf(photoOctaPasscodeLayout.typedPasscode) + "8";
                if (vibrationEnabled) {
                    ((Vibrator)appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
                }
                checkPasscode(typedPasscode);
                button8.startAnimation(buttonAnim8);
            }
        }
        this.button8.setOnClickListener(new Key8Listener());

        this.button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assigns the outer field directly; an anonymous class reaches it the same way the
                // local classes do through PhotoOctaPasscodeLayout.this.
                typedPasscode = String.valueOf(typedPasscode) + "9";
                if(vibrationEnabled) {
                    ((Vibrator)appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
                }
                // As with every key, a tap that makes the input equal to the passcode length
                // schedules the comparison, and later taps only reach the re-enable branch of
                // checkPasscode.
                checkPasscode(typedPasscode);
                button9.startAnimation(buttonAnim9);
            }
        });

        this.button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Key 0 appends "0", which is also the whole expected code when no passcode has
                // been stored.
                typedPasscode = String.valueOf(typedPasscode) + "0";
                if(vibrationEnabled) {
                    ((Vibrator)appContext.getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(20);
                }
                checkPasscode(typedPasscode);
                // buttonAnim0 belongs to this key alone, so its jump runs on its own while other
                // keys animate.
                button0.startAnimation(buttonAnim0);
            }
        });
    }
}
