/*
 * Lets the user pick a photo for each of ten numbered keypad slots and copies each pick to a fixed
 * file, one per slot. onCreate builds one shared GalleryFinal theme, function config and image
 * loader. It also draws a blurred background chosen by the "Wallpaper" preference, wires the ten
 * keys, and loads any photos already saved under the hidden .lockscreentemp folder into the
 * matching slot views. Tapping key N re-initializes GalleryFinal and opens a single-photo picker
 * tagged with slot N's request code; the shared galleryCallback maps that code back to slot N,
 * shows the pick and copies it to IMGN.jpeg. The done button then either starts
 * SetPhotoPasscodeActivity or sets the passcode type to Photo in the "pref" preferences, and in
 * both cases closes the screen.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.support.v4.content.ContextCompat;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.toolsfinal.io.FileUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import fifo.livelockscreen.transformation.BlurTransformation;
import fifo.livelockscreen.wallpaper.WallpaperResources;
import fifo.livelockscreen.gellery_action.GlideImageLoader;
import fifo.livelockscreen.gellery_action.GlidePauseOnScrollListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Photo select Class calls third party library to select Photo's
 */


@SuppressLint("NewApi")
public class StarSetPhotoActivity extends AppCompatActivity {

    //UI components declaration
    TextView digitLabel0, digitLabel1, digitLabel2, digitLabel3, digitLabel4, digitLabel5, digitLabel6, digitLabel7, digitLabel8, digitLabel9;
    /**
     * Tappable keys; keyButtonN opens the picker for slot N and plays keyAnimationN. keyButton0
     * belongs to slot 0 even though it is looked up last in onCreate.
     */
    RelativeLayout keyButton0, keyButton1, keyButton2, keyButton3, keyButton4, keyButton5, keyButton6, keyButton7, keyButton8, keyButton9;
    /**
     * Looked up in onCreate from the layout; the done button is wired to DoneClickListener.
     */
    RelativeLayout processLayout, doneButton;
    ImageView smallGearImage, bigGearImage;
    /**
     * photoSlotN shows the photo for slot N and is filled both from photoPaths[N] at startup and
     * from the picker callback for request code slotRequestCodeN.
     */
    ImageView photoSlot0, photoSlot1, photoSlot2, photoSlot3, photoSlot4, photoSlot5, photoSlot6, photoSlot7, photoSlot8, photoSlot9;

    //Typeface decliration
    Typeface thinTypeface, mediumTypeface, lightTypeface;

    //Animation declaration
    Animation keyAnimation0, keyAnimation1, keyAnimation2, keyAnimation3, keyAnimation4, keyAnimation5, keyAnimation6, keyAnimation7, keyAnimation8, keyAnimation9;


