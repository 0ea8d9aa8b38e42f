/*
 * Holds in onPasscodeEntered one flow that serves every passcode type. Subclasses override
 * setUpInput to show their own input and passcodeType to name what is saved. onCreate picks the
 * mode from the saved PasscodeValue and the NewPasscode extra: either a current passcode to match,
 * or a new one typed twice. The lock service also uses PinPad, with its own check.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Sets a PIN on a number pad, the same flow as the photo passcode screens without photos. With
 * NewPasscode, a PIN is typed and confirmed, saved as the Pin passcode, and RESULT_OK returned.
 * With Confirm, the current PIN is checked first and a right one goes on to the passcode
 * settings. ChangePasscodeLenth sets the number of dots.
 */
public class StarSetPinPasscodeActivity extends AppCompatActivity {

    /**
     * Eight dot ids, so a passcode length must lie between one and eight.
     */
    private static final int[] DOT_IDS = {R.id.PassDot1, R.id.PassDot2, R.id.PassDot3, R.id.PassDot4,
            R.id.PassDot5, R.id.PassDot6, R.id.PassDot7, R.id.PassDot8};
    private static final int[] KEY_IDS = {R.id.BtnPasscode0, R.id.BtnPasscode1, R.id.BtnPasscode2,
            R.id.BtnPasscode3, R.id.BtnPasscode4, R.id.BtnPasscode5, R.id.BtnPasscode6,
            R.id.BtnPasscode7, R.id.BtnPasscode8, R.id.BtnPasscode9};

    int passcodeLength;
    /**
     * Empty while a new passcode is being set; otherwise it holds the saved passcode, which must
     * be matched first.
     */
    private String currentPasscode;
    private String firstPasscode = "";
    private TextView enterPasscodeLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        String savedPasscode = getPreference("PasscodeValue");
        // An explicit length wins. Otherwise the saved passcode's length is used, and a
        // one-character value such as the default "0" gives four dots; a saved "123456" gives six.
        passcodeLength = getIntent().getIntExtra("ChangePasscodeLenth",
                savedPasscode.length() == 1 ? 4 : savedPasscode.length());
        // setUpInput has to run before TxtEnterPasscode is looked up, because it sets the content
        // view that holds the label.
        setUpInput();
        enterPasscodeLabel = (TextView) findViewById(R.id.TxtEnterPasscode);
        // "0" stands for no saved passcode, so a first-time user goes straight to setting one.
        if (!getIntent().hasExtra("NewPasscode") && !savedPasscode.equals("0")) {
            enterPasscodeLabel.setText("Enter Current Passcode");
            currentPasscode = savedPasscode;
        } else {
            enterPasscodeLabel.setText("Enter Passcode");
            currentPasscode = "";
        }
    }

    /** The type saved with the passcode. */
    protected String passcodeType() {
        return "Pin";
    }

    /** Shows the number pad with one dot per digit. */
    protected void setUpInput() {
        setContentView(R.layout.activity_set_photo_passcode);
        new PinPad(getWindow().getDecorView(), passcodeLength) {
            @Override
            protected void onPin(String pin) {
                onPasscodeEntered(pin);
            }
        };
    }

    void onPasscodeEntered(String passcode) {
        // Confirm mode: a match moves on to NewPasscodeSettingActivity and closes this screen, and
        // a miss shakes and waits for another try.
        if (!currentPasscode.isEmpty()) {
            if (!passcode.equals(currentPasscode)) {
                shake();
            } else {
                startActivity(new Intent(this, NewPasscodeSettingActivity.class));
                finish();
            }
        } else if (firstPasscode.isEmpty()) {
            firstPasscode = passcode;
            enterPasscodeLabel.setText("Confirm Passcode");
        } else if (!passcode.equals(firstPasscode)) {
            shake();
        } else {
            // Value and type are saved together, so the lock service opens the pad that fits the
            // saved passcode.
            savePreference("PasscodeValue", passcode);
            savePreference("PasscodeType", passcodeType());
            setResult(RESULT_OK);
            finish();
        }
    }

    private void shake() {
        findViewById(R.id.LayoutPasscode).startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
        ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
    }

    /**
     * A number pad's keys and dots, as the PIN screens lay them out: each digit fills a dot, and
     * once every dot is filled the PIN is handed on and the pad cleared.
     */
    public abstract static class PinPad {

        private final ArrayList<ImageView> dots = new ArrayList<ImageView>();
        private String entered = "";

        /**
         * Only the first length dots are shown and tracked; the other dots are left as the layout
         * has them.
         */
        public PinPad(View pad, int length) {
            for (int i = 0; i < length; i++) {
                ImageView dot = (ImageView) pad.findViewById(DOT_IDS[i]);
                dot.setVisibility(View.VISIBLE);
                dots.add(dot);
            }
            for (int digit = 0; digit < KEY_IDS.length; digit++) {
                // Each key's digit is captured in its own final string, so the listener types the
                // digit of the key it is on.
                final String typed = String.valueOf(digit);
                pad.findViewById(KEY_IDS[digit]).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        entered += typed;
                        // The newest digit fills the dot at its position; the third digit fills
                        // dots.get(2).
                        dots.get(entered.length() - 1).setImageResource(R.drawable.pass_fill);
                        // Clearing before onPin empties the pad for the next try, so entered never
                        // grows past dots.size().
                        if (entered.length() == dots.size()) {
                            String pin = entered;
                            clear();
                            onPin(pin);
                        }
                    }
                });
            }
        }

        private void clear() {
            entered = "";
            for (ImageView dot : dots) {
                dot.setImageResource(R.drawable.pass_border);
            }
        }

        protected abstract void onPin(String pin);
    }

    /**
     * Every value is read as a string, with "0" when missing, which onCreate takes as no passcode.
     */
    private String getPreference(String key) {
        return getSharedPreferences("pref", Context.MODE_PRIVATE).getString(key, "0");
    }

    private void savePreference(String key, String value) {
        SharedPreferences.Editor editor = getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.apply();
    }
}
