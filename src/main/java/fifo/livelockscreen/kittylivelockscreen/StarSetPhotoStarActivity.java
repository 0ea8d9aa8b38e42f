/*
 * Lets the user assign a photo to each of the ten digit keys of a passcode keypad, then moves on
 * to passcode setup. onCreate draws a blurred wallpaper behind the keypad and loads the ten saved
 * slot images from fixed files. It also wires each digit key to open a single-photo GalleryFinal
 * picker under that key's own request code. The shared galleryCallback matches the returned code
 * to a slot, shows the picked photo in that slot's view and copies it over that slot's file, so
 * the files are what persist. The done button reads the stored passcode type and either starts
 * StarSetPhotoStarPasscodeActivity or marks the type as PhotoStar, then closes this screen.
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
import fifo.livelockscreen.gellery_action.GlideImageLoader;
import fifo.livelockscreen.gellery_action.GlidePauseOnScrollListener;
import fifo.livelockscreen.wallpaper.WallpaperResources;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The listeners and the shared callback are inner classes, so they reach the keypad, slot views
 * and gallery settings through these fields. photoPaths is fixed when the activity is constructed,
 * gallerySession is rebuilt on each key press, and the other fields used by the listeners are
 * filled in onCreate before any key can be pressed.
 */
@SuppressLint("NewApi")
public class StarSetPhotoStarActivity extends AppCompatActivity {

    /**
     * keyButtonN is the keypad key for digit N, and each one opens the picker for slot N.
     * doneButton ends the screen through PasscodeCheckClickListener.
     */
    RelativeLayout keyButton1,keyButton2,keyButton3,keyButton4,keyButton5,keyButton6,keyButton7,keyButton8,keyButton9,keyButton0,doneButton;
    RelativeLayout processLayout;
    TextView keyLabel1,keyLabel2,keyLabel3,keyLabel4,keyLabel5,keyLabel6,keyLabel7,keyLabel8,keyLabel9,keyLabel0;
    Typeface thinFont,mediumFont,lightFont;
    /**
     * Each key gets its own Animation instance, although all are loaded from the same jump
     * resource. Animation objects keep their own running state, so separate instances let two keys
     * animate without restarting each other.
     */
    Animation keyAnim1,keyAnim2,keyAnim3,keyAnim4,keyAnim5,keyAnim6,keyAnim7,keyAnim8,keyAnim9,keyAnim0;

    /**
     * Slot views are indexed by digit: photoViewN shows the file at photoPaths[N], both on create
     * and after a pick.
     */
    ImageView photoView0,photoView1,photoView2,photoView3,photoView4,photoView5,photoView6,photoView7,photoView8,photoView9;
    ImageView smallGearView,bigGearView;

    /**
     * These codes tag each gallery call so the one shared callback can tell which slot a result is
     * for. onCreate sets them to 1000 through 10000 in steps of 1000. The names skip 6, so
     * requestCode7 belongs to slot 6 and requestCode10 to slot 9.
     */
    Integer requestCode0,requestCode1,requestCode2,requestCode3,requestCode4,requestCode5,requestCode7,requestCode8,requestCode9,requestCode10;

    /**
     * There is one file per slot in a hidden .lockscreentemp folder on external storage, and index
     * N is slot N. The same files are read into the views on create and overwritten when a photo
     * is picked, so a choice outlives this activity.
     */
    final String photoPaths[]= {
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG0.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG1.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG2.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG3.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG4.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG5.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG6.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG7.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG8.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG9.jpeg",
    };

    ImageLoader galleryImageLoader;
    CoreConfig gallerySession;
    GlidePauseOnScrollListener scrollListener;
    FunctionConfig galleryConfig;
    ThemeConfig themeConfig;
    /**
     * Holds the latest gallery result. It is cleared before each refill, so it only ever holds one
     * result list, and the callback uses just its first entry.
     */
    private List<PhotoInfo> selectedPhotos;

