/*
 * Lets the user pick a photo for each of ten numbered keys, then either switches the lock type to
 * PhotoHeart or sends the user on to passcode setup. onCreate blurs the saved wallpaper into the
 * background and loads any photos already stored for the ten slots. It then wires each key to a
 * listener that sets up GalleryFinal again and opens a single-pick gallery with that slot's
 * request code. The shared photoCallback maps the returned request code back to its slot, shows
 * the picked photo and copies it into the slot's fixed file. All settings go through the private
 * "pref" SharedPreferences file, where a missing key reads as "0".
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
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ImageLoader;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.toolsfinal.io.FileUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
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
 * Inner listener classes and anonymous listeners reach into this activity's fields (views,
 * animations, request codes, gallery configs), so all of them must be set in onCreate before any
 * click can arrive.
 */
@SuppressLint("NewApi")
public class SetPhotoHeartActivity extends AppCompatActivity {
    /**
     * Key containers indexed by digit: buttonN opens the gallery for slot N and also plays
     * buttonAnimN, and doneButton ends the screen.
     */
    RelativeLayout button0,button1,button2,button3,button4,button5,button6,button7,button8,button9, processLayout,doneButton;
    /**
     * Ten separate instances loaded from the same jump animation resource, one per key, each
     * started only on its own button.
     */
    Animation buttonAnim0, buttonAnim1, buttonAnim2, buttonAnim3, buttonAnim4, buttonAnim5, buttonAnim6, buttonAnim7, buttonAnim8, buttonAnim9;

    /**
     * Digit labels on the keys; onCreate gives all ten the thin typeface.
     */
    TextView label0,label1,label2,label3,label4,label5,label6,label7,label8,label9;
    /**
     * Only the thin face is applied in this class; all three are loaded from assets in onCreate.
     */
    Typeface typefaceThin, typefaceLight, typefaceMedium;

    // Local copies of the photos picked for each of the ten slots
    String[] photoPaths = {
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG0.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG1.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG2.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG3.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG4.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG5.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG6.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG7.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG8.jpeg",
            Environment.getExternalStorageDirectory()+ File.separator+".lockscreentemp"+ File.separator+"IMG9.jpeg",};

    /**
     * Slot previews; photoViewN shows the photo for slot N, first from photoPaths[N] and later
     * from a fresh gallery pick.
     */
    ImageView photoView1,photoView2,photoView3,photoView4,photoView5,photoView6,photoView7,photoView8,photoView9,photoView0;
    /**
     * Looked up in onCreate; this class does nothing further with them.
     */
    ImageView bigGearView, smallGearView;

    // Gallery request codes, one per photo slot
    Integer requestCode0,requestCode1,requestCode2,requestCode3,requestCode4,requestCode5,requestCode6,requestCode7,requestCode8,requestCode9;

    /**
     * Holds the most recent gallery result; it is refilled on each success so get(0) is that
     * result's first photo.
     */
    private List<PhotoInfo> selectedPhotos;
    /**
     * Rebuilt on every key press from imageLoader, themeConfig and galleryConfig, then passed to
     * GalleryFinal.init.
     */
    CoreConfig gallerySession;
    ThemeConfig themeConfig;
    FunctionConfig galleryConfig;
    ImageLoader imageLoader;
    GlidePauseOnScrollListener scrollListener;

