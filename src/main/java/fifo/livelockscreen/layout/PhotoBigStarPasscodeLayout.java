/*
 * Shows a lock-screen keypad whose ten keys carry photos from external storage, collects typed
 * digits into a string, and unlocks once they match the saved passcode. create stores the context
 * and parent container in static fields and inflates the layout. onFinishInflate then reads the
 * passcode, binds views and fonts, loads the photos and attaches one click listener per key. Each
 * key press appends its digit to input and calls updatePasscode, which fills one dot per digit and
 * checks the entry 300 ms after its length reaches the passcode length. A match stops
 * LockscreenService and stores LockState as OPEN, while a miss shakes the keypad and clears input;
 * show must be called afterwards to attach the view.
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

/*
 *  Layout for Number with Star type of Passcode
 */

@SuppressLint("NewApi")
public class PhotoBigStarPasscodeLayout extends RelativeLayout {

	/**
	 * Static, so every instance shares the context from the latest create call; onFinishInflate
	 * and all listeners read it, so create has to set it before the layout is inflated.
	 */
	@SuppressLint("StaticFieldLeak")
	private static Context context;
	/**
	 * create passes this to inflate only for layout parameters, with attachToRoot false, so the
	 * view is not attached until show adds it here.
	 */
	@SuppressLint("StaticFieldLeak")
	private static ViewGroup container;
	public PhotoBigStarPasscodeLayout(Context context) {
		super(context);
	}

	/**
	 * Constructor used by XML inflation; all setup happens later in onFinishInflate.
	 */
	public PhotoBigStarPasscodeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoBigStarPasscodeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * The layout's root element must be this class, since the inflated view is cast to it. The
	 * static fields are assigned first because onFinishInflate runs inside inflate and reads
	 * context.
	 */
	public static PhotoBigStarPasscodeLayout create(Context lContext,
			ViewGroup lContainer) {
		context = lContext;
		container = lContainer;
		return (PhotoBigStarPasscodeLayout) LayoutInflater.from(context)
				.inflate(R.layout.layout_photo_big_star_passcode, lContainer,
						false);
	}

