/*
 * Shows a lock-screen keypad of ten digit buttons with photos, checks the typed digits against a
 * stored passcode and unlocks on a match. inflate3 must run first: it stores the context and
 * parent in static fields, and onFinishInflate needs that context to read preferences, load fonts
 * and animations, fill the photos and wire the buttons. Each digit tap appends to enteredPasscode
 * and calls onPasscodeChanged, which fills the progress dots. When the entry reaches the stored
 * length, a check runs 300 ms later. A match stops LockscreenService and records LockState as
 * OPEN; a mismatch shakes the pad and clears the entry.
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

/**
 * Root view of layout_photo_star_passcode; the constructors only delegate, and every child
 * reference is looked up later in onFinishInflate.
 */
@SuppressLint("NewApi")
public class PhotoStarPasscodeLayout extends RelativeLayout {
	/**
	 * Static, so it is shared by every instance; the latest inflate3 call decides which parent
	 * attachToParent adds to.
	 */
	@SuppressLint("StaticFieldLeak")
	private static ViewGroup parentView;
	/**
	 * Set by inflate3 before inflation, because onFinishInflate and all preference, sound and
	 * vibration calls read it.
	 */
	@SuppressLint("StaticFieldLeak")
	private static Context appContext;
	Typeface thinTypeface, lightTypeface, mediumTypeface;
	RelativeLayout digitButton0, digitButton1, digitButton2, digitButton3,
			digitButton4, digitButton5, digitButton6, digitButton7,
			digitButton8, digitButton9;
	TextView digitLabel0, digitLabel1, digitLabel2, digitLabel3, digitLabel4,
			digitLabel5, digitLabel6, digitLabel7, digitLabel8, digitLabel9,
			enterPasscodeLabel;
	ImageView passDot1, passDot2, passDot3, passDot4, passDot5, passDot6,
			passDot7, passDot8;
	/**
	 * Filled in index order from photoPaths, so photo0 shows IMG0.jpeg through photo9 showing
	 * IMG9.jpeg.
	 */
	ImageView photo0, photo1, photo2, photo3, photo4, photo5, photo6, photo7,
			photo8, photo9;

	private MediaPlayer sound;

	/**
	 * One jump animation per button, so two buttons animating at once do not share one animation's
	 * timing state.
	 */
	Animation animation0, animation1, animation2, animation3, animation4,
			animation5, animation6, animation7, animation8, animation9;

	/**
	 * Length of the stored passcode; it decides how many dots are shown and when the comparison
	 * fires.
	 */
	Integer passcodeLength;
	/**
	 * Read once in onFinishInflate, so a change to the vibration setting affects tap feedback only
	 * after the view is inflated again.
	 */
	Boolean vibrateOnTouch = false;

	/**
	 * passcode is the stored value, and enteredPasscode accumulates taps; it is reset only when a
	 * failed attempt's shake starts.
	 */
	String passcode, enteredPasscode;
	/**
	 * Dots in display order; index i stands for the (i+1)th typed digit, and there are eight of
	 * them.
	 */
	ArrayList<ImageView> passDots = new ArrayList<ImageView>();

