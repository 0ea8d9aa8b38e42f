/*
 * Runs a full-screen keypad where the user sets or changes a numeric passcode, saved with the type
 * "Photo", over a blurred wallpaper with ten thumbnails from external storage. onCreate reads the
 * passcode length and mode from intent extras and the "pref" shared preferences, finds the views
 * and gives each digit button a click listener. Each click appends a digit to enteredPasscode and
 * calls handlePasscodeInput, which fills the dots and, once the full length is typed, runs a check
 * 300 ms later. The check is a small state machine kept in currentPasscode and firstPasscode:
 * verify the stored passcode if there is one, then take a new one, then confirm it before saving.
 * A wrong entry shakes the keypad, vibrates and clears the dots.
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
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;

import fifo.livelockscreen.transformation.BlurTransformation;
import fifo.livelockscreen.wallpaper.WallpaperResources;

import java.io.File;
import java.util.ArrayList;

/**
 * Turns off lint's API-level check for every call in this class.
 */
@SuppressLint("NewApi")
public class SetPhotoPasscodeActivity extends AppCompatActivity
{
	TextView digit0Label, digit1Label, digit2Label, digit3Label, digit4Label, digit5Label, digit6Label,
			digit7Label, digit8Label, digit9Label, enterPasscodeLabel;
	/**
	 * Only eight dot views exist, so passcodeLength must not exceed 8, or dotViews.get would go
	 * out of range.
	 */
	ImageView passDot1, passDot2, passDot3, passDot4, passDot5, passDot6, passDot7, passDot8,
			smallGearImage;
	ImageView mainImage0, mainImage1, mainImage2, mainImage3, mainImage4, mainImage5, mainImage6, mainImage7,
			mainImage8, mainImage9;
	RelativeLayout processLayout;
	/**
	 * Number of digits that triggers a check; set once in onCreate and read by every dot loop.
	 */
	Integer passcodeLength;
	/**
	 * Filled in onCreate in screen order, so index i is the dot for the (i+1)th typed digit.
	 */
	ArrayList<ImageView> dotViews = new ArrayList<ImageView>();
	/**
	 * enteredPasscode holds the digits typed so far. A non-empty currentPasscode is the stored
	 * passcode still to be verified; empty means the screen is taking a new one. firstPasscode
	 * holds the first new entry until it is confirmed, and is empty before that.
	 */
	String enteredPasscode, currentPasscode, firstPasscode;
	Typeface thinFont, lightFont, mediumFont;
	RelativeLayout digit0Button, digit1Button, digit2Button, digit3Button, digit4Button, digit5Button,
			digit6Button, digit7Button, digit8Button, digit9Button;
	Animation digit0Animation, digit1Animation, digit2Animation, digit3Animation, digit4Animation,
			digit5Animation, digit6Animation, digit7Animation, digit8Animation, digit9Animation;

	/**
	 * Flags set to "yes" when the matching intent extra is present; they are only ever compared
	 * against "".
	 */
	private String confirmMode = "", newPasscodeMode = "";
	ImageView bigGearImage;
	String[] photoPaths;

	// 10 images
	String[] imagePaths = new String[]{
			Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
					+ File.separator + "IMG0.jpeg",
			Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
					+ File.separator + "IMG1.jpeg",
			Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
					+ File.separator + "IMG2.jpeg",
			Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
					+ File.separator + "IMG3.jpeg",
			Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
					+ File.separator + "IMG4.jpeg",
			Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
					+ File.separator + "IMG5.jpeg",
			Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
					+ File.separator + "IMG6.jpeg",
			Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
					+ File.separator + "IMG7.jpeg",
			Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
					+ File.separator + "IMG8.jpeg",
			Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp"
					+ File.separator + "IMG9.jpeg",
	};

