/*
 * Shows a ten-key passcode pad with ten photos loaded from external storage, and stops
 * LockscreenService when the typed digits match the passcode kept in shared preferences. The
 * static create method records the context and parent, then inflates the layout. onFinishInflate
 * reads the passcode, binds the views, loads the photos and wires one click listener per key. Each
 * press appends its digit to passcodeInput, optionally buzzes, runs checkPasscode and plays a jump
 * animation. Once the input reaches the passcode length, checkPasscode compares it 300 ms later; a
 * mismatch shakes the pad and clears the input.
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
public class PhotoPasscodeLayout extends RelativeLayout {
	/**
	 * Digits typed so far; each key appends to it, and the wrong-entry shake clears it when the
	 * shake starts.
	 */
	String passcodeInput;
	/**
	 * Read once in onFinishInflate, so changing the vibration setting after inflation does not
	 * affect key presses; the wrong-entry buzz rereads the setting each time.
	 */
	Boolean vibrateOnKey = false;
	/**
	 * One instance per key, so each key's jump runs on its own Animation object.
	 */
	Animation pressAnim1, pressAnim2, pressAnim3, pressAnim4, pressAnim5,
			pressAnim6, pressAnim7, pressAnim8, pressAnim9, pressAnim0;
	Typeface thinTypeface, lightTypeface, mediumTypeface;
	/**
	 * Holds the eight dot views in order, with index c being the dot for digit c+1, so the pad can
	 * show at most eight digits.
	 */
	ArrayList<ImageView> passDotList = new ArrayList<ImageView>();
	String passcode;
	/**
	 * Length of the stored passcode; it sets how many dots are shown and which input length
	 * triggers a comparison.
	 */
	Integer passcodeLength;
	private MediaPlayer soundPlayer;
	RelativeLayout keyButton1, keyButton2, keyButton3, keyButton4, keyButton5,
			keyButton6, keyButton7, keyButton8, keyButton9, keyButton0;
	TextView enterPasscodeLabel;
	TextView  digitLabel1,
			digitLabel2, digitLabel3, digitLabel4, digitLabel5, digitLabel6,
			digitLabel7, digitLabel8, digitLabel9, digitLabel0;
	ImageView passDot1, passDot2, passDot3, passDot4, passDot5, passDot6,
			passDot7, passDot8;
	@SuppressLint("StaticFieldLeak")
	private static ViewGroup parentView;
	@SuppressLint("StaticFieldLeak")
	private static Context appContext;

    ImageView photoView0, photoView1, photoView2, photoView3, photoView4, photoView5, photoView6, photoView7, photoView8, photoView9;
    /**
     * Ten image files in a hidden folder on external storage, indexed 0 to 9 in step with
     * photoView0 to photoView9.
     */
    String[] photoPaths = {
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG0.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG1.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG2.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG3.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG4.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG5.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG6.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG7.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG8.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG9.jpeg"
    };

	public PhotoPasscodeLayout(Context context) {
		super(context);
	}

	public PhotoPasscodeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoPasscodeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * appContext is assigned before inflate because onFinishInflate runs during inflate and uses
	 * it. Passing false leaves adding the view to attachToParent.
	 */
	public static PhotoPasscodeLayout create(Context context, ViewGroup parent) {
		appContext = context;
		parentView = parent;
		return (PhotoPasscodeLayout) LayoutInflater.from(context).inflate(
				R.layout.layout_photo_passcode, parent, false);
	}

	/**
	 * Writes to the "pref" file with apply, which updates memory at once and saves to disk in the
	 * background.
	 */
	private void savePreference(String key, String value) {
		SharedPreferences id_pref = appContext.getSharedPreferences("pref",
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = id_pref.edit();
		edit.putString(key, value);
		edit.apply();
	}

	/**
	 * Missing keys come back as "0": with no stored passcode, passcode is "0" and passcodeLength
	 * is 1, so one dot shows and pressing the 0 key matches.
	 */
	private String loadPreference(String key) {
		SharedPreferences id_pref = appContext.getSharedPreferences("pref",
				Context.MODE_PRIVATE);
		String id = id_pref.getString(key, "0");
		return id;
	}

	/**
	 * Nulling the field after release keeps a later call, from playSound or the completion
	 * listener, from releasing the same player twice.
	 */
	public void releaseSound() {
		if (soundPlayer != null) {
			soundPlayer.release();
			soundPlayer = null;
		}
	}

	/**
	 * Any sound still playing is released first, so at most one player is held at a time; the
	 * completion listener frees it when playback ends.
	 */
	public void playSound(final Context context, int resId) {
		releaseSound();

		soundPlayer = MediaPlayer.create(context, resId);
		soundPlayer.setOnCompletionListener(new SoundCompletionListener());
		soundPlayer.start();
	}

	class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
		@Override
		public void onCompletion(MediaPlayer arg0) {
			releaseSound();
		}
	}

	/**
	 * Called by every key after it appends its digit, with the whole input so far.
	 */
	public void checkPasscode(final String input) {
		for (int c = 0; c < input.length(); c++) {
			// The test is on the input length, not on c. While the input fits, dots 0 to length-1
			// are all filled again on each press; for example, passcodeLength 4 and input "12"
			// fill dots 0 and 1. Once the input is longer, no dot changes and each pass makes all
			// ten keys clickable instead.
			if (input.length() <= passcodeLength) {
				passDotList.get(c).setImageDrawable(
						ContextCompat.getDrawable(appContext, R.drawable.pass_fill));
			} else {
				keyButton0.setClickable(true);
				keyButton1.setClickable(true);
				keyButton2.setClickable(true);
				keyButton3.setClickable(true);
				keyButton4.setClickable(true);
				keyButton5.setClickable(true);
				keyButton6.setClickable(true);
				keyButton7.setClickable(true);
				keyButton8.setClickable(true);
				keyButton9.setClickable(true);
			}
		}
		// Only the press that reaches full length schedules a delayed comparison.
		if (input.length() == passcodeLength) {
			// Built on the calling thread, which for key presses is the UI thread, so the delayed
			// check may touch views. The 300 ms delay lets the last dot show as filled before the
			// result.
			Handler h = new Handler();
			h.postDelayed(new Runnable() {
				@Override
				public void run() {
					// Compares the captured input, not the field, so digits typed during the delay
					// do not change the result. Those extra presses only push passcodeInput past
					// passcodeLength, so they schedule no further check.
					if (input.equalsIgnoreCase(passcode)) {
						if (isSoundEnabled(appContext))
							playSound(appContext, R.raw.unlock);

						// A match stops LockscreenService and records LockState as OPEN;
						// passcodeInput is left full here.
						appContext.stopService(new Intent(appContext,
								LockscreenService.class));
						savePreference("LockState", "OPEN");
					} else {
						Animation shake = AnimationUtils.loadAnimation(
								appContext, R.anim.shake);

						// Shakes the element with id LayoutPasscode inside this view.
						findViewById(R.id.LayoutPasscode).startAnimation(shake);

						// Unlike key presses, this rereads the vibration setting each time instead
						// of using vibrateOnKey; the buzz lasts 500 ms.
						if (isVibrationEnabled(appContext)) {
							Vibrator vibrator = (Vibrator) appContext
									.getApplicationContext()
									.getSystemService(Context.VIBRATOR_SERVICE);
							vibrator.vibrate(500);
						}

						// The listener is attached right after startAnimation on the UI thread,
						// before the view next draws and begins the animation, so onAnimationStart
						// still runs.
						shake.setAnimationListener(new ShakeEndListener());
					}
				}

				class ShakeEndListener implements Animation.AnimationListener {
					@Override
					public void onAnimationEnd(Animation arg0) {
						// The dots past the digits typed during the shake are reset to the
						// border drawable.
						for (int c = passcodeInput.length(); c < passcodeLength; c++) {
							// For example, with passcodeLength 4 and one digit typed during the
							// shake, dots 1 to 3 go back to the border and dot 0 stays filled.
							passDotList
									.get(c)
									.setImageDrawable(
											ContextCompat.getDrawable(
													appContext,
													R.drawable.pass_border));
						}
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {
					}

					@Override
					public void onAnimationStart(Animation arg0) {
						// Clearing at the start rather than the end lets digits typed during the
						// shake count toward the next attempt.
						passcodeInput = "";
					}
				}
			}, 300);
		}
	}

	/**
	 * Reads the "PrefLockscreenSetting" file; both this and isVibrationEnabled return false when
	 * the key is missing.
	 */
	public boolean isSoundEnabled(Context activity) {
		SharedPreferences pref = activity.getSharedPreferences(
				"PrefLockscreenSetting", Context.MODE_PRIVATE);
		return pref.getBoolean("PrefLockscreenSound", false);
	}

	/**
	 * Adds this view to the parent recorded by the latest create call; any exception from the
	 * focus or layout request is only printed.
	 */
	public void attachToParent() {
		parentView.addView(this);

		try {
			this.requestFocus();
			this.requestLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public boolean isVibrationEnabled(Context activity) {
		SharedPreferences pref = activity.getSharedPreferences(
				"PrefLockscreenSetting", Context.MODE_PRIVATE);

		return pref.getBoolean("PrefLockscreenVibration", false);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Set first because the dot loop below and every later checkPasscode call depend on it;
		// values above eight would index past passDotList.
		passcodeLength = loadPreference("PasscodeValue").length();

		pressAnim0 = AnimationUtils
				.loadAnimation(appContext, R.anim.anim_jump);
		pressAnim1 = AnimationUtils
				.loadAnimation(appContext, R.anim.anim_jump);
		pressAnim2 = AnimationUtils
				.loadAnimation(appContext, R.anim.anim_jump);
		pressAnim3 = AnimationUtils
				.loadAnimation(appContext, R.anim.anim_jump);
		pressAnim4 = AnimationUtils
				.loadAnimation(appContext, R.anim.anim_jump);
		pressAnim5 = AnimationUtils
				.loadAnimation(appContext, R.anim.anim_jump);
		pressAnim6 = AnimationUtils
				.loadAnimation(appContext, R.anim.anim_jump);
		pressAnim7 = AnimationUtils
				.loadAnimation(appContext, R.anim.anim_jump);
		pressAnim8 = AnimationUtils
				.loadAnimation(appContext, R.anim.anim_jump);
		pressAnim9 = AnimationUtils
				.loadAnimation(appContext, R.anim.anim_jump);

		// Same stored value that set passcodeLength; the input starts empty, so the first press
		// fills dot 0.
		passcode = loadPreference("PasscodeValue");
		passcodeInput = "";

		if (isVibrationEnabled(appContext))
			vibrateOnKey = true;

		// Thin is applied to the digit labels and light to the prompt label.
		thinTypeface = Typeface.createFromAsset(appContext.getAssets(),
				"Roboto-Thin.ttf");
		mediumTypeface = Typeface.createFromAsset(appContext.getAssets(),
				"Roboto-Medium.ttf");
		lightTypeface = Typeface.createFromAsset(appContext.getAssets(),
				"Roboto-Light.ttf");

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

		digitLabel1 = (TextView) findViewById(R.id.TxtPasscode1);
		digitLabel2 = (TextView) findViewById(R.id.TxtPasscode2);
		digitLabel3 = (TextView) findViewById(R.id.TxtPasscode3);
		digitLabel4 = (TextView) findViewById(R.id.TxtPasscode4);
		digitLabel5 = (TextView) findViewById(R.id.TxtPasscode5);
		digitLabel6 = (TextView) findViewById(R.id.TxtPasscode6);
		digitLabel7 = (TextView) findViewById(R.id.TxtPasscode7);
		digitLabel8 = (TextView) findViewById(R.id.TxtPasscode8);
		digitLabel9 = (TextView) findViewById(R.id.TxtPasscode9);
		digitLabel0 = (TextView) findViewById(R.id.TxtPasscode0);
		enterPasscodeLabel = (TextView) findViewById(R.id.TxtEnterPasscode);

		passDot1 = (ImageView) findViewById(R.id.PassDot1);
		passDot2 = (ImageView) findViewById(R.id.PassDot2);
		passDot3 = (ImageView) findViewById(R.id.PassDot3);
		passDot4 = (ImageView) findViewById(R.id.PassDot4);
		passDot5 = (ImageView) findViewById(R.id.PassDot5);
		passDot6 = (ImageView) findViewById(R.id.PassDot6);
		passDot7 = (ImageView) findViewById(R.id.PassDot7);
		passDot8 = (ImageView) findViewById(R.id.PassDot8);

		// The order of the list decides which dot stands for which digit position.
		passDotList.add(passDot1);
		passDotList.add(passDot2);
		passDotList.add(passDot3);
		passDotList.add(passDot4);
		passDotList.add(passDot5);
		passDotList.add(passDot6);
		passDotList.add(passDot7);
		passDotList.add(passDot8);

		digitLabel1.setTypeface(thinTypeface);
		digitLabel2.setTypeface(thinTypeface);
		digitLabel3.setTypeface(thinTypeface);
		digitLabel4.setTypeface(thinTypeface);
		digitLabel5.setTypeface(thinTypeface);
		digitLabel6.setTypeface(thinTypeface);
		digitLabel7.setTypeface(thinTypeface);
		digitLabel8.setTypeface(thinTypeface);
		digitLabel9.setTypeface(thinTypeface);
		digitLabel0.setTypeface(thinTypeface);

		enterPasscodeLabel.setTypeface(lightTypeface);

        photoView0 = (ImageView) findViewById(R.id.img_main0);
        photoView1 = (ImageView) findViewById(R.id.img_main1);
        photoView2 = (ImageView) findViewById(R.id.img_main2);
        photoView3 = (ImageView) findViewById(R.id.img_main3);
        photoView4 = (ImageView) findViewById(R.id.img_main4);
        photoView5 = (ImageView) findViewById(R.id.img_main5);
        photoView6 = (ImageView) findViewById(R.id.img_main6);
        photoView7 = (ImageView) findViewById(R.id.img_main7);
        photoView8 = (ImageView) findViewById(R.id.img_main8);
        photoView9 = (ImageView) findViewById(R.id.img_main9);
        ImageView[] imageViews = {photoView0,photoView1,photoView2,photoView3,photoView4,
                photoView5,photoView6,photoView7,photoView8,photoView9};
        // Load the stored key photos with disk and memory caching turned off
        for(int i = 0 ; i < 10; i++) {
            // With caching off, a photo rewritten at the same path is read fresh on every inflate;
            // no_photo shows until the file loads.
            Glide.with(appContext).load(photoPaths[i]).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(imageViews[i]);
        }
		// Only the first passcodeLength dots are made visible; the rest keep their layout
		// visibility.
		for (int c = 0; c < passcodeLength; c++)
			passDotList.get(c).setVisibility(VISIBLE);

		keyButton1.setOnClickListener(new Key1Listener());
		keyButton2.setOnClickListener(new Key2Listener());
		keyButton3.setOnClickListener(new Key3Listener());
		keyButton4.setOnClickListener(new Key4Listener());
		keyButton5.setOnClickListener(new Key5Listener());
		keyButton6.setOnClickListener(new Key6Listener());
		keyButton7.setOnClickListener(new Key7Listener());
		keyButton8.setOnClickListener(new Key8Listener());
		// Keys 9 and 0 use anonymous listeners with the same steps as Key1Listener to
		// Key8Listener: append the digit, buzz 20 ms if vibrateOnKey is set, check, then animate.
		keyButton9.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				passcodeInput = passcodeInput + "9";

				if (vibrateOnKey) {
					Vibrator vibrator = (Vibrator) appContext
							.getApplicationContext().getSystemService(
									Context.VIBRATOR_SERVICE);
					vibrator.vibrate(20);
				}

				checkPasscode(passcodeInput);
				keyButton9.startAnimation(pressAnim9);
			}
		});

		keyButton0.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				passcodeInput = passcodeInput + "0";

				if (vibrateOnKey) {
					Vibrator vibrator = (Vibrator) appContext
							.getApplicationContext().getSystemService(
									Context.VIBRATOR_SERVICE);
					vibrator.vibrate(20);
				}

				checkPasscode(passcodeInput);
				keyButton0.startAnimation(pressAnim0);
			}
		});
	}

	/**
	 * checkPasscode runs before the jump animation starts, so the press that completes the entry
	 * schedules its comparison at once.
	 */
	class Key1Listener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			passcodeInput = passcodeInput + "1";

			if (vibrateOnKey) {
				Vibrator vibrator = (Vibrator) appContext
						.getApplicationContext().getSystemService(
								Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);
			}
			checkPasscode(passcodeInput);
			keyButton1.startAnimation(pressAnim1);
		}
	}

	/**
	 * Same steps as Key1Listener, appending "2".
	 */
	class Key2Listener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			passcodeInput = passcodeInput + "2";

			if (vibrateOnKey) {
				Vibrator vibrator = (Vibrator) appContext
						.getApplicationContext().getSystemService(
								Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);
			}
			checkPasscode(passcodeInput);
			keyButton2.startAnimation(pressAnim2);
		}
	}

	/**
	 * Same steps, appending "3".
	 */
	class Key3Listener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			passcodeInput = passcodeInput + "3";

			if (vibrateOnKey) {
				Vibrator vibrator = (Vibrator) appContext
						.getApplicationContext().getSystemService(
								Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);
			}
			checkPasscode(passcodeInput);
			keyButton3.startAnimation(pressAnim3);
		}
	}

	/**
	 * Same steps, appending "4".
	 */
	class Key4Listener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			passcodeInput = passcodeInput + "4";

			if (vibrateOnKey) {
				Vibrator vibrator = (Vibrator) appContext
						.getApplicationContext().getSystemService(
								Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);
			}
			checkPasscode(passcodeInput);
			keyButton4.startAnimation(pressAnim4);
		}
	}

	/**
	 * Same steps, appending "5".
	 */
	class Key5Listener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			passcodeInput = passcodeInput + "5";

			if (vibrateOnKey) {
				Vibrator vibrator = (Vibrator) appContext
						.getApplicationContext().getSystemService(
								Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);
			}
			checkPasscode(passcodeInput);
			keyButton5.startAnimation(pressAnim5);
		}
	}

	/**
	 * Same steps, appending "6".
	 */
	class Key6Listener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			passcodeInput = passcodeInput + "6";

			if (vibrateOnKey) {
				Vibrator vibrator = (Vibrator) appContext
						.getApplicationContext().getSystemService(
								Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);
			}
			checkPasscode(passcodeInput);
			keyButton6.startAnimation(pressAnim6);
		}
	}

	/**
	 * Same steps, appending "7".
	 */
	class Key7Listener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			passcodeInput = passcodeInput + "7";

			if (vibrateOnKey) {
				Vibrator vibrator = (Vibrator) appContext
						.getApplicationContext().getSystemService(
								Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);
			}
			checkPasscode(passcodeInput);
			keyButton7.startAnimation(pressAnim7);
		}
	}

	/**
	 * Same steps, appending "8"; like every key, it keeps appending even after the input passes
	 * passcodeLength.
	 */
	class Key8Listener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			passcodeInput = passcodeInput + "8";

			if (vibrateOnKey) {
				Vibrator vibrator = (Vibrator) appContext
						.getApplicationContext().getSystemService(
								Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);
			}
			checkPasscode(passcodeInput);
			keyButton8.startAnimation(pressAnim8);
		}
	}

}