	/**
	 * Writes to the private "pref" file with apply, which updates memory at once and writes to
	 * disk in the background; the only caller stores LockState.
	 */
	private void savePreference(String key, String value) {
		SharedPreferences.Editor editor = context.getSharedPreferences("pref",
				Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * Reads the same "pref" file; a missing key yields "0", so with no saved passcode the expected
	 * entry is "0" and passcodeLength is 1.
	 */
	private String loadPreference(String key) {
		SharedPreferences prefs = context.getSharedPreferences("pref",
				Context.MODE_PRIVATE);
		String returnValue = prefs.getString(key, "0");
		return returnValue;
	}

	/**
	 * Player for the current sound, or null when none is loaded; both playSound and the completion
	 * listener reset it through releaseMediaPlayer.
	 */
	private MediaPlayer mediaPlayer;

	public void releaseMediaPlayer() {
		// If the media player is not null, then it may be currently playing a
		// sound.
		if (mediaPlayer != null) {
			// Regardless of the current state of the media player, release its
			// resources
			// because we no longer need it.
			mediaPlayer.release();

			// Set the media player back to null to mark that no sound is
			// loaded.
			mediaPlayer = null;
		}
	}

	/**
	 * Clean up the media player by releasing its resources.
	 */
	class ReleaseOnCompletionListener implements
			MediaPlayer.OnCompletionListener {
		/**
		 * Releases whatever the field holds, which is the player that just finished, because
		 * starting a new sound releases the old one first.
		 */
		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			releaseMediaPlayer();
		}
	}

	/**
	 * Uses the context argument rather than the static field; the only caller passes the static
	 * one.
	 */
	public void playSound(Context context, int resourceId) {

		// Always be sure to release the resources of the previous sound
		// (if any) before playing another sound.
		releaseMediaPlayer();

		// Create and setup the {@link MediaPlayer} for the given audio
		// resource
		mediaPlayer = MediaPlayer.create(context, resourceId);

		// Setup a listener on the media player, so that we can stop and release
		// the media player once the sound has finished playing.
		mediaPlayer.setOnCompletionListener(new ReleaseOnCompletionListener());

		mediaPlayer.start();
	}

	
	/**
	 * Cached once in onFinishInflate and read by every key press, while the wrong-entry vibration
	 * calls isVibrationEnabled again, so a settings change reaches only the latter until the view
	 * is inflated again.
	 */
	Boolean vibrationEnabled = false;
	/**
	 * Length of the saved passcode; it decides how many dots are shown and at which entry length
	 * the check runs.
	 */
	Integer passcodeLength;

	/**
	 * Dots in entry order, so index i shows whether digit i has been typed; onFinishInflate adds
	 * exactly eight.
	 */
	ArrayList<ImageView> passDots = new ArrayList<>();
	

	/**
	 * input holds the digits typed so far and is cleared only when a wrong-entry shake starts;
	 * passcode is the saved value it is compared against.
	 */
	String input, passcode;

	/**
	 * Called after every key press with the whole entry so far. Example with passcode "1234":
	 * after "12", dots 0 and 1 are filled; at "1234", the delayed check is scheduled.
	 */
	public void updatePasscode(final String entered) {

		for (int i = 0; i < entered.length(); i++) {
			// While the entry fits, dot i is filled for each typed digit. Once the entry is longer
			// than the passcode, no dot changes and the keys are only set clickable; with length
			// 4, a fifth digit leaves all four dots filled.
			if (entered.length() <= passcodeLength) {
				passDots.get(i).setImageDrawable(
						ContextCompat.getDrawable(context, R.drawable.pass_fill));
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

		// One check per entry: input that overran the length is dropped by that check's reset.
		if (entered.length() == passcodeLength) {

			// The check is scheduled only when the length is exactly equal, so it runs once per
			// reach of that length. The 300 ms delay lets the last dot appear first, and entered
			// is the string as it was then, so digits typed during the delay do not change what is
			// compared.
			new Handler().postDelayed(new Runnable() {
				public void run() {

					// Comparison ignores case, which for digit strings is the same as exact
					// equality.
					if (entered.equalsIgnoreCase(passcode)) {

						if (isSoundEnabled(context)) {
							playSound(context, R.raw.unlock);
						}
						// On a match the service is stopped and LockState is stored as OPEN; input
						// is not cleared on this path.
						context.stopService(new Intent(context,
								LockscreenService.class));
						savePreference("LockState", "OPEN");

					} else {
						// On a miss the view with id LayoutPasscode shakes, and the device
						// vibrates for 500 ms if the settings file enables vibration at this
						// moment.
						Animation shake = AnimationUtils.loadAnimation(context,
								R.anim.shake);
						findViewById(R.id.LayoutPasscode)
								.startAnimation(shake);
						if (isVibrationEnabled(context)) {
							Vibrator v = (Vibrator) context
									.getApplicationContext().getSystemService(
											Context.VIBRATOR_SERVICE);
							v.vibrate(500);
						}
						
						// The listener is attached after startAnimation, but the animation begins
						// only on the next drawn frame, so onAnimationStart still fires and clears
						// input.
						shake.setAnimationListener(new ShakeListener());
					}
				}

				// onAnimationStart empties input, then onAnimationEnd resets dots from
				// input.length() up to passcodeLength to borders. Example: length 4 and no key
				// pressed during the shake, so input is "" and dots 0 to 3 reset; a digit typed
				// mid-shake keeps its dot filled because the loop starts after it.
				class ShakeListener implements Animation.AnimationListener {
					public void onAnimationEnd(Animation animation) {
						for (int i = input.length(); i < passcodeLength; i++) {
							passDots.get(i).setImageDrawable(
									ContextCompat.getDrawable(context, R.drawable.pass_border));
						}
					}

					public void onAnimationRepeat(Animation animation) {
					}

					public void onAnimationStart(Animation animation) {
						input = "";
					}
				}
			}, 300);
		}

	}

	/**
	 * Reads "PrefLockscreenSound" from the "PrefLockscreenSetting" file, a different file from the
	 * passcode's "pref"; false when unset.
	 */
	public boolean isSoundEnabled(Context c) {
		SharedPreferences prefs = c.getSharedPreferences(
				"PrefLockscreenSetting", Context.MODE_PRIVATE);
		Boolean returnValue = prefs.getBoolean("PrefLockscreenSound", false);
		return returnValue;
	}

	/**
	 * Attaches to the container from the latest create; addView throws if this view already has a
	 * parent, and that call sits outside the try block.
	 */
	public void show() {

		container.addView(this);

		try {
			this.requestFocus();
			this.requestLayout();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same file and default as isSoundEnabled, keyed by "PrefLockscreenVibration".
	 */
	public boolean isVibrationEnabled(Context c) {
		SharedPreferences prefs = c.getSharedPreferences(
				"PrefLockscreenSetting", Context.MODE_PRIVATE);
		Boolean returnValue = prefs.getBoolean("PrefLockscreenVibration",
				false);
		return returnValue;
	}
	TextView enterPasscodeLabel, digitLabel1,
			digitLabel2, digitLabel3, digitLabel4, digitLabel5, digitLabel6,
			digitLabel7, digitLabel8, digitLabel9, digitLabel0;
	ImageView photo1, photo2, photo3, photo4, photo5, photo6, photo7, photo8,
			photo9, photo0;

	Typeface thinFont, lightFont, mediumFont;

	/**
	 * Runs during inflate inside create, so the static context is already set here.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// passcodeLength and passcode both come from the "PasscodeValue" key, which is read twice.
		passcodeLength = loadPreference("PasscodeValue").length();
		button0Anim = AnimationUtils.loadAnimation(context, R.anim.anim_jump);
		button1Anim = AnimationUtils.loadAnimation(context, R.anim.anim_jump);
		button2Anim = AnimationUtils.loadAnimation(context, R.anim.anim_jump);
		button3Anim = AnimationUtils.loadAnimation(context, R.anim.anim_jump);
		button4Anim = AnimationUtils.loadAnimation(context, R.anim.anim_jump);
		button5Anim = AnimationUtils.loadAnimation(context, R.anim.anim_jump);
		button6Anim = AnimationUtils.loadAnimation(context, R.anim.anim_jump);
		button7Anim = AnimationUtils.loadAnimation(context, R.anim.anim_jump);
		button8Anim = AnimationUtils.loadAnimation(context, R.anim.anim_jump);
		button9Anim = AnimationUtils.loadAnimation(context, R.anim.anim_jump);

		passcode = loadPreference("PasscodeValue");

		// Each inflated view starts with an empty entry.
		input = "";
		if (isVibrationEnabled(context)) {
			vibrationEnabled = true;
		}

		// Thin is used for the key digits and Light for the prompt label.
		thinFont = Typeface.createFromAsset(context.getAssets(),
				"Roboto-Thin.ttf");
        mediumFont = Typeface.createFromAsset(context.getAssets(),
                "Roboto-Medium.ttf");
        lightFont = Typeface.createFromAsset(context.getAssets(),
                "Roboto-Light.ttf");

		button1 = (RelativeLayout) findViewById(R.id.BtnPasscode1);
		button2 = (RelativeLayout) findViewById(R.id.BtnPasscode2);
		button3 = (RelativeLayout) findViewById(R.id.BtnPasscode3);
		button4 = (RelativeLayout) findViewById(R.id.BtnPasscode4);
		button5 = (RelativeLayout) findViewById(R.id.BtnPasscode5);
		button6 = (RelativeLayout) findViewById(R.id.BtnPasscode6);
		button7 = (RelativeLayout) findViewById(R.id.BtnPasscode7);
		button8 = (RelativeLayout) findViewById(R.id.BtnPasscode8);
		button9 = (RelativeLayout) findViewById(R.id.BtnPasscode9);
		button0 = (RelativeLayout) findViewById(R.id.BtnPasscode0);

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
		passDot2 =  (ImageView) findViewById(R.id.PassDot2);
		passDot3 =  (ImageView) findViewById(R.id.PassDot3);
		passDot4 =  (ImageView) findViewById(R.id.PassDot4);
		passDot5 =  (ImageView) findViewById(R.id.PassDot5);
		passDot6 =  (ImageView) findViewById(R.id.PassDot6);
		passDot7 =  (ImageView) findViewById(R.id.PassDot7);
		passDot8 =  (ImageView) findViewById(R.id.PassDot8);

		// List order matches the dot ids, so index 0 is PassDot1, the dot for the first digit.
		passDots.add(passDot1);
		passDots.add(passDot2);
		passDots.add(passDot3);
		passDots.add(passDot4);
		passDots.add(passDot5);
		passDots.add(passDot6);
		passDots.add(passDot7);
		passDots.add(passDot8);

		
		digitLabel1.setTypeface(thinFont);
		digitLabel2.setTypeface(thinFont);
		digitLabel3.setTypeface(thinFont);
		digitLabel4.setTypeface(thinFont);
		digitLabel5.setTypeface(thinFont);
		digitLabel6.setTypeface(thinFont);
		digitLabel7.setTypeface(thinFont);
		digitLabel8.setTypeface(thinFont);
		digitLabel9.setTypeface(thinFont);
		digitLabel0.setTypeface(thinFont);
		enterPasscodeLabel.setTypeface(lightFont);
		photo0 = (ImageView) findViewById(R.id.img_main0);
		photo1 = (ImageView) findViewById(R.id.img_main1);
		photo2 = (ImageView) findViewById(R.id.img_main2);
		photo3 = (ImageView) findViewById(R.id.img_main3);
		photo4 = (ImageView) findViewById(R.id.img_main4);
		photo5 = (ImageView) findViewById(R.id.img_main5);
		photo6 = (ImageView) findViewById(R.id.img_main6);
		photo7 = (ImageView) findViewById(R.id.img_main7);
		photo8 = (ImageView) findViewById(R.id.img_main8);
		photo9 = (ImageView) findViewById(R.id.img_main9);

		// Array index equals the digit on the key, the same order as photoPaths, where IMG0
		// belongs to key 0.
		ImageView[] photos = { photo0, photo1, photo2, photo3, photo4, photo5,
				photo6, photo7, photo8, photo9 };

		for (int i = 0; i < 10; i++) {
			// Disk and memory caching are both off, so every inflation reads the files again and
			// shows their current content; no_photo is the placeholder while a photo loads.
			Glide.with(context).load(photoPaths[i])
					.diskCacheStrategy(DiskCacheStrategy.NONE) 
					.skipMemoryCache(true)
					.dontAnimate()
					.placeholder(R.drawable.no_photo).into(photos[i]);
		}

		// Only the first passcodeLength dots become visible; the rest keep the visibility set in
		// the layout.
		for (int i = 0; i < passcodeLength; i++) {
			passDots.get(i).setVisibility(View.VISIBLE);
		}

		// Keys 1 to 8 use named listener classes and keys 9 and 0 anonymous ones; all perform the
		// same steps.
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

				// The digit is appended before updatePasscode, so its dot fills in that same call.
				input += "9";

				if (vibrationEnabled) {
					Vibrator vibrator = (Vibrator) context
							.getApplicationContext().getSystemService(
									Context.VIBRATOR_SERVICE);
					vibrator.vibrate(20);
				}

				updatePasscode(input);
				button9.startAnimation(button9Anim);

			}

		});

		button0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				
				// Same steps as key 9, with digit 0 and its own key animation.
				input += "0";

				if (vibrationEnabled) {
					Vibrator vibrator = (Vibrator) context
							.getApplicationContext().getSystemService(
									Context.VIBRATOR_SERVICE);
					vibrator.vibrate(20);
				}

				updatePasscode(input);
				button0.startAnimation(button0Anim);
				

			}

		});

	}

	/**
	 * Keys 0 to 9, assigned in onFinishInflate; updatePasscode sets all of them clickable once the
	 * entry overruns the passcode length.
	 */
	RelativeLayout button0, button1, button2, button3, button4, button5,
			button6, button7, button8, button9;
	ImageView passDot1,passDot2,passDot3,passDot4,passDot5,passDot6,passDot7,passDot8;
	/**
	 * Every key gets its own jump animation instance, loaded from the same resource in
	 * onFinishInflate.
	 */
	Animation button0Anim, button1Anim, button2Anim, button3Anim, button4Anim,
			button5Anim, button6Anim, button7Anim, button8Anim, button9Anim;

	/**
	 * Ten photo paths in the hidden .lockscreentemp folder on external storage; index i is the
	 * photo shown on key i. Field initializers run before onFinishInflate, so the paths are ready
	 * when photos load.
	 */
	String[] photoPaths = {
			Environment.getExternalStorageDirectory() + File.separator
					+ ".lockscreentemp" + File.separator + "IMG0.jpeg",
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

	/**
	 * Appends 1, gives a 20 ms tap vibration if the cached setting allows, updates the dots and
	 * check, then plays its key's jump animation.
	 */
	class Digit1Listener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			input += "1";

			if (vibrationEnabled) {
				Vibrator vibrator = (Vibrator) context.getApplicationContext()
						.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);
			}
			updatePasscode(input);

			button1.startAnimation(button1Anim);

		}

	}

	/**
	 * Same steps as Digit1Listener, with digit 2 and its own key.
	 */
	class Digit2Listener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			input += "2";

			if (vibrationEnabled) {
				Vibrator vibrator = (Vibrator) context.getApplicationContext()
						.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);
			}
			updatePasscode(input);

			button2.startAnimation(button2Anim);
		}

	}