	/**
	 * imageViews is built in the same order as imagePaths, so IMGn.jpeg always lands in
	 * mainImagen.
	 */
	private void loadThumbnails()
	{
		ImageView[] imageViews = new ImageView[]{
				mainImage0,
				mainImage1, mainImage2, mainImage3, mainImage4, mainImage5, mainImage6, mainImage7,
				mainImage8, mainImage9
		};
		for (int i = 0; i < 10; i++)
		{
			// With both the disk and memory caches off, a file rewritten under the same name is
			// read again rather than served from a cache; the no_photo drawable fills the view
			// while the load runs.
			Glide.with(getApplicationContext()).
					load(imagePaths[i]).
					diskCacheStrategy(DiskCacheStrategy.NONE).
					skipMemoryCache(true).
					dontAnimate().
					placeholder(R.drawable.no_photo).
					into(imageViews[i]);
		}
	}


	/**
	 * apply() updates the in-memory preferences at once and writes to disk in the background, so a
	 * later getPreference call sees the new value straight away.
	 */
	private void savePreference(String key, String value)
	{
		SharedPreferences preferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * The default "0" doubles as the "nothing stored" marker: onCreate tests for it, and for its
	 * length of 1, to detect that no passcode is set.
	 */
	private String getPreference(String key)
	{
		SharedPreferences preferences = getSharedPreferences("pref", Context.MODE_PRIVATE);
		return preferences.getString(key, "0");
	}


	/**
	 * Called after every digit with the whole string typed so far; it redraws the dots and, at
	 * exactly passcodeLength digits, schedules the verify/set/confirm step.
	 */
	public void handlePasscodeInput(final String input)
	{
		// Every call refills dots 0 to length-1, so input "12" with length 4 fills dots 0 and 1.
		// The else branch runs only when more digits than passcodeLength were typed during the 300
		// ms wait, and it leaves the dots alone.
		for (int i = 0; i < input.length(); i++)
		{
			// fill all the dot views according to the number of digits typed
			if (input.length() <= passcodeLength)
				dotViews.get(i).setImageDrawable(ContextCompat.getDrawable(
						getApplicationContext(), R.drawable.pass_fill));

			else
			{
				// turn on clickable of all digits
				digit0Button.setClickable(true);
				digit1Button.setClickable(true);
				digit2Button.setClickable(true);
				digit3Button.setClickable(true);
				digit4Button.setClickable(true);
				digit5Button.setClickable(true);
				digit6Button.setClickable(true);
				digit7Button.setClickable(true);
				digit8Button.setClickable(true);
				digit9Button.setClickable(true);
			}
		}
		// Only the exact length schedules a check, so taps typed past it during the wait never
		// queue a second check. The Runnable uses the captured input, not the later
		// enteredPasscode.
		if (input.length() == passcodeLength)
		{
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					// Empty means there is nothing left to verify, either because no passcode was
					// stored or because it was just verified, so this branch takes a new passcode.
					if (currentPasscode.equalsIgnoreCase(""))
					{
						// The first full entry is only remembered. The next full entry reaches the
						// else branch and is compared with it.
						if (firstPasscode.equalsIgnoreCase(""))
						{
							// This is first time setting passcode
							firstPasscode = input;
							enterPasscodeLabel.setText("Confirm Passcode");
							enteredPasscode = "";

							for (int i = 0; i < passcodeLength; i++)
								dotViews.get(i).setImageDrawable(
										ContextCompat.getDrawable(
												getApplicationContext(),
												R.drawable.pass_border));
						}
						else
						{
							// On a match both keys are saved, and execution falls through to
							// finish() below.
							if (input.equalsIgnoreCase(firstPasscode))
							{
								// Confirm passcode correctly!
								// Save passcode in shared preference!
								savePreference("PasscodeValue", firstPasscode);
								savePreference("PasscodeType", "Photo");
							}
							else
							{
								// Confirm passcode incorrectly!
								enteredPasscode = "";
								// handle the shake animation
								Animation shake = AnimationUtils.loadAnimation(
										SetPhotoPasscodeActivity.this,
										R.anim.shake);
								findViewById(R.id.LayoutPasscode).startAnimation(
										shake);
								((Vibrator) getApplicationContext().getSystemService(
										Context.VIBRATOR_SERVICE)).vibrate(500);
								shake.setAnimationListener(new FirstShakeListener());
								// Returning skips finish(), so the screen stays on the confirm
								// step with firstPasscode kept; only the confirmation has to be
								// typed again.
								return;
							}
							finish();
						}

					}
					else
					{
						// Check if current entered passcode is correct
						if (currentPasscode.equalsIgnoreCase(input))
						{
							// Correct!
							if (confirmMode.equalsIgnoreCase(""))
							{
								// Clearing currentPasscode sends the next full entry to the
								// new-passcode branch above.
								enterPasscodeLabel.setText("Enter New Passcode");
								// let user set new passcode
								enteredPasscode = "";
								currentPasscode = "";

								for (int i = 0; i < passcodeLength; i++)
									dotViews.get(i).setImageDrawable(
											ContextCompat.getDrawable(
													getApplicationContext(),
													R.drawable.pass_border));
							}
							else
							{
								// let user set new passcode
								Intent in = new Intent(SetPhotoPasscodeActivity.this,
										NewPasscodeSettingActivity.class);
								startActivity(in);
								finish();
							}

						}
						else
						{
							// incorrect!!!
							enteredPasscode = "";
							// handle the shake animation
							Animation shake = AnimationUtils.loadAnimation(
									SetPhotoPasscodeActivity.this, R.anim.shake);
							findViewById(R.id.LayoutPasscode).startAnimation(shake);
							((Vibrator) getApplicationContext().getSystemService(
									Context.VIBRATOR_SERVICE)).vibrate(500);
							shake.setAnimationListener(new SecondShakeListener());
						}
					}
				}

				// Both listeners behave the same; the first follows a failed confirmation and the
				// second follows a failed check of the current passcode.
				class FirstShakeListener implements AnimationListener
				{
					@Override
					public void onAnimationStart(Animation animation)
					{
						// Clearing again when the shake starts drops any digits typed between the
						// mismatch and the start of the animation.
						enteredPasscode = "";
					}

					@Override
					public void onAnimationRepeat(Animation animation)
					{
					}

					@Override
					public void onAnimationEnd(Animation animation)
					{
						// reset passcode
						for (int i = enteredPasscode.length(); i < passcodeLength; i++)
							dotViews.get(i).setImageDrawable(
									ContextCompat.getDrawable(
											getApplicationContext(),
											R.drawable.pass_border));
					}
				}

				class SecondShakeListener implements AnimationListener
				{
					@Override
					public void onAnimationStart(Animation animation)
					{
						enteredPasscode = "";
					}

					@Override
					public void onAnimationRepeat(Animation animation)
					{
					}

					@Override
					public void onAnimationEnd(Animation animation)
					{
						// reset passcode
						for (int i = enteredPasscode.length(); i < passcodeLength; i++)
							dotViews.get(i).setImageDrawable(
									ContextCompat.getDrawable(
											getApplicationContext(),
											R.drawable.pass_border));
					}
				}
			}, 300);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Window features have to be requested before any content is set, so these calls come
		// before setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_set_photo_passcode);