    /**
     * Sets up the whole screen in one pass. The GalleryFinal configs, request codes and
     * selectedPhotos are assigned before any listener is attached, because the listeners and
     * galleryCallback read them on the first tap.
     */
    @Override
    @SuppressLint("ResourceAsColor")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_set_photo);

        //GalleryFinal Initializations
        slotRequestCode0 = 1000;
        // Slot N gets request code (N+1)*1000; for example, slot 3 gets 4000 and slot 0 gets 1000.
        // galleryCallback compares the returned code against these fields to find the slot, so
        // every code must stay distinct.
        slotRequestCode1 = 2000;
        slotRequestCode2 = 3000;
        slotRequestCode3 = 4000;
        slotRequestCode4 = 5000;
        slotRequestCode5 = 6000;
        slotRequestCode6 = 7000;
        slotRequestCode7 = 8000;
        slotRequestCode8 = 9000;
        slotRequestCode9 = 10000;
        // Theme passed into every CoreConfig built on a key tap. It is built from the app's
        // background drawable, its transparent and white colors, and black.
        galleryThemeConfig = new ThemeConfig.Builder()
                .a(ContextCompat.getDrawable(getApplicationContext(), R.drawable.background_app))
                .b(ContextCompat.getDrawable(getApplicationContext(), R.drawable.background_app))
                .a(ContextCompat.getColor(getApplicationContext(), R.color.transpent))
                .e(ContextCompat.getColor(getApplicationContext(), R.color.transpent))
                .b(ContextCompat.getColor(getApplicationContext(), R.color.transpent))
                .a(ContextCompat.getColor(getApplicationContext(), R.color.white))
                .h(ContextCompat.getColor(getApplicationContext(), R.color.transpent))
                .c(Color.BLACK)
                .build();
        // Glide-backed loader handed to GalleryFinal through each CoreConfig built in the key
        // listeners.
        galleryImageLoader = new GlideImageLoader();
        pauseScrollListener = new GlidePauseOnScrollListener(false, true);
        // Picker options built once here and reused by every CoreConfig that the key listeners
        // build.
        galleryFinalOptions = new FunctionConfig.Builder()
                .d(false)
                .a(true)
                .b(true)
                .c(true)
                .h(true)
                .f(false)
                .e(false)
                .g(false)
                .build();
        // Created before any picker can open, since galleryCallback clears and refills this list
        // on every successful pick.
        selectedPhotos = new ArrayList<>();

        //Digit Key Animations Initialization
        keyAnimation0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        // Each key gets its own Animation instance, so keys tapped in quick succession do not
        // share animation state.
        keyAnimation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        keyAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        keyAnimation3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        keyAnimation4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        keyAnimation5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        keyAnimation6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        keyAnimation7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        keyAnimation8 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        keyAnimation9 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // The blurred background comes either from a gallery file or from a built-in wallpaper,
        // depending on the "Wallpaper" preference.
        ImageView blurImage = (ImageView) findViewById(R.id.PasscodeImageBlur);
        // The value "false" in any letter case selects the gallery image whose path is stored
        // under "WallpaperGalleryBlur". An unset "Wallpaper" reads as "0" through getPreference,
        // so it takes the else branch and shows wallpaperIds[0]. An unset "WallpaperGalleryBlur"
        // would make Glide load a file literally named "0".
        if (getPreference("Wallpaper").equalsIgnoreCase("false")) {
            // Blurs with radius 25 and bypasses both Glide caches, so a wallpaper file replaced at
            // the same path is read fresh.
            Glide.with(getApplicationContext())
                    .load(new File(getPreference("WallpaperGalleryBlur")))
                    .bitmapTransform(new BlurTransformation(getApplicationContext(), 25))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(blurImage);
        } else {
            // Any other stored value must parse as an int that indexes WallpaperResources.wallpaperIds.
            // Otherwise parseInt throws NumberFormatException or the lookup throws
            // ArrayIndexOutOfBoundsException.
            Glide.with(getApplicationContext())
            .load(WallpaperResources.wallpaperIds[Integer.parseInt(getPreference("Wallpaper"))])
            .bitmapTransform(new BlurTransformation(getApplicationContext(), 25))
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .into(blurImage);
        }

        //Typeface Initialization
        thinTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
        mediumTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");

        //UI declaration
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

        // Only the thin typeface is applied to the ten digit labels.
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

        // Slot views in index order; the number in each id matches the index of the file in
        // photoPaths that fills it.
        photoSlot0 = (ImageView) findViewById(R.id.img_main0);
        photoSlot1 = (ImageView) findViewById(R.id.img_main1);
        photoSlot2 = (ImageView) findViewById(R.id.img_main2);
        photoSlot3 = (ImageView) findViewById(R.id.img_main3);
        photoSlot4 = (ImageView) findViewById(R.id.img_main4);
        photoSlot5 = (ImageView) findViewById(R.id.img_main5);
        photoSlot6 = (ImageView) findViewById(R.id.img_main6);
        photoSlot7 = (ImageView) findViewById(R.id.img_main7);
        photoSlot8 = (ImageView) findViewById(R.id.img_main8);
        photoSlot9 = (ImageView) findViewById(R.id.img_main9);

        // Views taken from the layout; only doneButton gets a click handler in this class.
        doneButton = (RelativeLayout) findViewById(R.id.img_done);
        processLayout = (RelativeLayout) findViewById(R.id.processLout);
        bigGearImage = (ImageView) findViewById(R.id.bigGear);
        smallGearImage = (ImageView) findViewById(R.id.smallGear);

        // Index i of this array must pair with photoPaths[i]. The loop below runs to
        // photoPaths.length, so both arrays must keep the same length of ten.
        ImageView[] photoSlots = {photoSlot0, photoSlot1, photoSlot2, photoSlot3, photoSlot4, photoSlot5, photoSlot6, photoSlot7, photoSlot8, photoSlot9};
        //Saved photo loading
        for(int i = 0; i < photoPaths.length; i++) {
            // Caching is disabled because each slot file keeps the same path when it is
            // overwritten, so a cached bitmap would show the old photo. The no_photo placeholder
            // is shown while loading.
            Glide.with(getApplicationContext())
                    .load(photoPaths[i])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .placeholder(R.drawable.no_photo)
                    .into(photoSlots[i]);
        }

        //Passcode done Button click
        doneButton.setOnClickListener(new DoneClickListener());
        // Keys 1 to 8 use named listener classes, while keys 9 and 0 use anonymous listeners with
        // the same body, differing only in request code and animation.
        keyButton1.setOnClickListener(new Key1ClickListener());
        keyButton2.setOnClickListener(new Key2ClickListener());
        keyButton3.setOnClickListener(new Key3ClickListener());
        keyButton4.setOnClickListener(new Key4ClickListener());
        keyButton5.setOnClickListener(new Key5ClickListener());
        keyButton6.setOnClickListener(new Key6ClickListener());
        keyButton7.setOnClickListener(new Key7ClickListener());
        keyButton8.setOnClickListener(new Key8ClickListener());
        keyButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new CoreConfig is built on every tap, so each picker session gets a fresh
                // pause-on-scroll listener along with the shared loader, theme and options.
                galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, galleryThemeConfig)
                        .setFunctionConfig(galleryFinalOptions)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                // GalleryFinal.init must run before openGallerySingle, because the picker reads
                // the config that init installs.
                GalleryFinal.init(galleryFinalSession);
                // Request code 10000 routes the result in galleryCallback to photoSlot9 and
                // photoPaths[9].
                GalleryFinal.openGallerySingle(slotRequestCode9, galleryCallback);
                // The jump animation starts right after the picker is asked to open; it does not
                // wait for a result.
                keyButton9.startAnimation(keyAnimation9);
            }
        });
        keyButton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same sequence as key 9, but with request code 1000, which galleryCallback routes
                // to photoSlot0 and IMG0.jpeg.
                galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, galleryThemeConfig)
                        .setFunctionConfig(galleryFinalOptions)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(galleryFinalSession);
                GalleryFinal.openGallerySingle(slotRequestCode0, galleryCallback);
                keyButton0.startAnimation(keyAnimation0);
            }
        });
    }

    //Photo paths
    String[] photoPaths = {
            Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG0.jpeg",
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

    //GalleryFinal Objects Declaration
    FunctionConfig galleryFinalOptions;
    /**
     * Replaced on every key tap and passed to GalleryFinal.init right away.
     */
    CoreConfig galleryFinalSession;
    ThemeConfig galleryThemeConfig;
    /**
     * Assigned once in onCreate and shared by every picker session.
     */
    ImageLoader galleryImageLoader;
    GlidePauseOnScrollListener pauseScrollListener;

    //Selected image holder Array List
    private List<PhotoInfo> selectedPhotos;

    //Slots
    Integer slotRequestCode0, slotRequestCode1, slotRequestCode2, slotRequestCode3, slotRequestCode4, slotRequestCode5, slotRequestCode6, slotRequestCode7, slotRequestCode8, slotRequestCode9;

    /**
     * GalleryFinal Callback
     */
    private GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
        // Runs when a pick succeeds. It finds the slot by request code, loads the pick into that
        // slot's view, and copies the file to that slot's path.
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> list) {
            // A null list does nothing at all, with no toast; only a non-null list with an unknown
            // request code reaches the "No photo selected" branch.
            if(list != null) {
                // Clearing first leaves only the latest result in selectedPhotos. Each branch then
                // reads entry 0, so it relies on the list having at least one entry.
                selectedPhotos.clear();
                selectedPhotos.addAll(list);
                // reqeustCode is an int and the slot fields are Integer, so each comparison
                // unboxes and compares numeric values. For example, a returned 4000 matches
                // slotRequestCode3 and fills photoSlot3 and IMG3.jpeg.
                if (reqeustCode == slotRequestCode0) {
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoSlot0);
                    // An IOException here is reported to the user as a photo not saved. The
                    // chain above has already been given the picked source path, while onCreate
                    // reads slot 0 from photoPaths[0] on the next launch.
                    try {
                        // The copy overwrites the slot's fixed IMG file, which onCreate loads into
                        // this slot on the next launch.
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[0]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else if (reqeustCode == slotRequestCode1) {
                    // Slot 1 follows the same steps as slot 0: it shows the picked path in
                    // photoSlot1, then copies it to IMG1.jpeg.
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoSlot1);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[1]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else if (reqeustCode == slotRequestCode2) {
                    // Slot 2: shows the picked path in photoSlot2, then copies it to IMG2.jpeg
                    // with the same error toast on failure.
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoSlot2);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[2]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else if (reqeustCode == slotRequestCode3) {
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoSlot3);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[3]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else if (reqeustCode == slotRequestCode4) {
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoSlot4);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[4]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else if (reqeustCode == slotRequestCode5) {
                    // Slots 3 to 9 repeat this branch, each one showing the pick in photoSlotN and
                    // copying it to photoPaths[N].
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoSlot5);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[5]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else if (reqeustCode == slotRequestCode6) {
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoSlot6);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[6]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else if (reqeustCode == slotRequestCode7) {
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoSlot7);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[7]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else if (reqeustCode == slotRequestCode8) {
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoSlot8);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[8]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else if (reqeustCode == slotRequestCode9) {
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoSlot9);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[9]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached only when the request code matches none of the ten slot codes.
                    Toast.makeText(getApplicationContext(), "No photo selected",Toast.LENGTH_SHORT).show();
                }
            }
        }

        // Shows the library's failure message as given; no slot view or file is changed.
        @Override
        public void onHanlderFailure(int i, String s) {
            Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
        }
    };


    /**
     * Done Button click class
     */
    class DoneClickListener implements View.OnClickListener {
        /**
         * Decides whether a passcode still has to be created, then closes this screen.
         */
        @Override
        public void onClick(View v) {
            // The three values "None", "Pattern" and "0" (in any letter case) all send the user to
            // SetPhotoPasscodeActivity; "0" is what getPreference returns when PasscodeType was
            // never saved. Any other type, such as "Pin", takes the else branch.
            if (getPreference("PasscodeType").equalsIgnoreCase("None") || getPreference("PasscodeType").equalsIgnoreCase("Pattern") || getPreference("PasscodeType").equalsIgnoreCase("0")) {
                Intent newPasscode = new Intent(getApplicationContext(), SetPhotoPasscodeActivity.class);
                // The extra "NewPasscode" = "Yes" is passed to SetPhotoPasscodeActivity on start.
                newPasscode.putExtra("NewPasscode", "Yes");
                startActivity(newPasscode);
            } else {
                Log.e("Pin", "Pin");
                // Writes PasscodeValue back unchanged, so the existing passcode value is kept; if
                // it was unset, the stored value becomes "0". Only the type changes.
                putPreference("PasscodeValue", getPreference("PasscodeValue"));
                // Switches the stored passcode type to Photo.
                putPreference("PasscodeType", "Photo");
            }
            // Runs on both branches, so this screen closes whether or not the passcode activity
            // was started.
            finish();
        }
    }


    /**
     * Number1 key click class
     */
    class Key1ClickListener implements View.OnClickListener {
        /**
         * Opens the picker for slot 1 with request code 2000, so the result fills photoSlot1 and
         * IMG1.jpeg.
         */
        @Override
        public void onClick(View v) {
            galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, galleryThemeConfig)
                    .setFunctionConfig(galleryFinalOptions)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            // Re-initializing on each tap installs this session's config before the picker opens.
            GalleryFinal.init(galleryFinalSession);
            GalleryFinal.openGallerySingle(slotRequestCode1, galleryCallback);
            keyButton1.startAnimation(keyAnimation1);
        }
    }

    /**
     * Number2 key click class
     */
    class Key2ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Slot 2: request code 3000 routes the result to photoSlot2 and IMG2.jpeg.
            galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, galleryThemeConfig)
                    .setFunctionConfig(galleryFinalOptions)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(galleryFinalSession);
            GalleryFinal.openGallerySingle(slotRequestCode2, galleryCallback);
            keyButton2.startAnimation(keyAnimation2);
        }
    }

    /**
     * Number3 key click class
     */
    class Key3ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Slot 3: request code 4000 routes the result to photoSlot3 and IMG3.jpeg.
            galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, galleryThemeConfig)
                    .setFunctionConfig(galleryFinalOptions)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(galleryFinalSession);
            GalleryFinal.openGallerySingle(slotRequestCode3, galleryCallback);
            keyButton3.startAnimation(keyAnimation3);
        }
    }

    /**
     * Number4 key click class
     */
    class Key4ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Slot 4: request code 5000 routes the result to photoSlot4 and IMG4.jpeg.
            galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, galleryThemeConfig)
                    .setFunctionConfig(galleryFinalOptions)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(galleryFinalSession);
            GalleryFinal.openGallerySingle(slotRequestCode4, galleryCallback);
            keyButton4.startAnimation(keyAnimation4);
        }
    }

    /**
     * Number5 key click class
     */
    class Key5ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Slot 5: request code 6000 routes the result to photoSlot5 and IMG5.jpeg.
            galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, galleryThemeConfig)
                    .setFunctionConfig(galleryFinalOptions)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(galleryFinalSession);
            GalleryFinal.openGallerySingle(slotRequestCode5, galleryCallback);
            keyButton5.startAnimation(keyAnimation5);
        }
    }

    /**
     * Number6 key click class
     */
    class Key6ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Slot 6: request code 7000 routes the result to photoSlot6 and IMG6.jpeg.
            galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, galleryThemeConfig)
                    .setFunctionConfig(galleryFinalOptions)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(galleryFinalSession);
            GalleryFinal.openGallerySingle(slotRequestCode6, galleryCallback);
            keyButton6.startAnimation(keyAnimation6);
        }
    }

    /**
     * Number7 key click class
     */
    class Key7ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Slot 7: request code 8000 routes the result to photoSlot7 and IMG7.jpeg.
            galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, galleryThemeConfig)
                    .setFunctionConfig(galleryFinalOptions)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(galleryFinalSession);
            GalleryFinal.openGallerySingle(slotRequestCode7, galleryCallback);
            keyButton7.startAnimation(keyAnimation7);
        }
    }

    /**
     * Number8 key click class
     */
    class Key8ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Slot 8: request code 9000 routes the result to photoSlot8 and IMG8.jpeg.
            galleryFinalSession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, galleryThemeConfig)
                    .setFunctionConfig(galleryFinalOptions)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(galleryFinalSession);
            GalleryFinal.openGallerySingle(slotRequestCode8, galleryCallback);
            keyButton8.startAnimation(keyAnimation8);
        }
    }

    /**
     * @param key The key of Preference
     * @return Return the value as key of string
     */
    private String getPreference(String key) {
        // Reads from the private "pref" file. A missing key returns "0", so callers treat "0" as
        // unset: it sends "Wallpaper" to index 0 and makes PasscodeType count as no passcode.
        SharedPreferences getPrefs = getSharedPreferences("pref", Context.MODE_PRIVATE);
        return getPrefs.getString(key, "0");
    }

    /**
     * @param key The Key to save the value in preferences
     * @param value The Value to be stored in preferences
     */
    private void putPreference(String key, String value) {
        // Writes to the same "pref" file that getPreference reads.
        SharedPreferences.Editor setPrefs = getSharedPreferences("pref", Context.MODE_PRIVATE).edit();
        setPrefs.putString(key, value);
        // apply() updates the in-memory preferences at once, so a getPreference call right after
        // sees the new value, while the disk write happens in the background.
        setPrefs.apply();
    }

}
