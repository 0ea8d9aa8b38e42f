/*
 * Runs a full-screen number keypad where a passcode of passcodeLength digits is set, confirmed or
 * checked. Each key shows a photo read from a temp folder, and a blurred wallpaper sits behind the
 * keypad. Every key tap adds its digit to enteredPasscode and calls onPasscodeInput, which fills
 * one dot per digit; once the entry reaches full length, it checks the entry 300 ms later. The
 * check steps through oldPasscode, firstEntry and confirmFlag: any stored current passcode must be
 * matched first, then a new one is typed twice and saved to the "pref" SharedPreferences file.
 * onCreate must run first, because it sets passcodeLength, the mode fields and every view the
 * listeners touch.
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

@SuppressLint("NewApi") public class StarSetPhotoStarPasscodeActivity extends AppCompatActivity {

	Typeface thinTypeface, lightTypeface, mediumTypeface;
	Animation button1Anim, button2Anim, button3Anim,
	button4Anim, button5Anim, button6Anim, button7Anim,
	button8Anim, button9Anim, button0Anim;
	TextView digitText1, digitText2, digitText3, digitText4, digitText5, digitText6, digitText7, digitText8, digitText9, digitText0, promptText;
	ImageView passDot1, passDot2, passDot3, passDot4, passDot5, passDot6, passDot7, passDot8;
	RelativeLayout keypadButton1, keypadButton2, keypadButton3,
	keypadButton4, keypadButton5, keypadButton6, keypadButton7,
	keypadButton8, keypadButton9, keypadButton0, processLayout;
	ImageView mainImage0, mainImage1, mainImage2, mainImage3, mainImage4, mainImage5, mainImage6, mainImage7,
	mainImage8, mainImage9, bigGear, smallGear;
	/**
	 * firstEntry holds the first typing of a new passcode, and is empty until one has been taken.
	 * enteredPasscode is the digits typed so far. oldPasscode is the stored passcode still to be
	 * matched, and is empty once there is none to check.
	 */
	String firstEntry, enteredPasscode, oldPasscode, selectedPaths[];

	/**
	 * Number of digits in a passcode; it also decides how many dots are shown. It must be at most
	 * 8, the number of dots in passDotViews, or the dot loops index past the list.
	 */
	Integer passcodeLength;
	/**
	 * Set to "yes" by onCreate when the intent carries the matching extra; the code only tests
	 * whether each is still empty.
	 */
	private String confirmFlag = "", newPasscodeFlag = "";

	/**
	 * One temp photo per digit: index i is the picture shown on key i, so IMG3.jpeg appears on key
	 * 3.
	 */
	String[] tempImagePaths = {Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG0.jpeg",
			Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG1.jpeg",
			Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG2.jpeg",
			Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG3.jpeg",
			Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG4.jpeg",
			Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG5.jpeg",
			Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG6.jpeg",
			Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG7.jpeg",
			Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG8.jpeg",
			Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG9.jpeg"};

	/**
	 * Filled in onCreate in order PassDot1..PassDot8, so digit position i maps to
	 * passDotViews.get(i).
	 */
	ArrayList<ImageView> passDotViews = new ArrayList<>();

	//========================================================================================================= Methods

	class Digit1ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// Each digit listener follows the same order: add the digit, update dots and possibly
			// post the check, then play that key's jump animation. Key 0 uses an anonymous
			// listener that does the same.
			enteredPasscode += "1";
			onPasscodeInput(enteredPasscode);
			keypadButton1.startAnimation(button1Anim);
		}
	}
	class Digit2ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			enteredPasscode += "2";
			onPasscodeInput(enteredPasscode);
			keypadButton2.startAnimation(button2Anim);
		}
	}
	class Digit3ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			enteredPasscode += "3";
			onPasscodeInput(enteredPasscode);
			keypadButton3.startAnimation(button3Anim);
		}
	}
	class Digit4ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			enteredPasscode += "4";
			onPasscodeInput(enteredPasscode);
			keypadButton4.startAnimation(button4Anim);
		}
	}
	class Digit5ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			enteredPasscode += "5";
			onPasscodeInput(enteredPasscode);
			keypadButton5.startAnimation(button5Anim);
		}
	}
	class Digit6ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			enteredPasscode += "6";
			onPasscodeInput(enteredPasscode);
			keypadButton6.startAnimation(button6Anim);
		}
	}
	class Digit7ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			enteredPasscode += "7";
			onPasscodeInput(enteredPasscode);
			keypadButton7.startAnimation(button7Anim);
		}
	}
	class Digit8ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			enteredPasscode += "8";
			onPasscodeInput(enteredPasscode);
			keypadButton8.startAnimation(button8Anim);
		}
	}
	class Digit9ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			enteredPasscode += "9";
			onPasscodeInput(enteredPasscode);
			keypadButton9.startAnimation(button9Anim);
		}
	}

	private void loadMainImages() {
		
		// The array copies the current field values, so this method gives nulls to Glide unless it
		// runs after onCreate has bound mainImage0..mainImage9.
		ImageView main[] = {
			mainImage0,mainImage1,mainImage2,mainImage3,mainImage4,mainImage5,mainImage6,mainImage7,mainImage8,mainImage9
		};

		for (int i = 0; i < 10; i++) {
			// Both caches are skipped, so a photo rewritten at the same path is read again rather
			// than served stale. no_photo is shown until the file loads.
			Glide.with(getApplicationContext())
			.load(tempImagePaths[i])
			.diskCacheStrategy(DiskCacheStrategy.NONE) // Disk Caching Strategy
			.skipMemoryCache(true) // Skip Memory Cache
			.dontAnimate()
			.placeholder(R.drawable.no_photo)
			.into(main[i]);
		}
	}

	private void savePreference(String key, String value) {
		// Both helpers read and write the same "pref" file.
		SharedPreferences sp = getSharedPreferences("pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(key, value);
		editor.apply();
	}

	/**
	 * Returns "0" when the key is absent. Callers treat a "0" PasscodeValue as no passcode stored,
	 * and a "0" Wallpaper as index 0.
	 */
	private String getPreference(String key) {
		SharedPreferences sp = getSharedPreferences("pref", Context.MODE_PRIVATE);
		return sp.getString(key, "0");
	}

	public void onPasscodeInput(final String passcode){

		// Runs once per typed digit. With passcodeLength 4 and passcode "12", dots 0 and 1 get the
		// filled image.
		for (int i = 0; i < passcode.length(); i++){

			// The test is on the whole string length, not on i, so a fifth tap while the check is
			// pending (length 5 > 4) fills no dot. That keeps get(i) within the shown dots and
			// instead takes the branch that marks every key clickable.
			if (passcode.length() <= passcodeLength)
				passDotViews.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_fill));
			else {
				keypadButton1.setClickable(true);
				keypadButton2.setClickable(true);
				keypadButton3.setClickable(true);
				keypadButton4.setClickable(true);
				keypadButton5.setClickable(true);
				keypadButton6.setClickable(true);
				keypadButton7.setClickable(true);
				keypadButton8.setClickable(true);
				keypadButton9.setClickable(true);
				keypadButton0.setClickable(true);
			}
		}

		// The check waits 300 ms so the last dot shows filled before the dots reset. Taps during
		// that delay lengthen the string past passcodeLength but post no check of their own; the
		// pending check resets the entry.
		if (passcode.length() == passcodeLength) {
			
			// Created on the main thread inside a click, so run() executes on the main thread and
			// may touch views. It uses the final passcode captured when posted, not later changes
			// to enteredPasscode.
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					
					// An empty oldPasscode means set-up mode: no stored passcode, the NewPasscode
					// extra was given, or the current passcode was already matched.
					if (StarSetPhotoStarPasscodeActivity.this.oldPasscode.equalsIgnoreCase("")) {
						
						// First full entry: keep it, ask for confirmation and clear the dots.
						// Example: typing 1234 sets firstEntry "1234", and typing 1234 again
						// reaches the save branch.
						if (firstEntry.equalsIgnoreCase("")) {
							firstEntry = passcode;
							promptText.setText("Confirm Passcode");
							enteredPasscode = "";
							for (int i=0; i < passcodeLength; i++)
								passDotViews.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
							return;
						}
						else if (!passcode.equalsIgnoreCase(firstEntry)) {
							
							// Second entry differs from the first; firstEntry is kept, so the next
							// full entry is compared with it again.
							enteredPasscode = "";
							
							Animation shake = AnimationUtils.loadAnimation(StarSetPhotoStarPasscodeActivity.this, R.anim.shake);
							findViewById(R.id.LayoutPasscode).startAnimation(shake);
							Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
							v.vibrate(500);
							
							shake.setAnimationListener(new WrongFirstEntryListener());
							return;
						}
						else {
							// Confirmed: store the passcode and its type, then fall through to
							// finish().
							savePreference("PasscodeValue", firstEntry);
							savePreference("PasscodeType", "PhotoStar");

						}
					}
					else
						if (!StarSetPhotoStarPasscodeActivity.this.oldPasscode.equalsIgnoreCase(passcode)) {
							
							enteredPasscode = "";
							
							Animation shake = AnimationUtils.loadAnimation(StarSetPhotoStarPasscodeActivity.this, R.anim.shake);
							findViewById(R.id.LayoutPasscode).startAnimation(shake);
							Vibrator v = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);
							v.vibrate(500);
							
							shake.setAnimationListener(new WrongOldPasscodeListener());
							return;
						}
						else if (confirmFlag.equalsIgnoreCase("")){
							promptText.setText("Enter New Passcode");
							enteredPasscode = "";
							oldPasscode = "";
							for (int i=0; i < passcodeLength; i++)
								passDotViews.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
							return;
						} else {
							// With the Confirm extra, a matched current passcode opens
							// NewPasscodeSettingActivity; finish() then closes this screen.
							StarSetPhotoStarPasscodeActivity.this.startActivity(new Intent(StarSetPhotoStarPasscodeActivity.this, NewPasscodeSettingActivity.class));
							
						}
					// Reached only after a saved passcode or the NewPasscodeSettingActivity
					// launch. Every other branch returns and keeps the screen open.
					finish();
				}
				
				// Clears the entry again when the shake starts, and when it ends resets only the
				// dots from the current entry length up. Digits tapped during the shake keep their
				// filled dots.
				class WrongFirstEntryListener implements Animation.AnimationListener {

					@Override
					public void onAnimationEnd(Animation arg0) {
						for (int i=enteredPasscode.length(); i < passcodeLength; i++)
							passDotViews.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {}

					@Override
					public void onAnimationStart(Animation arg0) {
						enteredPasscode = "";
					}
					
				}
				
				// Same reset as WrongFirstEntryListener, used when the current passcode was typed
				// wrong.
				class WrongOldPasscodeListener implements Animation.AnimationListener {

					@Override
					public void onAnimationEnd(Animation arg0) {
						for (int i=enteredPasscode.length(); i < passcodeLength; i++)
							passDotViews.get(i).setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), R.drawable.pass_border));
					}

					@Override
					public void onAnimationRepeat(Animation arg0) {}

					@Override
					public void onAnimationStart(Animation arg0) {
						enteredPasscode = "";
					}
					
				}
			}, 300);
		}
	}

	//========================================================================================================= onCreate

	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
 		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_set_star_photo_passcode);

		// The extra key must match the sender's spelling exactly; if absent, length comes from the
		// stored passcode.
		if (getIntent().hasExtra("ChangePasscodeLenth"))
			passcodeLength = getIntent().getIntExtra("ChangePasscodeLenth", 4);       
		else
			passcodeLength = getPreference("PasscodeValue").length() == 1 ? 4 : getPreference("PasscodeValue").length();
		if (getIntent().hasExtra("Confirm"))
			confirmFlag = "yes";
		if (getIntent().hasExtra("NewPasscode"))
			newPasscodeFlag = "yes";

		selectedPaths = getIntent().getStringArrayExtra("Path");
		firstEntry = "";
		enteredPasscode = "";
		
		ImageView image = (ImageView) findViewById(R.id.PasscodeImageBlur);

		button0Anim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);
		button1Anim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);
		button2Anim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);
		button3Anim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);
		button4Anim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);
		button5Anim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);
		button6Anim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);
		button7Anim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);
		button8Anim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);
		button9Anim = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.anim_jump);

		// "false" means the user picked a gallery image, whose blurred file path is stored. Any
		// other value is parsed as an index into WallpaperResources.wallpaperIds, so it must be a
		// number in range. Both paths blur with radius 25.
		if (getPreference("Wallpaper").equalsIgnoreCase("false")) {
			Glide.with(getApplicationContext())
			.load(new File(getPreference("WallpaperGalleryBlur")))
			.bitmapTransform(new BlurTransformation(getApplicationContext(), 25))
			.dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE) // Disk Caching Strategy
			.skipMemoryCache(true) // Skip Memory Cache
			.into(image);
		}
		else {
			Glide.with(getApplicationContext())
			.load(WallpaperResources.wallpaperIds[Integer.parseInt(getPreference("Wallpaper"))])
			.bitmapTransform(new BlurTransformation(getApplicationContext(), 25))
			.dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE) // Disk Caching Strategy
			.skipMemoryCache(true) // Skip Memory Cache
			.into(image);
		}

		thinTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
		mediumTypeface = Typeface.createFromAsset(getAssets(),
				"Roboto-Medium.ttf");
		lightTypeface = Typeface.createFromAsset(getAssets(),
				"Roboto-Light.ttf");

		keypadButton1 = (RelativeLayout) findViewById(R.id.BtnPasscode1);
		keypadButton2 = (RelativeLayout) findViewById(R.id.BtnPasscode2);
		keypadButton3 = (RelativeLayout) findViewById(R.id.BtnPasscode3);
		keypadButton4 = (RelativeLayout) findViewById(R.id.BtnPasscode4);
		keypadButton5 = (RelativeLayout) findViewById(R.id.BtnPasscode5);
		keypadButton6 = (RelativeLayout) findViewById(R.id.BtnPasscode6);
		keypadButton7 = (RelativeLayout) findViewById(R.id.BtnPasscode7);
		keypadButton8 = (RelativeLayout) findViewById(R.id.BtnPasscode8);
		keypadButton9 = (RelativeLayout) findViewById(R.id.BtnPasscode9);
		keypadButton0 = (RelativeLayout) findViewById(R.id.BtnPasscode0);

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
		promptText = (TextView) findViewById(R.id.TxtEnterPasscode);

		passDot1 = (ImageView) findViewById(R.id.PassDot1);
		passDot2 = (ImageView) findViewById(R.id.PassDot2);
		passDot3 = (ImageView) findViewById(R.id.PassDot3);
		passDot4 = (ImageView) findViewById(R.id.PassDot4);
		passDot5 = (ImageView) findViewById(R.id.PassDot5);
		passDot6 = (ImageView) findViewById(R.id.PassDot6);
		passDot7 = (ImageView) findViewById(R.id.PassDot7);
		passDot8 = (ImageView) findViewById(R.id.PassDot8);

		passDotViews.add(passDot1);
		passDotViews.add(passDot2);
		passDotViews.add(passDot3);
		passDotViews.add(passDot4);
		passDotViews.add(passDot5);
		passDotViews.add(passDot6);
		passDotViews.add(passDot7);
		passDotViews.add(passDot8);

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

		digitText1.setTypeface(thinTypeface);
		digitText2.setTypeface(thinTypeface);
		digitText3.setTypeface(thinTypeface);
		digitText4.setTypeface(thinTypeface);
		digitText5.setTypeface(thinTypeface);
		digitText6.setTypeface(thinTypeface);
		digitText7.setTypeface(thinTypeface);
		digitText8.setTypeface(thinTypeface);
		digitText9.setTypeface(thinTypeface);
		digitText0.setTypeface(thinTypeface);
		promptText.setTypeface(lightTypeface);


		// Check mode only when the NewPasscode extra is absent and a passcode is stored. Otherwise
		// the screen starts straight in set-up mode.
		if (newPasscodeFlag.equalsIgnoreCase("") && !getPreference("PasscodeValue").equalsIgnoreCase("0")) {
			promptText.setText("Enter Current Passcode");
			oldPasscode = getPreference("PasscodeValue");
		}
		else {
			oldPasscode = "";
			promptText.setText("Enter Passcode");
		}

		// Only the first passcodeLength dots are made visible; the rest keep their layout
		// visibility.
		for (int i = 0; i < passcodeLength; i++) {
			passDotViews.get(i).setVisibility(View.VISIBLE);
		}

                // Runs here because the mainImage fields were bound above, which loadMainImages
                // relies on.
                loadMainImages();

		keypadButton1.setOnClickListener(new Digit1ClickListener());
		keypadButton2.setOnClickListener(new Digit2ClickListener());
		keypadButton3.setOnClickListener(new Digit3ClickListener());
		keypadButton4.setOnClickListener(new Digit4ClickListener());
		keypadButton5.setOnClickListener(new Digit5ClickListener());
		keypadButton6.setOnClickListener(new Digit6ClickListener());
		keypadButton7.setOnClickListener(new Digit7ClickListener());
		keypadButton8.setOnClickListener(new Digit8ClickListener());
		keypadButton9.setOnClickListener(new Digit9ClickListener());


		// Key 0 follows the same three steps as Digit1ClickListener..Digit9ClickListener.
		keypadButton0.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				enteredPasscode += "0";
				onPasscodeInput(enteredPasscode);
				keypadButton0.startAnimation(button0Anim);
			}
		});
	}
}