    /**
     * Single receiver for all ten slots; the request code passed to openGallerySingle is the only
     * thing that tells the slots apart.
     */
    private GalleryFinal.OnHanlderResultCallback photoCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            // A null result list leaves the views, files and selectedPhotos unchanged and shows no
            // message.
            if (resultList != null) {
                // Clearing before adding keeps index 0 pointing at this result rather than at a
                // photo from an earlier pick.
                selectedPhotos.clear();
                selectedPhotos.addAll(resultList);

                try {
                    // requestCode is an int, so each == unboxes the Integer field and compares
                    // values. Example: key 3 opened the gallery with 4000, which matches
                    // requestCode3 and routes to photoView3 and photoPaths[3].
                    if (requestCode == requestCode0) {
                        // Shows the picked original rather than the copy, so the preview does not
                        // depend on the copy succeeding. Both caches are skipped because a path
                        // can show a different image after a new pick.
                        Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView0);

                        // The view load is issued before this call, so an IOException here does
                        // not undo the picture already shown. The user is told the photo was not
                        // saved and the pick is not retried.
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[0]));
                    } else if (requestCode == requestCode1) {
                        Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView1);

                        // Overwrites the slot's fixed file, so a new pick replaces the old photo
                        // for that key.
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[1]));
                    } else if (requestCode == requestCode2) {
                        Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView2);

                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[2]));
                    } else if (requestCode == requestCode3) {
                        Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView3);

                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[3]));
                    } else if (requestCode == requestCode4) {
                        Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView4);

                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[4]));
                    } else if (requestCode == requestCode5) {
                        Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView5);

                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[5]));
                    } else if (requestCode == requestCode6) {
                        Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView6);

                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[6]));
                    } else if (requestCode == requestCode7) {
                        Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView7);

                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[7]));
                    } else if (requestCode == requestCode8) {
                        Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView8);

                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[8]));
                    } else if (requestCode == requestCode9) {
                        Glide.with(getApplicationContext()).load(selectedPhotos.get(0).getPhotoPath())
                                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView9);

                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[9]));
                    } else {
                        // Reached only when the code matches none of the ten values set in
                        // onCreate.
                        Toast.makeText(getApplicationContext(), "No photo selected", Toast.LENGTH_SHORT).show();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            // The library's message is shown as given; no view, file or list is touched, so the
            // slot keeps its earlier photo.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    };

    /**
     * Every key shares the "pref" file, and an absent key returns "0". Callers treat "0" as "not
     * set", for example when choosing the wallpaper or the passcode branch.
     */
    private String readPreference(String key) {
        SharedPreferences pref = getSharedPreferences("pref", Activity.MODE_PRIVATE);
        return (pref.getString(key, "0"));
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * readPreference right after sees the new value.
     */
    private void writePreference(String key, String value) {
        SharedPreferences pref = getSharedPreferences("pref", Activity.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Sets the window flags and content view first, then the request codes and gallery configs,
     * then the views, and finally the listeners, so nothing can be clicked before the fields it
     * reads are ready.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Full-screen flags go on before setContentView so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_set_heart_photo);

        // Ten distinct values, one per slot; photoCallback compares against these exact fields, so
        // they must stay unique.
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

        // Every gallery session opened from this screen reuses this one theme, built from the app
        // background drawable and colour resources.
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
        // Built here, but each key press creates its own GlidePauseOnScrollListener with the same
        // arguments.
        scrollListener = new GlidePauseOnScrollListener(false, true);

        // Built once and shared by every CoreConfig created on key presses.
        galleryConfig = new FunctionConfig.Builder()
                .d(false)
                .a(true)
                .b(true)
                .c(true)
                .h(true)
                .f(false)
                .e(false)
                .g(false)
                .build();

        // Created before any listener is attached, so photoCallback can always clear and fill it.
        selectedPhotos = new ArrayList<PhotoInfo>();
        ImageView PasscodeImageBlur = (ImageView) findViewById(R.id.PasscodeImageBlur);

        buttonAnim0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        buttonAnim1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        buttonAnim2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        buttonAnim3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        buttonAnim4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        buttonAnim5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        buttonAnim6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        buttonAnim7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        buttonAnim8 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        buttonAnim9 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // Blurred background: gallery wallpaper file or one of the bundled wallpapers
        if (readPreference("Wallpaper").equalsIgnoreCase("false")) {
            Glide.with(getApplicationContext()).load(new File(readPreference("WallpaperGalleryBlur")))
                    .bitmapTransform(new Transformation[]{new BlurTransformation(getApplicationContext(), 25)}).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(PasscodeImageBlur);
        } else {
            // Any other value must parse as an int index into wallpaperIds. When the key was never
            // set it reads as "0", so wallpaperIds[0] is blurred.
            Glide.with(getApplicationContext()).load(WallpaperResources.wallpaperIds[Integer.parseInt(readPreference("Wallpaper"))])
                    .bitmapTransform(new Transformation[]{new BlurTransformation(getApplicationContext(), 25)}).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true).into(PasscodeImageBlur);
        }

        typefaceThin = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
        typefaceMedium = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        typefaceLight = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");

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

        label1 = (TextView) findViewById(R.id.TxtPasscode1);
        label2 = (TextView) findViewById(R.id.TxtPasscode2);
        label3 = (TextView) findViewById(R.id.TxtPasscode3);
        label4 = (TextView) findViewById(R.id.TxtPasscode4);
        label5 = (TextView) findViewById(R.id.TxtPasscode5);
        label6 = (TextView) findViewById(R.id.TxtPasscode6);
        label7 = (TextView) findViewById(R.id.TxtPasscode7);
        label8 = (TextView) findViewById(R.id.TxtPasscode8);
        label9 = (TextView) findViewById(R.id.TxtPasscode9);
        label0 = (TextView) findViewById(R.id.TxtPasscode0);

        label1.setTypeface(typefaceThin);
        label2.setTypeface(typefaceThin);
        label3.setTypeface(typefaceThin);
        label4.setTypeface(typefaceThin);
        label5.setTypeface(typefaceThin);
        label6.setTypeface(typefaceThin);
        label7.setTypeface(typefaceThin);
        label8.setTypeface(typefaceThin);
        label9.setTypeface(typefaceThin);
        label0.setTypeface(typefaceThin);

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
        doneButton = (RelativeLayout) findViewById(R.id.img_done);
        processLayout = (RelativeLayout) findViewById(R.id.processLout);
        bigGearView = (ImageView) findViewById(R.id.bigGear);
        smallGearView = (ImageView) findViewById(R.id.smallGear);

        // Array order matches photoPaths, so index i pairs photoViewi with its file IMGi.jpeg.
        ImageView viewArray[] = {photoView0, photoView1, photoView2, photoView3, photoView4,
                photoView5, photoView6, photoView7, photoView8, photoView9};

        // Restores previously saved picks. Caches are skipped because these same paths are
        // overwritten by new picks, and the placeholder shows until a file loads.
        for (int i = 0; i < 10; i++) {
            Glide.with(getApplicationContext()).load(photoPaths[i])
                    .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate()
                    .placeholder(R.drawable.no_photo)
                    .into(viewArray[i]);
        }

        // Keys 1 to 8 use named inner classes and keys 9 and 0 use anonymous ones, but all ten
        // follow the same steps with their own request code and animation.
        doneButton.setOnClickListener(new DoneClickListener());

        button1.setOnClickListener(new PickPhoto1Listener());
        button2.setOnClickListener(new PickPhoto2Listener());
        button3.setOnClickListener(new PickPhoto3Listener());
        button4.setOnClickListener(new PickPhoto4Listener());
        button5.setOnClickListener(new PickPhoto5Listener());
        button6.setOnClickListener(new PickPhoto6Listener());
        button7.setOnClickListener(new PickPhoto7Listener());
        button8.setOnClickListener(new PickPhoto8Listener());
        button9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // GalleryFinal.init runs before every openGallerySingle, so each opening uses a
                // freshly built configuration.
                gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(galleryConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(gallerySession);

                // requestCode9 (10000) routes the result to photoView9 and photoPaths[9] in
                // photoCallback.
                GalleryFinal.openGallerySingle(requestCode9, photoCallback);
                button9.startAnimation(buttonAnim9);
            }
        });
        button0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(galleryConfig)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(gallerySession);

                // requestCode0 (1000) routes the result to photoView0 and photoPaths[0].
                GalleryFinal.openGallerySingle(requestCode0, photoCallback);
                button0.startAnimation(buttonAnim0);
            }
        });
    }

    /**
     * Opens the gallery for slot 1. Its result comes back through photoCallback with 2000, which
     * matches requestCode1.
     */
    class PickPhoto1Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(galleryConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            // Must run before openGallerySingle so the gallery uses the configuration just built.
            GalleryFinal.init(gallerySession);

            GalleryFinal.openGallerySingle(requestCode1, photoCallback);
            // The animation starts right after the gallery is requested, so the jump plays while
            // the gallery screen opens.
            button1.startAnimation(buttonAnim1);
        }
    }

    /**
     * Same steps as PickPhoto1Listener for slot 2, request code 3000.
     */
    class PickPhoto2Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(galleryConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);

            GalleryFinal.openGallerySingle(requestCode2, photoCallback);
            button2.startAnimation(buttonAnim2);
        }
    }

    /**
     * Same steps for slot 3, request code 4000.
     */
    class PickPhoto3Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(galleryConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);

            GalleryFinal.openGallerySingle(requestCode3, photoCallback);
            button3.startAnimation(buttonAnim3);
        }
    }

    /**
     * Same steps for slot 4, request code 5000.
     */
    class PickPhoto4Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(galleryConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);

            GalleryFinal.openGallerySingle(requestCode4, photoCallback);
            button4.startAnimation(buttonAnim4);
        }
    }

    /**
     * Same steps for slot 5, request code 6000.
     */
    class PickPhoto5Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(galleryConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);

            GalleryFinal.openGallerySingle(requestCode5, photoCallback);
            button5.startAnimation(buttonAnim5);
        }
    }

    /**
     * Same steps for slot 6, request code 7000.
     */
    class PickPhoto6Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(galleryConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);

            GalleryFinal.openGallerySingle(requestCode6, photoCallback);
            button6.startAnimation(buttonAnim6);
        }
    }

    /**
     * Same steps for slot 7, request code 8000.
     */
    class PickPhoto7Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(galleryConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);

            GalleryFinal.openGallerySingle(requestCode7, photoCallback);
            button7.startAnimation(buttonAnim7);
        }
    }

    /**
     * Same steps for slot 8, request code 9000.
     */
    class PickPhoto8Listener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            gallerySession = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(galleryConfig)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(gallerySession);

            GalleryFinal.openGallerySingle(requestCode8, photoCallback);
            button8.startAnimation(buttonAnim8);
        }
    }

    /**
     * Decides from the stored PasscodeType whether to switch straight to PhotoHeart or to start
     * passcode setup first, and closes this screen in both cases.
     */
    class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

            // The type is read three times. Example: "None", "Pattern" (case ignored) or an unset
            // key ("0") take the else branch. Any other stored type, such as an existing
            // PhotoHeart, takes the first branch.
            if (!readPreference("PasscodeType").equalsIgnoreCase("None")
                    && !readPreference("PasscodeType").equalsIgnoreCase("Pattern")
                    && !readPreference("PasscodeType").equalsIgnoreCase("0")) {
                // Stores the current PasscodeValue back under the same key, so the existing value
                // stays while only the type changes.
                writePreference("PasscodeValue", readPreference("PasscodeValue"));
                writePreference("PasscodeType", "PhotoHeart");
            } else {
                // Here no usable passcode type is stored, so the passcode screen is opened with
                // "NewPasscode" set to "Yes".
                Intent resetIntent = new Intent(getApplicationContext(), SetPhotoHeartPasscodeActivity.class);
                resetIntent.putExtra("NewPasscode", "Yes");
                startActivity(resetIntent);
            }

            // Runs after startActivity in the else branch, so this screen closes whichever branch
            // ran and is not left under the passcode screen.
            finish();
        }
    }
}
