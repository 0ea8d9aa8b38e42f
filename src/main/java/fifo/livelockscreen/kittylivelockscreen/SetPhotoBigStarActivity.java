/*
 * Lets the user attach a gallery photo to each of ten numbered buttons, then commit a photo-based
 * passcode type. onCreate builds one gallery theme and function configuration and shows the ten
 * stored slot photos over a blurred copy of the current wallpaper. It also wires every button. A
 * button press re-initialises the gallery library with that shared configuration and opens it with
 * the slot's request code. The shared resultCallback maps the returned code back to a slot, shows
 * the chosen photo and copies it to that slot's file in photoPaths. The done button either starts
 * SetPhotoBigStarPasscodeActivity or records the type in preferences, and finishes in both cases.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.support.v4.content.ContextCompat;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.io.FileUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import fifo.livelockscreen.gellery_action.GlideImageLoader;
import fifo.livelockscreen.gellery_action.GlidePauseOnScrollListener;
import fifo.livelockscreen.transformation.BlurTransformation;
import fifo.livelockscreen.wallpaper.WallpaperResources;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The class-wide lint suppression hides every API-level warning in this activity, so a call added
 * here that needs a newer platform than the minimum will not be flagged.
 */
@SuppressLint("NewApi")
public class SetPhotoBigStarActivity extends AppCompatActivity {
    /**
     * Request codes that tag each gallery open with its slot. Slot n uses (n+1)*1000, set in
     * onCreate, so requestCode3 is 4000. They are boxed Integers, so the == tests in
     * resultCallback unbox them against the int argument. The values must stay distinct, or two
     * slots would fall into the first matching branch.
     */
    Integer requestCode0, requestCode1, requestCode2, requestCode3, requestCode4, requestCode5, requestCode6, requestCode7, requestCode8, requestCode9;
    Typeface typefaceThin, typefaceLight, mediumTypeface;
    /**
     * passcodeButtonN opens the gallery for slot N, whose preview is mainImageN and whose stored
     * file is photoPaths[N]; doneLayout commits the choice.
     */
    RelativeLayout passcodeButton1, passcodeButton2, passcodeButton3, passcodeButton4,
            passcodeButton5, passcodeButton6, passcodeButton7, passcodeButton8, passcodeButton9,
            passcodeButton0, doneLayout, processLayout;
    /**
     * Labels on the ten buttons; onCreate gives each the thin typeface.
     */
    TextView passcodeLabel1, passcodeLabel2, passcodeLabel3, passcodeLabel4,
            passcodeLabel5, passcodeLabel6, passcodeLabel7, passcodeLabel8, passcodeLabel9, passcodeLabel0;
    /**
     * The ten slot previews: onCreate fills them from photoPaths, and resultCallback refreshes one
     * after each pick.
     */
    ImageView mainImage0,mainImage1, mainImage2, mainImage3, mainImage4, mainImage5, mainImage6, mainImage7, mainImage8, mainImage9,
            bigGear, smallGear;
    /**
     * One animation instance per button, each loaded from the same jump resource, so two buttons
     * pressed in quick succession do not share one animation's running state.
     */
    Animation pressAnim0,pressAnim1, pressAnim2, pressAnim3, pressAnim4,
            pressAnim5, pressAnim6, pressAnim7, pressAnim8, pressAnim9;
    GlidePauseOnScrollListener scrollListener;
    /**
     * Built once in onCreate and handed to every CoreConfig that a button press creates.
     */
    FunctionConfig functionConfig;
    /**
     * Built once in onCreate from the app background drawable and colours, and reused by every
     * gallery open.
     */
    ThemeConfig themeConfig;
    /**
     * Glide-based loader passed into each CoreConfig built on a button press.
     */
    ImageLoader imageLoader;
    /**
     * Rebuilt on every button press and passed to GalleryFinal.init just before the gallery opens;
     * only the most recent one is kept.
     */
    CoreConfig gallerySession;
    /**
     * Holds a copy of the latest result list from the gallery and is cleared before each fill;
     * only its first entry is read. It is created in onCreate, which must run before any result
     * can arrive.
     */
    private List<PhotoInfo> selectedPhotos;
    /**
     * One callback shared by all ten slots; the request code handed back with the result tells it
     * which slot the pick belongs to.
     */
    private GalleryFinal.OnHanlderResultCallback resultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> photos) {
            // A null list is ignored with no toast, and selectedPhotos keeps its previous content.
            if (photos != null) {
                selectedPhotos.clear();
                selectedPhotos.addAll(photos);
                // The chain tests each request code in turn. For example, a pick opened by button
                // 4 returns 5000, matches requestCode4, and updates mainImage4 and photoPaths[4].
                // Only the first photo of the list is used in every branch.
                if (requestCode == requestCode0) {
                    // Loads the gallery's own file path for the preview, showing no_photo until it
                    // is decoded.
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(mainImage0);
                    // A failed store is reported to the user. The slot still shows the new photo,
                    // but photoPaths[0] keeps its old content, so preview and stored file can differ
                    // until the next pick.
                    try {
                        // Copies the picked file to IMG0.jpeg, the file onCreate loads into this
                        // slot the next time the screen opens.
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[0]));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }
                else if (requestCode == requestCode1) {
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(mainImage1);
                    try {
                        // The target here is IMG1.jpeg; the source stays wherever the gallery
                        // reported it.
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[1]));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }
                else if (requestCode == requestCode2) {
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(mainImage2);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[2]));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }
                else if (requestCode == requestCode3) {
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(mainImage3);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[3]));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }
                else if (requestCode == requestCode4) {
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(mainImage4);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[4]));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }
                else if (requestCode == requestCode5) {
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(mainImage5);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[5]));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }
                else if (requestCode == requestCode6) {
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(mainImage6);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[6]));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }
                else if (requestCode == requestCode7) {
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(mainImage7);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[7]));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }
                else if (requestCode == requestCode8) {
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(mainImage8);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[8]));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }
                else if (requestCode == requestCode9) {
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(mainImage9);
                    try {
                        // The target here is IMG9.jpeg, the last entry of photoPaths.
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[9]));
                    } catch (IOException e1) {
                        e1.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }
                else {
                    // Reached when the returned code matches none of the ten, for example any
                    // value outside the 1000 to 10000 steps. Nothing is loaded or copied, although
                    // selectedPhotos has already been replaced by then.
                    Toast.makeText(getApplicationContext(), "No photo selected", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * One fixed file per slot, where index n maps to IMGn.jpeg inside the dot-prefixed
     * .lockscreentemp folder at the external storage root. The paths are built when the activity
     * object is constructed, before onCreate. These files are both the preview source in onCreate
     * and the copy target in resultCallback, so renaming one entry breaks the link between the
     * two.
     */
    String[] photoPaths = {Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG0.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG1.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG2.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG3.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG4.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG5.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG6.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG7.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG8.jpeg",
            Environment.getExternalStorageDirectory()+File.separator+".lockscreentemp"+File.separator+"IMG9.jpeg"};

    /**
     * Reads from the private "pref" file that writePreference also uses. A missing key yields "0",
     * which callers treat as a real value: an unset Wallpaper becomes index 0, and an unset
     * PasscodeType counts as no passcode chosen.
     */
    private String readPreference(String Key) {
        SharedPreferences pref = getSharedPreferences("pref", Activity.MODE_PRIVATE);
        return pref.getString(Key, "0");
    }

    /**
     * Writes one string to the same "pref" file. apply() updates the in-memory values at once and
     * writes to disk in the background, so an immediate readPreference already sees the new value.
     */
    private void writePreference(String Key, String Value) {
        SharedPreferences pref = getSharedPreferences("pref", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(Key, Value);
        editor.apply();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window; the flag is set before the content view is
        // inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_set_big_star_photo);



        // Slot n gets (n+1)*1000, so slot 0 is 1000 and slot 9 is 10000. These must be assigned
        // before any click listener can run, since every open passes one of them.
        requestCode0 = 1000;
        requestCode1 = 2000;
        requestCode2 = 3000;
        requestCode3 = 4000;
        requestCode4 = 5000;
        requestCode5 = 6000;
        requestCode6 = 7000;
        requestCode7 = 8000;
        requestCode8 = 9000;
        requestCode9 = 10000;

        // Theme and function settings built here are reused by every button press rather than
        // rebuilt per open.
        themeConfig = new ThemeConfig.Builder()
                .a(ContextCompat.getDrawable(getApplicationContext(), R.drawable.background_app))
                .b(ContextCompat.getDrawable(getApplicationContext(), R.drawable.background_app))
                .a(ContextCompat.getColor(getApplicationContext(), R.color.transpent))
                .e(ContextCompat.getColor(getApplicationContext(), R.color.transpent))
                .b(ContextCompat.getColor(getApplicationContext(), R.color.transpent))
                .a(ContextCompat.getColor(getApplicationContext(), R.color.white))
                .h(ContextCompat.getColor(getApplicationContext(), R.color.transpent))
                .c(Color.BLACK)
                .build();
        imageLoader = new GlideImageLoader();
        scrollListener = new GlidePauseOnScrollListener(false , true);
        functionConfig = new FunctionConfig.Builder()
                .d(false)
                .a(true)
                .b(true)
                .c(true)
                .h(true)
                .f(false)
                .e(false)
                .g(false)
                .build();

        // Created before any listener is attached, because resultCallback clears and refills this
        // list on every pick.
        selectedPhotos = new ArrayList<>();

        pressAnim0 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);
        pressAnim1 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);
        pressAnim2 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);
        pressAnim3 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);
        pressAnim4 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);
        pressAnim5 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);
        pressAnim6 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);
        pressAnim7 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);
        pressAnim8 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);
        pressAnim9 = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.anim_jump);

        // Background behind the slots: the current lock-screen wallpaper, blurred with radius 25.
        // Caches are skipped, so a replaced wallpaper file is read afresh each time.
        ImageView imageBlur = (ImageView) findViewById(R.id.PasscodeImageBlur);
        // "false" means the wallpaper came from the gallery, and its stored file path is blurred.
        // Any other value is read as an index into WallpaperResources.wallpaperIds.
        if (readPreference("Wallpaper").equalsIgnoreCase("false")) {
            Glide.with(getApplicationContext())
                    .load(new File(readPreference("WallpaperGalleryBlur")))
                    .bitmapTransform(new BlurTransformation(getApplicationContext(), 25))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageBlur);
        }
        else {
            // Integer.parseInt throws NumberFormatException for a stored value that is neither
            // "false" nor a number. With the "0" default, an unset key shows wallpaperIds[0].
            Glide.with(getApplicationContext())
                    .load(WallpaperResources.wallpaperIds[Integer.parseInt(readPreference("Wallpaper"))])
                    .bitmapTransform(new BlurTransformation(getApplicationContext(), 25))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(imageBlur);
        }

        //Select Typefaces
        typefaceThin = Typeface.createFromAsset(getAssets(),
                "Roboto-Thin.ttf");
        mediumTypeface = Typeface.createFromAsset(getAssets(),
                "Roboto-Medium.ttf");
        typefaceLight = Typeface.createFromAsset(getAssets(),
                "Roboto-Light.ttf");

        //Define Buttons
        passcodeButton1 = (RelativeLayout) findViewById(R.id.BtnPasscode1);
        passcodeButton2 = (RelativeLayout) findViewById(R.id.BtnPasscode2);
        passcodeButton3 = (RelativeLayout) findViewById(R.id.BtnPasscode3);
        passcodeButton4 = (RelativeLayout) findViewById(R.id.BtnPasscode4);
        passcodeButton5 = (RelativeLayout) findViewById(R.id.BtnPasscode5);
        passcodeButton6 = (RelativeLayout) findViewById(R.id.BtnPasscode6);
        passcodeButton7 = (RelativeLayout) findViewById(R.id.BtnPasscode7);
        passcodeButton8 = (RelativeLayout) findViewById(R.id.BtnPasscode8);
        passcodeButton9 = (RelativeLayout) findViewById(R.id.BtnPasscode9);
        passcodeButton0 = (RelativeLayout) findViewById(R.id.BtnPasscode0);
        passcodeLabel1 = (TextView) findViewById(R.id.TxtPasscode1);
        passcodeLabel2 = (TextView) findViewById(R.id.TxtPasscode2);
        passcodeLabel3 = (TextView) findViewById(R.id.TxtPasscode3);
        passcodeLabel4 = (TextView) findViewById(R.id.TxtPasscode4);
        passcodeLabel5 = (TextView) findViewById(R.id.TxtPasscode5);
        passcodeLabel6 = (TextView) findViewById(R.id.TxtPasscode6);
        passcodeLabel7 = (TextView) findViewById(R.id.TxtPasscode7);
        passcodeLabel8 = (TextView) findViewById(R.id.TxtPasscode8);
        passcodeLabel9 = (TextView) findViewById(R.id.TxtPasscode9);
        passcodeLabel0 = (TextView) findViewById(R.id.TxtPasscode0);

        // Only the thin face is applied, and it goes on all ten button labels.
        passcodeLabel1.setTypeface(typefaceThin);
        passcodeLabel2.setTypeface(typefaceThin);
        passcodeLabel3.setTypeface(typefaceThin);
        passcodeLabel4.setTypeface(typefaceThin);
        passcodeLabel5.setTypeface(typefaceThin);
        passcodeLabel6.setTypeface(typefaceThin);
        passcodeLabel7.setTypeface(typefaceThin);
        passcodeLabel8.setTypeface(typefaceThin);
        passcodeLabel9.setTypeface(typefaceThin);
        passcodeLabel0.setTypeface(typefaceThin);

        // Preview views are looked up in slot order so that mainImageN pairs with passcodeButtonN.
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

        doneLayout = (RelativeLayout) findViewById(R.id.img_done);

        processLayout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear = (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);

        // The array lets the loop below load slot i from photoPaths[i]. Its order must match the
        // file names, so imageViews[7] shows IMG7.jpeg.
        ImageView[] imageViews = new ImageView[10];
        imageViews[0] = mainImage0;
        imageViews[1] = mainImage1;
        imageViews[2] = mainImage2;
        imageViews[3] = mainImage3;
        imageViews[4] = mainImage4;
        imageViews[5] = mainImage5;
        imageViews[6] = mainImage6;
        imageViews[7] = mainImage7;
        imageViews[8] = mainImage8;
        imageViews[9] = mainImage9;

        // Disk and memory caches are skipped because each pick copies over a slot file at the same
        // path, so a cached entry for that path would show the previous photo.
        for (int i = 0; i < 10; i++) {
            Glide.with(getApplicationContext())
                    .load(photoPaths[i])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .placeholder(R.drawable.no_photo)
                    .into(imageViews[i]);
        }

        // Buttons 1 to 8 use named listener classes, and buttons 9 and 0 use anonymous ones; all
        // ten take the same steps with their own request code and animation.
        doneLayout.setOnClickListener(new DoneClickListener());
        passcodeButton1.setOnClickListener(new Button1ClickListener());
        passcodeButton2.setOnClickListener(new Button2ClickListener());
        passcodeButton3.setOnClickListener(new Button3ClickListener());
        passcodeButton4.setOnClickListener(new Button4ClickListener());
        passcodeButton5.setOnClickListener(new Button5ClickListener());
        passcodeButton6.setOnClickListener(new Button6ClickListener());
        passcodeButton7.setOnClickListener(new Button7ClickListener());
        passcodeButton8.setOnClickListener(new Button8ClickListener());
        passcodeButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each press builds a fresh CoreConfig from the shared loader, theme and function
                // settings, and passes it to GalleryFinal.init before openGallerySingle, so the
                // open uses this activity's settings.
                gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(gallerySession);
                // requestCode9 comes back to resultCallback, which routes the pick to mainImage9
                // and IMG9.jpeg.
                GalleryFinal.openGallerySingle(requestCode9, resultCallback);
                // The animation starts right after the gallery is asked to open, and plays on this
                // button's own instance.
                passcodeButton9.startAnimation(pressAnim9);
            }
        });

        passcodeButton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(functionConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(gallerySession);
                // requestCode0 is 1000, which resultCallback routes to mainImage0 and IMG0.jpeg.
                GalleryFinal.openGallerySingle(requestCode0, resultCallback);
                passcodeButton0.startAnimation(pressAnim0);
            }
        });
    }

    /**
     * Inner, non-static class so it can reach the activity's shared configuration fields and
     * resultCallback; it opens the gallery for slot 1 with code 2000.
     */
    class Button1ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(functionConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);
            // The result is delivered to resultCallback, which matches 2000 against requestCode1.
            GalleryFinal.openGallerySingle(requestCode1, resultCallback);
            passcodeButton1.startAnimation(pressAnim1);
        }
    }

    /**
     * Opens the gallery for slot 2 with code 3000, using the same steps as Button1ClickListener.
     */
    class Button2ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(functionConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);
            GalleryFinal.openGallerySingle(requestCode2, resultCallback);
            passcodeButton2.startAnimation(pressAnim2);
        }
    }

    /**
     * Opens the gallery for slot 3 with code 4000.
     */
    class Button3ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(functionConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);
            GalleryFinal.openGallerySingle(requestCode3, resultCallback);
            passcodeButton3.startAnimation(pressAnim3);
        }
    }

    /**
     * Opens the gallery for slot 4 with code 5000.
     */
    class Button4ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(functionConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);
            GalleryFinal.openGallerySingle(requestCode4, resultCallback);
            passcodeButton4.startAnimation(pressAnim4);
        }
    }

    /**
     * Opens the gallery for slot 5 with code 6000.
     */
    class Button5ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(functionConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);
            GalleryFinal.openGallerySingle(requestCode5, resultCallback);
            passcodeButton5.startAnimation(pressAnim5);
        }
    }

    /**
     * Opens the gallery for slot 6 with code 7000.
     */
    class Button6ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(functionConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);
            GalleryFinal.openGallerySingle(requestCode6, resultCallback);
            passcodeButton6.startAnimation(pressAnim6);
        }
    }

    /**
     * Opens the gallery for slot 7 with code 8000.
     */
    class Button7ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(functionConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);
            GalleryFinal.openGallerySingle(requestCode7, resultCallback);
            passcodeButton7.startAnimation(pressAnim7);
        }
    }

    /**
     * Opens the gallery for slot 8 with code 9000.
     */
    class Button8ClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(functionConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);
            GalleryFinal.openGallerySingle(requestCode8, resultCallback);
            passcodeButton8.startAnimation(pressAnim8);
        }
    }

    /**
     * Commits the photo passcode choice. It branches on the stored PasscodeType and closes this
     * screen either way.
     */
    class DoneClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // "None", "Pattern", or the "0" that readPreference returns for a missing key all mean
            // no photo passcode exists yet. In that case SetPhotoBigStarPasscodeActivity is
            // started with NewPasscode set to "Yes". Any other stored type goes to the else
            // branch.
            if (readPreference("PasscodeType").equalsIgnoreCase("None") ||
                    readPreference("PasscodeType").equalsIgnoreCase("Pattern") ||
                    readPreference("PasscodeType").equalsIgnoreCase("0")) {
                Intent intent = new Intent(getApplicationContext(), SetPhotoBigStarPasscodeActivity.class);
                intent.putExtra("NewPasscode", "Yes");
                startActivity(intent);
            }
            else {
                // Writing PasscodeValue back with its own current value leaves it as it was,
                // except that an unset value becomes the literal "0". Only PasscodeType actually
                // changes.
                writePreference("PasscodeValue", readPreference("PasscodeValue"));
                writePreference("PasscodeType", "PhotoBigStar");
            }
            // finish() runs in both branches. After startActivity, this screen is removed, so
            // going back from the passcode screen does not return here.
            finish();
        }
    }

}