	/**
	 * Ten image files, IMG0 to IMG9, in the hidden .lockscreentemp folder on external storage,
	 * listed in the order of the photo views.
	 */
	String photoPaths[] = {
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

	public PhotoStarPasscodeLayout(Context context) {
		super(context);
	}

	public PhotoStarPasscodeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PhotoStarPasscodeLayout(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Stores the context and parent before inflating, so both statics are ready when
	 * onFinishInflate runs during the inflate call; attachToParent adds the view to the parent
	 * later.
	 */
	public static PhotoStarPasscodeLayout inflate3(Context context,
			ViewGroup parent) {
		appContext = context;
		parentView = parent;

		return (PhotoStarPasscodeLayout) LayoutInflater.from(context).inflate(
				R.layout.layout_photo_star_passcode, parent, false);
	}

	/**
	 * Writes to the same "pref" file that getPreference reads; apply updates the in-memory copy at
	 * once and saves to disk in the background.
	 */
	private void putPreference(String key, String value) {
		SharedPreferences.Editor editor;
		editor = appContext.getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * A missing key returns "0", so with no stored passcode the pad expects one digit and unlocks
	 * on the entry 0.
	 */
	private String getPreference(String key) {
		SharedPreferences prefs;
		prefs = appContext.getSharedPreferences("pref", Context.MODE_PRIVATE);
		return prefs.getString(key, "0");
	}

	/**
	 * Frees the player and clears the field, so a second call, or a later playSound, finds nothing
	 * to release.
	 */
	public void releaseSound() {
		if (sound != null) {
			sound.release();
			sound = null;
		}
	}

	/**
	 * Releases any earlier player first, so only one MediaPlayer is held; the completion listener
	 * frees this one when playback ends.
	 */
	public void playSound(Context context, int resource) {
		releaseSound();
		sound = MediaPlayer.create(context, resource);
		sound.setOnCompletionListener(new SoundCompletionListener());
		sound.start();
	}

	/**
	 * Called after every tap with the whole entry. It fills one dot for each typed digit while the
	 * entry fits the stored length, and schedules the comparison when the length is reached
	 * exactly.
	 */
	public void onPasscodeChanged(final String passcode) {
		for (int i = 0; i < passcode.length(); i++) {
			// With a stored length of 4, the taps giving lengths 1 to 4 fill dots 0 to 3; a fifth
			// tap during the 300 ms wait takes the else branch for every index and fills nothing.
			if (passcode.length() <= passcodeLength) {
				passDots.get(i).setImageDrawable(
						ContextCompat.getDrawable(appContext,
								R.drawable.pass_fill));
			} else {
				// For an entry longer than the stored length, no dot is filled and the buttons are
				// only made clickable.
				digitButton0.setClickable(true);
				digitButton1.setClickable(true);
				digitButton2.setClickable(true);
				digitButton3.setClickable(true);
				digitButton4.setClickable(true);
				digitButton5.setClickable(true);
				digitButton6.setClickable(true);
				digitButton7.setClickable(true);
				digitButton8.setClickable(true);
				digitButton9.setClickable(true);
			}
		}

		// Once the entry reaches the stored length, the comparison runs 300 ms later so the last
		// filled dot is visible first. Only the tap that brings the entry to that length posts a
		// check.
		if (passcode.length() == passcodeLength) {
			// Created on the thread handling the click, so the delayed check also runs there and
			// can touch the views.
			Handler handler = new Handler();

			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					// Compares the entry captured when the check was scheduled, so taps made
					// during the 300 ms wait do not change what is tested.
					if (passcode.equalsIgnoreCase(PhotoStarPasscodeLayout.this.passcode)) {

						if (isSoundEnabled(appContext)) {
							playSound(appContext, R.raw.unlock);
						}
						// Stopping LockscreenService is what takes the lock screen away; the state
						// flag is stored after it.
						appContext.stopService(new Intent(appContext,
								LockscreenService.class));
						putPreference("LockState", "OPEN");
					} else {
						// On mismatch the LayoutPasscode container shakes; the typed entry is
						// cleared by the listener below, not here.
						Animation shake = AnimationUtils.loadAnimation(
								appContext, R.anim.shake);
						findViewById(R.id.LayoutPasscode).startAnimation(shake);
						if (isVibrationEnabled(appContext)) {
							Vibrator vibrator = (Vibrator) appContext
									.getApplicationContext().getSystemService(
											Context.VIBRATOR_SERVICE);
							// A 500 ms buzz for a wrong entry, far longer than the 20 ms tap buzz;
							// this setting is read at check time, unlike vibrateOnTouch.
							vibrator.vibrate(500);
						}
						// startAnimation only schedules the animation for the next frame, so a
						// listener attached right after it still receives onAnimationStart.
						shake.setAnimationListener(new ShakeAnimationListener());
					}
				}

				// Clears the entry when the shake starts and resets the dots when it ends.
				// Example: stored length 4 and one digit typed during the shake leaves
				// enteredPasscode at length 1, so dots 1 to 3 get the border again and dot 0 stays
				// filled.
				class ShakeAnimationListener implements Animation.AnimationListener {

					@Override
					public void onAnimationEnd(Animation animation) {
						// Resets the dots made visible in onFinishInflate, past the digits typed
						// during the shake.
						for (int i = enteredPasscode.length(); i < passcodeLength; i++) {
							passDots.get(i).setImageDrawable(
									ContextCompat.getDrawable(appContext,
											R.drawable.pass_border));
						}
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationStart(Animation animation) {
						// The reset happens at the start of the shake, so digits typed while it
						// plays begin a new attempt.
						enteredPasscode = "";
					}

				}
			}, 300);
		}
	}

	/**
	 * Read from PrefLockscreenSetting, a different file from the "pref" file holding the passcode;
	 * it is off when unset.
	 */
	public boolean isSoundEnabled(Context context) {
		return context.getSharedPreferences("PrefLockscreenSetting",
				Context.MODE_PRIVATE).getBoolean("PrefLockscreenSound", false);
	}

	/**
	 * Uses the parent stored by inflate3; focus and layout requests run after adding, and any
	 * exception they throw is printed rather than rethrown.
	 */
	public void attachToParent() {
		parentView.addView(PhotoStarPasscodeLayout.this);
		try {
			PhotoStarPasscodeLayout.this.requestFocus();
			PhotoStarPasscodeLayout.this.requestLayout();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Read again on each failed check, and once at inflation for tap feedback.
	 */
	public boolean isVibrationEnabled(Context context) {
		return context.getSharedPreferences("PrefLockscreenSetting",
				Context.MODE_PRIVATE).getBoolean("PrefLockscreenVibration",
				false);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Derived from the same key read into passcode below, so the dot count and the match
		// length agree.
		passcodeLength = getPreference("PasscodeValue").length();

		animation0 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
		animation1 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
		animation2 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
		animation3 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
		animation4 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
		animation5 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
		animation6 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
		animation7 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
		animation8 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);
		animation9 = AnimationUtils.loadAnimation(appContext, R.anim.anim_jump);

		passcode = getPreference("PasscodeValue");
		enteredPasscode = "";

		if (isVibrationEnabled(appContext))
			vibrateOnTouch = true;

		// Roboto fonts from the app assets: thin for the digit labels, light for the prompt; the
		// medium one is loaded but not set on any view here.
		thinTypeface = Typeface.createFromAsset(appContext.getAssets(),
				"Roboto-Thin.ttf");
		mediumTypeface = Typeface.createFromAsset(appContext.getAssets(),
				"Roboto-Medium.ttf");
		lightTypeface = Typeface.createFromAsset(appContext.getAssets(),
				"Roboto-Light.ttf");

		digitButton1 = (RelativeLayout) findViewById(R.id.BtnPasscode1);
		digitButton2 = (RelativeLayout) findViewById(R.id.BtnPasscode2);
		digitButton3 = (RelativeLayout) findViewById(R.id.BtnPasscode3);
		digitButton4 = (RelativeLayout) findViewById(R.id.BtnPasscode4);
		digitButton5 = (RelativeLayout) findViewById(R.id.BtnPasscode5);
		digitButton6 = (RelativeLayout) findViewById(R.id.BtnPasscode6);
		digitButton7 = (RelativeLayout) findViewById(R.id.BtnPasscode7);
		digitButton8 = (RelativeLayout) findViewById(R.id.BtnPasscode8);
		digitButton9 = (RelativeLayout) findViewById(R.id.BtnPasscode9);
		digitButton0 = (RelativeLayout) findViewById(R.id.BtnPasscode0);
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

		// Added in PassDot1 to PassDot8 order, so dot indices follow typing order.
		passDots.add(passDot1);
		passDots.add(passDot2);
		passDots.add(passDot3);
		passDots.add(passDot4);
		passDots.add(passDot5);
		passDots.add(passDot6);
		passDots.add(passDot7);
		passDots.add(passDot8);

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

		ImageView photoList[] = { photo0, photo1, photo2, photo3, photo4,
				photo5, photo6, photo7, photo8, photo9 };

		// Disk and memory caching are both turned off, so every inflation reads the files again
		// and shows changed photos; the no_photo placeholder shows while each one loads.
		for (int i = 0; i < 10; i++) {

			Glide.with(appContext)
					.load(photoPaths[i]).diskCacheStrategy(DiskCacheStrategy.NONE)
					.skipMemoryCache(true).dontAnimate()
					.placeholder(R.drawable.no_photo).into(photoList[i]);
		}

		// Only the first passcodeLength dots are made visible; the rest keep the visibility set in
		// the layout.
		for (int i = 0; i < passcodeLength; i++) {
			passDots.get(i).setVisibility(View.VISIBLE);
		}

		// Every digit button runs the same steps: append its digit, buzz 20 ms if enabled, update
		// the dots and possibly check, then play its own jump animation.
		digitButton1.setOnClickListener(new Digit1Listener());
		digitButton2.setOnClickListener(new Digit2Listener());
		digitButton3.setOnClickListener(new Digit3Listener());
		digitButton4.setOnClickListener(new Digit4Listener());
		digitButton5.setOnClickListener(new Digit5Listener());
		digitButton6.setOnClickListener(new Digit6Listener());
		digitButton7.setOnClickListener(new Digit7Listener());
		digitButton8.setOnClickListener(new Digit8Listener());
		// Buttons 9 and 0 use anonymous listeners that behave like the named Digit listeners.
		digitButton9.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				enteredPasscode += "9";
				if (vibrateOnTouch) {
					Vibrator vibrator = (Vibrator) appContext
							.getApplicationContext().getSystemService(
									Context.VIBRATOR_SERVICE);
					vibrator.vibrate(20);
				}
				onPasscodeChanged(enteredPasscode);
				digitButton9.startAnimation(animation9);
			}
		});
		digitButton0.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				enteredPasscode += "0";
				if (vibrateOnTouch) {
					Vibrator vibrator = (Vibrator) appContext
							.getApplicationContext().getSystemService(
									Context.VIBRATOR_SERVICE);
					vibrator.vibrate(20);
				}
				onPasscodeChanged(enteredPasscode);
				digitButton0.startAnimation(animation0);
			}
		});

	}

	/**
	 * Handles button 1; the Digit2 to Digit8 listeners below differ only in the digit appended and
	 * the button animated.
	 */
	class Digit1Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			enteredPasscode += "1";
			if (vibrateOnTouch) {
				Vibrator vibrator = (Vibrator) appContext
						.getApplicationContext().getSystemService(
								Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);
			}
			onPasscodeChanged(enteredPasscode);
			digitButton1.startAnimation(animation1);
		}
	}

	class Digit2Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			enteredPasscode += "2";
			if (vibrateOnTouch) {
				Vibrator vibrator = (Vibrator) appContext
						.getApplicationContext().getSystemService(
								Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);

			}
			onPasscodeChanged(enteredPasscode);
			digitButton2.startAnimation(animation2);
		}
	}

	class Digit3Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			enteredPasscode += "3";
			if (vibrateOnTouch) {
				Vibrator vibrator = (Vibrator) appContext
						.getApplicationContext().getSystemService(
								Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);

			}
			onPasscodeChanged(enteredPasscode);
			digitButton3.startAnimation(animation3);
		}
	}

	class Digit4Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			enteredPasscode += "4";
			if (vibrateOnTouch) {
				Vibrator vibrator = (Vibrator) appContext
						.getApplicationContext().getSystemService(
								Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);

			}
			onPasscodeChanged(enteredPasscode);
			digitButton4.startAnimation(animation4);
		}
	}

	class Digit5Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			enteredPasscode += "5";
			if (vibrateOnTouch) {
				Vibrator vibrator = (Vibrator) appContext
						.getApplicationContext().getSystemService(
								Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);

			}
			onPasscodeChanged(enteredPasscode);
			digitButton5.startAnimation(animation5);
		}
	}

	class Digit6Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			enteredPasscode += "6";
			if (vibrateOnTouch) {
				Vibrator vibrator = (Vibrator) appContext
						.getApplicationContext().getSystemService(
								Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);

			}
			onPasscodeChanged(enteredPasscode);
			digitButton6.startAnimation(animation6);
		}
	}

	class Digit7Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			enteredPasscode += "7";
			if (vibrateOnTouch) {
				Vibrator vibrator = (Vibrator) appContext
						.getApplicationContext().getSystemService(
								Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);

			}
			onPasscodeChanged(enteredPasscode);
			digitButton7.startAnimation(animation7);
		}
	}

	class Digit8Listener implements OnClickListener {
		@Override
		public void onClick(View v) {
			enteredPasscode += "8";
			if (vibrateOnTouch) {
				Vibrator vibrator = (Vibrator) appContext
						.getApplicationContext().getSystemService(
								Context.VIBRATOR_SERVICE);
				vibrator.vibrate(20);

			}
			onPasscodeChanged(enteredPasscode);
			digitButton8.startAnimation(animation8);
		}
	}

	/**
	 * Frees the player as soon as a sound finishes, so no finished MediaPlayer stays held between
	 * unlocks.
	 */
	class SoundCompletionListener implements MediaPlayer.OnCompletionListener {
		@Override
		public void onCompletion(MediaPlayer mp) {
			releaseSound();
		}
	}
}