		// get passcode length from intent
		if (getIntent().hasExtra("ChangePasscodeLenth"))
			passcodeLength = getIntent().getIntExtra("ChangePasscodeLenth", 4);
		else
		{
			// The unset default "0" has length 1 and gives 4; otherwise the stored passcode's
			// length is used, so "123456" gives 6.
			if (getPreference("PasscodeValue").length() == 1)
				passcodeLength = 4;
			else
				passcodeLength = getPreference("PasscodeValue").length();
		}

		// Only whether these extras are present matters; their values are never read.
		if (getIntent().hasExtra("Confirm"))
			confirmMode = "yes";

		if (getIntent().hasExtra("NewPasscode"))
			newPasscodeMode = "yes";

		photoPaths = getIntent().getStringArrayExtra("Path");

		// Both start empty so the equalsIgnoreCase checks and the += appends never work on null.
		firstPasscode = "";
		enteredPasscode = "";

		// animation
		digit0Animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);
		digit1Animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);
		digit2Animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);
		digit3Animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);
		digit4Animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);
		digit5Animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);
		digit6Animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);
		digit7Animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);
		digit8Animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);
		digit9Animation = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);

		// load wallpaper
		ImageView passBg = (ImageView) findViewById(R.id.PasscodeImageBlur);
		// "false" loads the gallery image from the path stored under WallpaperGalleryBlur. Any
		// other value is parsed as an index into WallpaperResources.wallpaperIds, so the default
		// "0" picks the first entry. Both loads pass 25 to BlurTransformation.
		if (getPreference("Wallpaper").equalsIgnoreCase("false"))
		{
			// Load from gallery
			Glide.with(getApplicationContext())
					.load(new File(getPreference("WallpaperGalleryBlur")))
					.bitmapTransform(new Transformation[]{new BlurTransformation(getApplicationContext(), 25)})
					.dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(passBg);
		}
		else
		{
			// Load from internal
			Glide.with(getApplicationContext())
					.load(WallpaperResources.wallpaperIds
							[Integer.parseInt(getPreference("Wallpaper"))])
					.bitmapTransform(new Transformation[]{new BlurTransformation(getApplicationContext(), 25)})
					.dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(passBg);
		}

		// font face
		thinFont = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
		mediumFont = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
		lightFont = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");

		// layout
		digit1Button = (RelativeLayout) findViewById(R.id.BtnPasscode1);
		digit2Button = (RelativeLayout) findViewById(R.id.BtnPasscode2);
		digit3Button = (RelativeLayout) findViewById(R.id.BtnPasscode3);
		digit4Button = (RelativeLayout) findViewById(R.id.BtnPasscode4);
		digit5Button = (RelativeLayout) findViewById(R.id.BtnPasscode5);
		digit6Button = (RelativeLayout) findViewById(R.id.BtnPasscode6);
		digit7Button = (RelativeLayout) findViewById(R.id.BtnPasscode7);
		digit8Button = (RelativeLayout) findViewById(R.id.BtnPasscode8);
		digit9Button = (RelativeLayout) findViewById(R.id.BtnPasscode9);
		digit0Button = (RelativeLayout) findViewById(R.id.BtnPasscode0);

		digit1Label = (TextView) findViewById(R.id.TxtPasscode1);
		digit2Label = (TextView) findViewById(R.id.TxtPasscode2);
		digit3Label = (TextView) findViewById(R.id.TxtPasscode3);
		digit4Label = (TextView) findViewById(R.id.TxtPasscode4);
		digit5Label = (TextView) findViewById(R.id.TxtPasscode5);
		digit6Label = (TextView) findViewById(R.id.TxtPasscode6);
		digit7Label = (TextView) findViewById(R.id.TxtPasscode7);
		digit8Label = (TextView) findViewById(R.id.TxtPasscode8);
		digit9Label = (TextView) findViewById(R.id.TxtPasscode9);
		digit0Label = (TextView) findViewById(R.id.TxtPasscode0);

		enterPasscodeLabel = (TextView) findViewById(R.id.TxtEnterPasscode);

		passDot1 = (ImageView) findViewById(R.id.PassDot1);
		passDot2 = (ImageView) findViewById(R.id.PassDot2);
		passDot3 = (ImageView) findViewById(R.id.PassDot3);
		passDot4 = (ImageView) findViewById(R.id.PassDot4);
		passDot5 = (ImageView) findViewById(R.id.PassDot5);
		passDot6 = (ImageView) findViewById(R.id.PassDot6);
		passDot7 = (ImageView) findViewById(R.id.PassDot7);
		passDot8 = (ImageView) findViewById(R.id.PassDot8);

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
		bigGearImage = (ImageView) findViewById(R.id.bigGear);
		smallGearImage = (ImageView) findViewById(R.id.smallGear);


		// set font face
		digit1Label.setTypeface(thinFont);
		digit2Label.setTypeface(thinFont);
		digit3Label.setTypeface(thinFont);
		digit4Label.setTypeface(thinFont);
		digit5Label.setTypeface(thinFont);
		digit6Label.setTypeface(thinFont);
		digit7Label.setTypeface(thinFont);
		digit8Label.setTypeface(thinFont);
		digit9Label.setTypeface(thinFont);
		digit0Label.setTypeface(thinFont);

		enterPasscodeLabel.setTypeface(lightFont);


		// A stored passcode must be verified first unless the NewPasscode extra was sent, which
		// skips straight to setting one.
		if (newPasscodeMode.equalsIgnoreCase("")
				&& !getPreference("PasscodeValue").equalsIgnoreCase("0"))
		{
			// ask for current passcode first
			enterPasscodeLabel.setText("Enter Current Passcode");
			currentPasscode = getPreference("PasscodeValue");
		}
		else
		{
			enterPasscodeLabel.setText("Enter Passcode");
			currentPasscode = "";
		}

		// Only the first passcodeLength dots are made visible; the rest keep their visibility from
		// the layout.
		for (int i = 0; i < passcodeLength; i++)
			dotViews.get(i).setVisibility(View.VISIBLE);


		// This must run after the mainImage fields are looked up above, since loadThumbnails hands
		// those views to Glide.
		loadThumbnails();

		// handle on click digit
		digit1Button.setOnClickListener(new Digit1ClickListener());
		digit2Button.setOnClickListener(new Digit2ClickListener());
		digit3Button.setOnClickListener(new Digit3ClickListener());
		digit4Button.setOnClickListener(new Digit4ClickListener());
		digit5Button.setOnClickListener(new Digit5ClickListener());
		digit6Button.setOnClickListener(new Digit6ClickListener());
		digit7Button.setOnClickListener(new Digit7ClickListener());
		digit8Button.setOnClickListener(new Digit8ClickListener());
		digit9Button.setOnClickListener(new Digit9ClickListener());
		// Zero uses an anonymous listener but follows the same steps as the named ones below.
		digit0Button.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				enteredPasscode += "0";
				handlePasscodeInput(enteredPasscode);
				digit0Button.startAnimation(digit0Animation);
			}
		});
	}

	/**
	 * Every digit listener works the same way: append its digit, run the check logic on the new
	 * string, then play that button's jump animation.
	 */
	class Digit1ClickListener implements android.view.View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			enteredPasscode += "1";
			handlePasscodeInput(enteredPasscode);
			digit1Button.startAnimation(digit1Animation);
		}
	}

	class Digit2ClickListener implements android.view.View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			enteredPasscode += "2";
			handlePasscodeInput(enteredPasscode);
			digit2Button.startAnimation(digit2Animation);
		}
	}

	class Digit3ClickListener implements android.view.View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			enteredPasscode += "3";
			handlePasscodeInput(enteredPasscode);
			digit3Button.startAnimation(digit3Animation);
		}
	}

	class Digit4ClickListener implements android.view.View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			enteredPasscode += "4";
			handlePasscodeInput(enteredPasscode);
			digit4Button.startAnimation(digit4Animation);
		}
	}

	class Digit5ClickListener implements android.view.View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			enteredPasscode += "5";
			handlePasscodeInput(enteredPasscode);
			digit5Button.startAnimation(digit5Animation);
		}
	}

	class Digit6ClickListener implements android.view.View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			enteredPasscode += "6";
			handlePasscodeInput(enteredPasscode);
			digit6Button.startAnimation(digit6Animation);
		}
	}

	class Digit7ClickListener implements android.view.View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			enteredPasscode += "7";
			handlePasscodeInput(enteredPasscode);
			digit7Button.startAnimation(digit7Animation);
		}
	}

	class Digit8ClickListener implements android.view.View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			enteredPasscode += "8";
			handlePasscodeInput(enteredPasscode);
			digit8Button.startAnimation(digit8Animation);
		}
	}

	/**
	 * Last of the digit listeners; it differs from the others only in the digit it appends.
	 */
	class Digit9ClickListener implements android.view.View.OnClickListener
	{
		@Override
		public void onClick(View v)
		{
			enteredPasscode += "9";
			handlePasscodeInput(enteredPasscode);
			digit9Button.startAnimation(digit9Animation);
		}
	}
}