	class Digit3Listener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			input += "3";

			if (vibrationEnabled) {
				Vibrator vibrator = (Vibrator) context.getApplicationContext()
						.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);
			}
			updatePasscode(input);

			button3.startAnimation(button3Anim);
		}

	}

	/**
	 * Same steps as Digit1Listener, with digit 4 and its own key.
	 */
	class Digit4Listener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			input += "4";

			if (vibrationEnabled) {
				Vibrator vibrator = (Vibrator) context.getApplicationContext()
						.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);
			}
			updatePasscode(input);

			button4.startAnimation(button4Anim);
		}

	}

	class Digit5Listener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			input += "5";

			if (vibrationEnabled) {
				Vibrator vibrator = (Vibrator) context.getApplicationContext()
						.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);
			}
			updatePasscode(input);

			button5.startAnimation(button5Anim);
		}

	}

	/**
	 * Same steps as Digit1Listener, with digit 6 and its own key.
	 */
	class Digit6Listener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			input += "6";

			if (vibrationEnabled) {
				Vibrator vibrator = (Vibrator) context.getApplicationContext()
						.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);
			}
			updatePasscode(input);

			button6.startAnimation(button6Anim);

		}

	}

	class Digit7Listener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			input += "7";

			if (vibrationEnabled) {
				Vibrator vibrator = (Vibrator) context.getApplicationContext()
						.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);
			}
			updatePasscode(input);
			button7.startAnimation(button7Anim);
		}

	}

	/**
	 * Last of the named listeners; same steps with digit 8, and the tap vibration uses the cached
	 * vibrationEnabled.
	 */
	class Digit8Listener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			input += "8";

			if (vibrationEnabled) {
				Vibrator vibrator = (Vibrator) context.getApplicationContext()
						.getSystemService(Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);
			}
			updatePasscode(input);
			button8.startAnimation(button8Anim);
		}

	}
}
