/*
 * Runs a full-screen keypad for choosing, confirming or checking a numeric passcode, drawn over a
 * blurred wallpaper, with ten photo cells loaded from a hidden temp folder on external storage.
 * Each key press appends one digit to typedDigits and hands the whole string to onPasscodeChanged,
 * which fills dots and, once the string reaches passcodeLength, schedules a check 300 ms later.
 * That check runs a small state machine kept in currentPasscode and firstPasscode: a non-empty
 * currentPasscode means the saved code must be matched first, and an empty one means a new code is
 * being typed and then confirmed. A confirmed code is written to the "pref" SharedPreferences file
 * as PasscodeValue, with PasscodeType set to "PhotoSquare". onCreate sets up every view and field
 * before it attaches the key listeners, so no listener can run against unset state.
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

@SuppressLint("NewApi")
public class StarSetPhotoSquarePasscodeActivity extends AppCompatActivity {
    TextView numberLabel1, numberLabel2, numberLabel3, numberLabel4, numberLabel5, numberLabel6, numberLabel7, numberLabel8, numberLabel9, numberLabel0, enterPasscodeLabel;
    ImageView passDot1, passDot2, passDot3, passDot4, passDot5, passDot6, passDot7, passDot8;
    /**
     * Number of digits to collect, fixed once in onCreate. The delayed check fires when
     * typedDigits reaches exactly this length, and the dot loops index passDotViews with it, so it
     * has to lie between 1 and the eight dots added in onCreate.
     */
    Integer passcodeLength;
    /**
     * typedDigits holds the digits entered since the last reset; currentPasscode holds the saved
     * code still to be verified, or "" once a new code is being set; firstPasscode holds the first
     * full entry of a new code while it waits for confirmation, and stays "" until then.
     */
    String typedDigits, currentPasscode, firstPasscode;
    /**
     * Each flag is either "" or "yes", taken from intent extras in onCreate; the code only tests
     * whether it is empty.
     */
    private String confirmMode = "", newPasscodeMode = "";
    RelativeLayout keyButton1, keyButton2, keyButton3, keyButton4, keyButton5, keyButton6, keyButton7, keyButton8, keyButton9, keyButton0;
    /**
     * One press animation per key, each loaded separately in onCreate, so every key runs its own
     * Animation instance rather than sharing one object.
     */
    Animation pressAnim0, pressAnim1, pressAnim2, pressAnim3, pressAnim4, pressAnim5, pressAnim6, pressAnim7, pressAnim8, pressAnim9;
    ImageView imgMain0, imgMain1, imgMain2, imgMain3, imgMain4, imgMain5, imgMain6, imgMain7, imgMain8, imgMain9;
    ImageView bigGear, smallGear;
    RelativeLayout processLayout;
    //Font face
    Typeface thinFont, mediumFont, lightFont;
    String[] galleryPaths;
    /**
     * Ten cell images IMG0.jpeg to IMG9.jpeg in a hidden folder at the root of external storage;
     * entry i feeds cell imgMain i.
     */
    String[] tempImagePaths = { Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG0.jpeg",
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
     * Dot views in on-screen order, so index i shows whether digit i has been typed; onCreate adds
     * the eight dots in order PassDot1 to PassDot8.
     */
    ArrayList<ImageView> passDotViews = new ArrayList<>();

    private void loadMainImages (){

        // Cell order matches tempImagePaths, so imgMain0 shows IMG0.jpeg and so on.
        ImageView[] imgMainCells = { imgMain0, imgMain1, imgMain2, imgMain3, imgMain4, imgMain5, imgMain6, imgMain7, imgMain8, imgMain9 };

        for (int i =0; i<10 ; i++){
            // Both the disk and memory caches are skipped, so a file rewritten under the same path
            // is read again instead of served from cache; the no_photo drawable shows while the
            // file loads.
            Glide.with(getApplicationContext())
                    .load(tempImagePaths[i])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .placeholder(R.drawable.no_photo)
                    .into(imgMainCells[i]);
        }
    }

    private void savePreference(String key, String value)
    {
        // Every preference in this class lives in the file named "pref".
        SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // finish() can follow a save without waiting.
        editor.apply();
    }
    private String loadPreference(String key)
    {
        SharedPreferences sharedPreferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
        // A missing key comes back as "0"; onCreate treats that value as "no passcode saved" and,
        // for Wallpaper, as wallpaper index 0.
        return sharedPreferences.getString(key, "0");
    }

    /**
     * Called when user types a number
     * @param newPasscode the digits typed so far.
     */
    public void onPasscodeChanged(final String newPasscode){
        // Fills dot i for each typed digit, refilling earlier dots on every call. With length 4
        // and "12" typed, dots 0 and 1 are filled. When extra presses during the 300 ms delay push
        // the string past passcodeLength, the else branch runs instead and sets all ten keys
        // clickable.
        for (int i = 0; i < newPasscode.length(); i++){
            if (newPasscode.length() <= passcodeLength){
                passDotViews.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_fill));
            }
            else {
                keyButton1.setClickable(true);
                keyButton2.setClickable(true);
                keyButton3.setClickable(true);
                keyButton4.setClickable(true);
                keyButton5.setClickable(true);
                keyButton6.setClickable(true);
                keyButton7.setClickable(true);
                keyButton8.setClickable(true);
                keyButton9.setClickable(true);
                keyButton0.setClickable(true);
            }
        }
        // The check runs 300 ms later so the last filled dot is visible before the dots are
        // cleared or the screen closes. Keys stay live during that delay, so typedDigits can grow
        // past passcodeLength, but only the press that reaches it schedules a check.
        if (newPasscode.length() == passcodeLength){
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // An empty currentPasscode means a new code is being chosen; otherwise the
                    // entry is checked against the saved code.
                    if (currentPasscode.equalsIgnoreCase("")){
                        // The first full entry is only remembered; the confirmation entry decides
                        // whether it is saved.
                        if (firstPasscode.equalsIgnoreCase("")) {
                            // typedDigits and the dots are reset so the confirmation starts from
                            // an empty row.
                            firstPasscode = newPasscode;
                            enterPasscodeLabel.setText("Confirm Passcode");
                            typedDigits = "";
                            for (int i = 0; i < passcodeLength; i++) {
                                passDotViews.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                            }
                        } else if (!newPasscode.equalsIgnoreCase(firstPasscode)) {
                            typedDigits = "";
                            Animation shake = AnimationUtils.loadAnimation(StarSetPhotoSquarePasscodeActivity.this, R.anim.shake);
                            findViewById(R.id.LayoutPasscode).startAnimation(shake);
                            Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(500);
                            shake.setAnimationListener(new WrongConfirmAnimListener());
                        } else {
                            // Value and type are saved together, then finish() returns to the
                            // screen that started this one.
                            savePreference("PasscodeValue", firstPasscode);
                            savePreference("PasscodeType", "PhotoSquare");
                            finish();
                        }
                    }
                    else{
                        // A wrong current code shakes the keypad and vibrates for 500 ms; the user
                        // stays in the verification step.
                        if (!currentPasscode.equalsIgnoreCase(newPasscode)) {
                            typedDigits = "";
                            Animation shake = AnimationUtils.loadAnimation(StarSetPhotoSquarePasscodeActivity.this, R.anim.shake);
                            findViewById(R.id.LayoutPasscode).startAnimation(shake);
                            Vibrator vibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
                            vibrator.vibrate(500);
                            shake.setAnimationListener(new WrongKeyAnimListener());
                        }
                        else{
                            // Without the Confirm extra, a correct current code turns this same
                            // screen into the new-code flow: clearing currentPasscode sends the
                            // next full entry down the first-entry and confirmation branches.
                            if (confirmMode.equalsIgnoreCase("")) {
                                enterPasscodeLabel.setText("Enter New Passcode");
                                typedDigits = "";
                                currentPasscode = "";
                                for (int i = 0; i < passcodeLength; i++) {
                                    passDotViews.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                                }
                            }
                            else {
                                // With the Confirm extra, matching the current code only opens
                                // NewPasscodeSettingActivity, and this screen closes.
                                startActivity(new Intent(StarSetPhotoSquarePasscodeActivity.this, NewPasscodeSettingActivity.class));
                                finish();
                            }
                        }
                    }
                }

                // Runs after a wrong current code. It empties typedDigits again when the shake
                // starts, and when it ends it clears only the dots past the digits typed since, so
                // digits entered during the shake keep their filled dots. Example: length 4 with
                // one digit typed mid-shake leaves dot 0 filled and clears dots 1 to 3.
                class WrongKeyAnimListener implements Animation.AnimationListener{

                    @Override
                    public void onAnimationStart(Animation animation) {
                        typedDigits = "";
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        for (int i = typedDigits.length(); i < passcodeLength; i++) {
                            passDotViews.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                }

                // Same reset as WrongKeyAnimListener but attached after a failed confirmation;
                // firstPasscode is left untouched, so the user simply retypes the confirmation.
                class WrongConfirmAnimListener implements Animation.AnimationListener{

                    @Override
                    public void onAnimationStart(Animation animation) {
                        typedDigits = "";
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        for (int i = typedDigits.length(); i < passcodeLength; i++) {
                            passDotViews.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
                        }
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                }
            },300);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The no-title feature is requested before super.onCreate and setContentView because a
        // window feature has to be requested before content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_square_photo_passcode);

        if (getIntent().hasExtra("ChangePasscodeLenth")){
            // An explicit length from the caller wins; getIntExtra falls back to 4 only when the
            // value cannot be read as an int.
            passcodeLength = getIntent().getIntExtra("ChangePasscodeLenth", 4);
        }
        else if (loadPreference("PasscodeValue").length() == 1)
            passcodeLength = 4;
        else
            passcodeLength = loadPreference("PasscodeValue").length();

        // Only whether these extras are present matters, not their values.
        if (getIntent().hasExtra("Confirm")){
            confirmMode = "yes";
        }

        if (getIntent().hasExtra("NewPasscode")){
            newPasscodeMode = "yes";
        }

        // getStringArrayExtra returns null when the caller passed no "Path" extra.
        galleryPaths = getIntent().getStringArrayExtra("Path");

        // Both entry buffers start empty; currentPasscode is set further down, once the saved
        // value has been checked.
        firstPasscode = "";
        typedDigits = "";
        final ImageView backImage = (ImageView) findViewById(R.id.PasscodeImageBlur);

        // Ten separate loads of the same resource, one per key, paired with the keys by their
        // digit.
        pressAnim0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        pressAnim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        pressAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        pressAnim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        pressAnim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        pressAnim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        pressAnim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        pressAnim7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        pressAnim8 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        pressAnim9 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);


        // Wallpaper is "false" when a gallery picture was chosen, and WallpaperGalleryBlur then
        // holds its file path; otherwise the value is parsed as an index into
        // WallpaperResources.wallpaperIds. A missing Wallpaper key reads as "0", which picks the
        // first entry.
        if (loadPreference("Wallpaper").equalsIgnoreCase("false"))
        {
            // Caching is off here as well, so a gallery file replaced under the same path is read
            // again.
            Glide.with(getApplicationContext())
                    .load(new File(loadPreference("WallpaperGalleryBlur")))
                    .bitmapTransform(new BlurTransformation(getApplicationContext(), 25))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(backImage)
            ;
        }
        else
        {
            // Same blur and cache settings as the gallery branch; only the source differs, a
            // bundled wallpaper chosen by its index.
            Glide.with(getApplicationContext())
                    .load(WallpaperResources.wallpaperIds[Integer.parseInt(loadPreference("Wallpaper"))])
                    .bitmapTransform(new BlurTransformation(getApplicationContext(), 25))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(backImage)
            ;
        }  //wallpaper loading

        // Fonts come from files in the app's assets; a missing file fails here, before any view is
        // touched.
        thinFont = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
        mediumFont = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        lightFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");

        keyButton1 = (RelativeLayout) findViewById(R.id.BtnPasscode1);
        keyButton2 = (RelativeLayout) findViewById(R.id.BtnPasscode2);
        keyButton3 = (RelativeLayout) findViewById(R.id.BtnPasscode3);
        keyButton4 = (RelativeLayout) findViewById(R.id.BtnPasscode4);
        keyButton5 = (RelativeLayout) findViewById(R.id.BtnPasscode5);
        keyButton6 = (RelativeLayout) findViewById(R.id.BtnPasscode6);
        keyButton7 = (RelativeLayout) findViewById(R.id.BtnPasscode7);
        keyButton8 = (RelativeLayout) findViewById(R.id.BtnPasscode8);
        keyButton9 = (RelativeLayout) findViewById(R.id.BtnPasscode9);
        keyButton0 = (RelativeLayout) findViewById(R.id.BtnPasscode0);

        numberLabel1 = (TextView) findViewById(R.id.TxtPasscode1);
        numberLabel2 = (TextView) findViewById(R.id.TxtPasscode2);
        numberLabel3 = (TextView) findViewById(R.id.TxtPasscode3);
        numberLabel4 = (TextView) findViewById(R.id.TxtPasscode4);
        numberLabel5 = (TextView) findViewById(R.id.TxtPasscode5);
        numberLabel6 = (TextView) findViewById(R.id.TxtPasscode6);
        numberLabel7 = (TextView) findViewById(R.id.TxtPasscode7);
        numberLabel8 = (TextView) findViewById(R.id.TxtPasscode8);
        numberLabel9 = (TextView) findViewById(R.id.TxtPasscode9);
        numberLabel0 = (TextView) findViewById(R.id.TxtPasscode0);

        enterPasscodeLabel = (TextView) findViewById(R.id.TxtEnterPasscode);

        passDot1 = (ImageView) findViewById(R.id.PassDot1);
        passDot2 = (ImageView) findViewById(R.id.PassDot2);
        passDot3 = (ImageView) findViewById(R.id.PassDot3);
        passDot4 = (ImageView) findViewById(R.id.PassDot4);
        passDot5 = (ImageView) findViewById(R.id.PassDot5);
        passDot6 = (ImageView) findViewById(R.id.PassDot6);
        passDot7 = (ImageView) findViewById(R.id.PassDot7);
        passDot8 = (ImageView) findViewById(R.id.PassDot8);

        // The order of adds fixes which dot stands for which digit position, and the loops in
        // onPasscodeChanged rely on it.
        passDotViews.add(passDot1);
        passDotViews.add(passDot2);
        passDotViews.add(passDot3);
        passDotViews.add(passDot4);
        passDotViews.add(passDot5);
        passDotViews.add(passDot6);
        passDotViews.add(passDot7);
        passDotViews.add(passDot8);

        imgMain0 = (ImageView) findViewById(R.id.img_main0);
        imgMain1 = (ImageView) findViewById(R.id.img_main1);
        imgMain2 = (ImageView) findViewById(R.id.img_main2);
        imgMain3 = (ImageView) findViewById(R.id.img_main3);
        imgMain4 = (ImageView) findViewById(R.id.img_main4);
        imgMain5 = (ImageView) findViewById(R.id.img_main5);
        imgMain6 = (ImageView) findViewById(R.id.img_main6);
        imgMain7 = (ImageView) findViewById(R.id.img_main7);
        imgMain8 = (ImageView) findViewById(R.id.img_main8);
        imgMain9 = (ImageView) findViewById(R.id.img_main9);

        processLayout = (RelativeLayout) findViewById(R.id.processLout);

        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);

        numberLabel1.setTypeface(thinFont);
        numberLabel2.setTypeface(thinFont);
        numberLabel3.setTypeface(thinFont);
        numberLabel4.setTypeface(thinFont);
        numberLabel5.setTypeface(thinFont);
        numberLabel6.setTypeface(thinFont);
        numberLabel7.setTypeface(thinFont);
        numberLabel8.setTypeface(thinFont);
        numberLabel9.setTypeface(thinFont);
        numberLabel0.setTypeface(thinFont);
        enterPasscodeLabel.setTypeface(lightFont);

        // "0" is the default loadPreference returns for a missing key, so this is true when no
        // passcode has been saved.
        boolean isEnterPasswordEmpty = loadPreference("PasscodeValue").equalsIgnoreCase("0");
        boolean isPasswordChogangMode = !newPasscodeMode.equalsIgnoreCase("");
        // Verification is skipped when the NewPasscode extra is present or nothing is saved; in
        // both cases the user goes straight to choosing and confirming a code.
        if (isPasswordChogangMode || isEnterPasswordEmpty) {
            //标题是“输入密码”，currentpasscode是空的
            enterPasscodeLabel.setText("Enter Passcode");
            currentPasscode = "";
        } else {
            //标题是“输入当前密码”，currentpasscode是当前密码
            enterPasscodeLabel.setText("Enter Current Passcode");
            currentPasscode = loadPreference("PasscodeValue");
        }
        // Only the first passcodeLength dots are made visible; the rest keep the visibility set in
        // the layout. Example: a length of 6 shows dots 0 to 5.
        for(int i=0;i<passcodeLength;i++){
            passDotViews.get(i).setVisibility(View.VISIBLE);
        }

        // load the ten photo cells from the temp folder
        loadMainImages();

        // Listeners are attached last, after every field they read has been set.
        keyButton1.setOnClickListener(new Key1ClickListener());

        keyButton2.setOnClickListener(new Key2ClickListener());

        keyButton3.setOnClickListener(new Key3ClickListener());

        keyButton4.setOnClickListener(new Key4ClickListener());

        keyButton5.setOnClickListener(new Key5ClickListener());

        keyButton6.setOnClickListener(new Key6ClickListener());

        keyButton7.setOnClickListener(new Key7ClickListener());

        keyButton8.setOnClickListener(new Key8ClickListener());

        keyButton9.setOnClickListener(new Key9ClickListener());

        keyButton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every key follows the same three steps: append its digit, let onPasscodeChanged
                // update dots and maybe schedule the check, then play that key's own press
                // animation.
                typedDigits += "0";
                onPasscodeChanged(typedDigits);
                keyButton0.startAnimation(pressAnim0);
            }
        });

    }

    /**
     * Named listeners for keys 1 to 9, each differing only in the digit it appends and the key and
     * animation it uses; key 0 uses an inline listener with the same body.
     */
    class Key1ClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            typedDigits += "1";
            onPasscodeChanged(typedDigits);
            keyButton1.startAnimation(pressAnim1);
        }
    }

    class Key2ClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            typedDigits += "2";
            onPasscodeChanged(typedDigits);
            keyButton2.startAnimation(pressAnim2);
        }
    }

    class Key3ClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            typedDigits += "3";
            onPasscodeChanged(typedDigits);
            keyButton3.startAnimation(pressAnim3);
        }
    }

    class Key4ClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            typedDigits += "4";
            onPasscodeChanged(typedDigits);
            keyButton4.startAnimation(pressAnim4);
        }
    }

    class Key5ClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            typedDigits += "5";
            onPasscodeChanged(typedDigits);
            keyButton5.startAnimation(pressAnim5);
        }
    }

    class Key6ClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            typedDigits += "6";
            onPasscodeChanged(typedDigits);
            keyButton6.startAnimation(pressAnim6);
        }
    }

    class Key7ClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            typedDigits += "7";
            onPasscodeChanged(typedDigits);
            keyButton7.startAnimation(pressAnim7);
        }
    }

    class Key8ClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            typedDigits += "8";
            onPasscodeChanged(typedDigits);
            keyButton8.startAnimation(pressAnim8);
        }
    }

    class Key9ClickListener implements View.OnClickListener {


        @Override
        public void onClick(View v) {
            typedDigits += "9";
            onPasscodeChanged(typedDigits);
            keyButton9.startAnimation(pressAnim9);
        }
    }
}