    // Shows the picked photo in the slot matching the request code and copies it to that slot's file
    private GalleryFinal.OnHanlderResultCallback galleryCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // A null list does nothing: no view change, no copy and no toast.
            if (resultList != null) {
                selectedPhotos.clear();
                selectedPhotos.addAll(resultList);
                // requestCode is a primitive int, so each comparison unboxes the Integer field and
                // compares values, not references. The first matching branch picks the slot. For
                // example, 3000 selects slot 2.
                if(requestCode==requestCode0) {
                    // Both memory and disk caching are off. Slot files are reused paths whose
                    // contents change, and a cached copy could show an earlier image.
                    Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView0);
                    // If the copy fails, the user is told the photo was not saved and the slot
                    // file keeps its old contents. The view shows the new photo for now, but the
                    // old one returns the next time this screen is created.
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[0]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }else if(requestCode==requestCode1){
                    // Same steps as slot 0: display the picked file, then copy it over
                    // photoPaths[1], with the same toast if the copy fails.
                    Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView1);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[1]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }else if(requestCode==requestCode2){
                    Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView2);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[2]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }else if(requestCode==requestCode3){
                    Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView3);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[3]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }else if(requestCode==requestCode4){
                    Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView4);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[4]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }else if(requestCode==requestCode5){
                    Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView5);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[5]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }else if(requestCode==requestCode7){
                    Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView6);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[6]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }else if(requestCode==requestCode8){
                    Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView7);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[7]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }else if(requestCode==requestCode9){
                    Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView8);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[8]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }else if(requestCode==requestCode10){
                    Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView9);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[9]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(getApplicationContext(), "No photo selected", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onHanlderFailure(int i, String s) {
            // The library's message string is shown as it is, and the int argument is not used.
            Toast.makeText(getApplicationContext(), s, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Reads a string from the private "pref" file and returns "0" when the key is absent. Callers
     * rely on that default: the wallpaper branch parses it as index 0, and the done button treats
     * it as no passcode type set.
     */
    private String getPreference(String prefKey) {
        SharedPreferences sharedPref  = getSharedPreferences("pref", Context.MODE_PRIVATE);
        return sharedPref.getString(prefKey, "0");
    }

    /**
     * Writes one string to the same "pref" file. apply updates the in-memory values at once, so a
     * following getPreference sees the new value, while the disk write happens in the background.
     */
    private void putPreference (String prefKey,String prefVal){
        SharedPreferences sharedPref = getSharedPreferences("pref",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(prefKey, prefVal);
        editor.apply();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide Status Bar
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_set_star_photo);
        // These fields must hold their codes before any key can be pressed, because both the
        // listeners and galleryCallback read them.
        requestCode0=1000;
        requestCode1=2000;
        requestCode2=3000;
        requestCode3=4000;
        requestCode4=5000;
        requestCode5=6000;
        requestCode7=7000;
        requestCode8=8000;
        requestCode9=9000;
        requestCode10=10000;


        // The picker theme is built once from the app background drawable, the transpent and white
        // colors, and Color.BLACK, passed to the builder calls as shown. Every gallery session
        // opened later reuses the result, themeConfig.
        ThemeConfig.Builder themeConfigBuilder =new ThemeConfig.Builder();
        themeConfigBuilder.a(ContextCompat.getDrawable(getApplicationContext(),R.drawable.background_app));
        themeConfigBuilder.b(ContextCompat.getDrawable(getApplicationContext(),R.drawable.background_app));
        themeConfigBuilder.a(ContextCompat.getColor(getApplicationContext(), R.color.transpent));
        themeConfigBuilder.e(ContextCompat.getColor(getApplicationContext(), R.color.transpent));
        themeConfigBuilder.b(ContextCompat.getColor(getApplicationContext(), R.color.transpent));
        themeConfigBuilder.a(ContextCompat.getColor(getApplicationContext(), R.color.white));
        themeConfigBuilder.h(ContextCompat.getColor(getApplicationContext(), R.color.transpent));
        themeConfigBuilder.c(Color.BLACK);
        themeConfig=themeConfigBuilder.build();

        // A single image loader is shared by all gallery sessions built on key presses.
        galleryImageLoader = new GlideImageLoader();
        scrollListener = new GlidePauseOnScrollListener(false, true);

        // The boolean options are passed to the builder calls as shown and built once into
        // galleryConfig, which each session reuses.
        FunctionConfig.Builder galleryConfigBuilder = new FunctionConfig.Builder();
        galleryConfigBuilder.d(false);
        galleryConfigBuilder.a(true);
        galleryConfigBuilder.b(true);
        galleryConfigBuilder.c(true);
        galleryConfigBuilder.h(true);
        galleryConfigBuilder.f(false);
        galleryConfigBuilder.e(false);
        galleryConfigBuilder.g(false);
        galleryConfig = galleryConfigBuilder.build();

        // This list must exist before the first gallery result arrives, because the callback
        // clears and refills it.
        selectedPhotos = new ArrayList<PhotoInfo>();

        // The view behind the keypad that receives the blurred wallpaper.
        ImageView passcodeBlurView = (ImageView) findViewById(R.id.PasscodeImageBlur);
        keyAnim0= AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        keyAnim1=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        keyAnim2=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        keyAnim3=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        keyAnim4=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        keyAnim5=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        keyAnim6=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        keyAnim7=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        keyAnim8=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        keyAnim9=AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);

        //Setting Wallpaper
        if(getPreference("Wallpaper").equalsIgnoreCase("false"))
        {
            // When "Wallpaper" holds "false", the background comes from the file path stored under
            // WallpaperGalleryBlur. It is blurred with BlurTransformation using 25, and caching is
            // off.
            Glide.with(getApplicationContext()).load(new File(getPreference("WallpaperGalleryBlur"))).bitmapTransform(
                    new BlurTransformation(getApplicationContext(), 25))
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(passcodeBlurView);
        }else {
            // Otherwise the value is parsed as an index into WallpaperResources.wallpaperIds. An
            // unset key yields "0", which picks the first entry. Any text that is not a number
            // makes Integer.parseInt throw NumberFormatException.
            Glide.with(getApplicationContext()).load(WallpaperResources.wallpaperIds[Integer.parseInt(getPreference("Wallpaper"))]).bitmapTransform(
                    new BlurTransformation(getApplicationContext(), 25))
                    .dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(passcodeBlurView);
        }


        // Fonts are read from the app's assets folder by file name. The keypad labels below use
        // the thin one.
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

        keyLabel1 = (TextView) findViewById(R.id.TxtPasscode1);
        keyLabel2 = (TextView) findViewById(R.id.TxtPasscode2);
        keyLabel3 = (TextView) findViewById(R.id.TxtPasscode3);
        keyLabel4 = (TextView) findViewById(R.id.TxtPasscode4);
        keyLabel5 = (TextView) findViewById(R.id.TxtPasscode5);
        keyLabel6 = (TextView) findViewById(R.id.TxtPasscode6);
        keyLabel7 = (TextView) findViewById(R.id.TxtPasscode7);
        keyLabel8 = (TextView) findViewById(R.id.TxtPasscode8);
        keyLabel9 = (TextView) findViewById(R.id.TxtPasscode9);
        keyLabel0 = (TextView) findViewById(R.id.TxtPasscode0);

        keyLabel1.setTypeface(thinFont);
        keyLabel2.setTypeface(thinFont);
        keyLabel3.setTypeface(thinFont);
        keyLabel4.setTypeface(thinFont);
        keyLabel5.setTypeface(thinFont);
        keyLabel6.setTypeface(thinFont);
        keyLabel7.setTypeface(thinFont);
        keyLabel8.setTypeface(thinFont);
        keyLabel9.setTypeface(thinFont);
        keyLabel0.setTypeface(thinFont);

        // img_mainN is slot N's view, matching photoPaths[N] and keyButtonN.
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

        doneButton=(RelativeLayout)findViewById(R.id.img_done);

        processLayout=(RelativeLayout) findViewById(R.id.processLout);
        bigGearView=(ImageView) findViewById(R.id.bigGear);
        smallGearView=(ImageView) findViewById(R.id.smallGear);

        // Gathering the views into an array lets the loop pair each view with the photoPaths entry
        // at the same index.
        ImageView images[] = new ImageView[10];
        images[0]=photoView0;
        images[1]=photoView1;
        images[2]=photoView2;
        images[3]=photoView3;
        images[4]=photoView4;
        images[5]=photoView5;
        images[6]=photoView6;
        images[7]=photoView7;
        images[8]=photoView8;
        images[9]=photoView9;

        // Each slot loads its file fresh with caching off, so a file overwritten by an earlier
        // pick is not shown from a stale cache entry. The no_photo drawable is the placeholder
        // while the file loads.
        for(int i=0;i<10;i++){
            Glide.with(getApplicationContext()).load(photoPaths[i]).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(images[i]);
        }

        // The done button decides between new passcode setup and switching the stored type.
        doneButton.setOnClickListener(new PasscodeCheckClickListener());

        // Every digit key opens the picker for the slot with its own digit. Keys 1 to 5 use
        // requestCode1 to requestCode5, keys 6 to 9 use requestCode7 to requestCode10, and key 0
        // uses requestCode0.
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
                // A fresh CoreConfig is built from the shared loader, theme and options, each with
                // a new pause-on-scroll listener. It is handed to GalleryFinal.init right before
                // opening, so the picker always starts from these settings.
                gallerySession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, themeConfig)
                        .setFunctionConfig(galleryConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(gallerySession);
                // Opens the picker in single-photo mode under requestCode10. galleryCallback
                // answers it through the slot 9 branch.
                GalleryFinal.openGallerySingle(requestCode10, galleryCallback);
                // The key's own animation instance plays while the picker opens.
                keyButton9.startAnimation(keyAnim9);
            }
        });
        keyButton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gallerySession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, themeConfig)
                        .setFunctionConfig(galleryConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(gallerySession);
                // requestCode0 routes the result to the first branch of the callback, slot 0.
                GalleryFinal.openGallerySingle(requestCode0, galleryCallback);
                keyButton0.startAnimation(keyAnim0);
            }
        });

    }

    /**
     * Handles key 8 with the same build, init, open and animate sequence as the other keys, using
     * requestCode9 for slot 8.
     */
    class Key8ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, themeConfig)
                    .setFunctionConfig(galleryConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);
            GalleryFinal.openGallerySingle(requestCode9, galleryCallback);
            keyButton8.startAnimation(keyAnim8);

        }

    }

    /**
     * Handles key 7 with requestCode8, so the chosen photo lands in slot 7.
     */
    class Key7ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, themeConfig)
                    .setFunctionConfig(galleryConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);
            GalleryFinal.openGallerySingle(requestCode8, galleryCallback);
            keyButton7.startAnimation(keyAnim7);
        }
    }

    /**
     * Handles key 6 with requestCode7, so the chosen photo lands in slot 6.
     */
    class Key6ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, themeConfig)
                    .setFunctionConfig(galleryConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);
            GalleryFinal.openGallerySingle(requestCode7, galleryCallback);
            keyButton6.startAnimation(keyAnim6);
        }
    }

    /**
     * Handles key 5 with requestCode5, the last key whose code number matches its digit.
     */
    class Key5ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, themeConfig)
                    .setFunctionConfig(galleryConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);
            GalleryFinal.openGallerySingle(requestCode5, galleryCallback);
            keyButton5.startAnimation(keyAnim5);
        }
    }

    /**
     * Handles key 4 with requestCode4, filling slot 4.
     */
    class Key4ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, themeConfig)
                    .setFunctionConfig(galleryConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);
            GalleryFinal.openGallerySingle(requestCode4, galleryCallback);
            keyButton4.startAnimation(keyAnim4);
        }
    }

    /**
     * Handles key 3 with requestCode3, filling slot 3.
     */
    class Key3ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, themeConfig)
                    .setFunctionConfig(galleryConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);
            GalleryFinal.openGallerySingle(requestCode3, galleryCallback);
            keyButton3.startAnimation(keyAnim3);
        }
    }

    /**
     * Handles key 2 with requestCode2, filling slot 2.
     */
    class Key2ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, themeConfig)
                    .setFunctionConfig(galleryConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);
            GalleryFinal.openGallerySingle(requestCode2, galleryCallback);
            keyButton2.startAnimation(keyAnim2);
        }
    }

    /**
     * Handles key 1 with requestCode1, filling slot 1.
     */
    class Key1ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), galleryImageLoader, themeConfig)
                    .setFunctionConfig(galleryConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);
            GalleryFinal.openGallerySingle(requestCode1, galleryCallback);
            keyButton1.startAnimation(keyAnim1);
        }
    }


    /**
     * Runs when the user finishes picking photos. It chooses the next step from the stored
     * passcode type and then always closes this screen.
     */
    class PasscodeCheckClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {

            // "0" is getPreference's default, so a type that was never set is handled the same way
            // as None or Pattern. Each of the three checks reads the preference again.
            if (getPreference("PasscodeType").equalsIgnoreCase("None") || getPreference("PasscodeType").equalsIgnoreCase("Pattern") || getPreference("PasscodeType").equalsIgnoreCase("0")) {
                Intent i = new Intent(getApplicationContext(),StarSetPhotoStarPasscodeActivity.class);
                // The extra NewPasscode set to "Yes" is for the started passcode activity to read.
                i.putExtra("NewPasscode","Yes");
                startActivity(i);
            }else {
                // For any other stored type, the passcode value is written back unchanged, or as
                // "0" if it was never set, and the type becomes PhotoStar.
                String tempPass=getPreference("PasscodeValue");
                putPreference("PasscodeValue",tempPass);
                putPreference("PasscodeType", "PhotoStar");
            }
            // finish runs in both branches. In the first branch the passcode activity has just
            // been started, so it stays on screen while this one is removed.
            finish();

        }
    }

}
