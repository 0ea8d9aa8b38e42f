/*
 * Lets the user pick one photo for each of ten digit buttons and keeps each pick as a file,
 * photoPaths[N] for slot N, under .lockscreentemp on external storage. onCreate blurs the saved
 * wallpaper behind the pad, shows any slot files already there and gives each digit button a
 * listener that opens a single-photo GalleryFinal picker tagged with that slot's request code. The
 * shared resultCallback maps the code back to its slot, shows the photo and copies it over the
 * slot file, so those files carry the picks from one visit to the next. The done button then
 * updates passcode settings and closes the screen.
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
import fifo.livelockscreen.wallpaper.WallpaperResources;
import fifo.livelockscreen.gellery_action.GlideImageLoader;
import fifo.livelockscreen.gellery_action.GlidePauseOnScrollListener;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Each slot N from 0 to 9 is spread over parallel members: photoViewN, digitButtonN, digitLabelN,
 * photoCodeN, digitAnimationN, photoPaths[N] and one branch of resultCallback. Changing a slot
 * means keeping all of these in step, since nothing but the shared index ties them together.
 */
@SuppressLint("NewApi")
public class StarSetPhotoSquareActivity extends AppCompatActivity {
    GlidePauseOnScrollListener scrollListener;
    ImageView bigGearImage, smallGearImage;

    ImageView photoView0, photoView1, photoView2, photoView3, photoView4, photoView5, photoView6, photoView7, photoView8, photoView9;
    RelativeLayout digitButton0, digitButton1, digitButton2, digitButton3, digitButton4, digitButton5, digitButton6, digitButton7, digitButton8, digitButton9;
    RelativeLayout doneButton;
    RelativeLayout processLayout;

    TextView digitLabel1, digitLabel2, digitLabel3, digitLabel4, digitLabel5,
            digitLabel6, digitLabel7, digitLabel8, digitLabel9, digitLabel0;
    Typeface lightTypeface, mediumTypeface, thinTypeface;

    /**
     * Reassigned on every digit tap with a freshly built CoreConfig, so it holds only the
     * configuration of the most recent picker launch.
     */
    FunctionConfig galleryOptions;
    CoreConfig galleryCoreConfig;
    /**
     * Boxed values set in onCreate and null until then. resultCallback compares its int request
     * code with them by ==, which unboxes the field, so the test is by value: a code of 3000
     * matches photoCode2.
     */
    Integer photoCode0, photoCode1, photoCode2, photoCode3, photoCode4, photoCode5, photoCode6, photoCode7, photoCode8, photoCode9;
    ImageLoader imageLoader;
    ThemeConfig themeConfig;

    /**
     * Ten separate Animation objects, all loaded from the same anim_jump resource, so each button
     * plays its own instance.
     */
    Animation digitAnimation0, digitAnimation1, digitAnimation2, digitAnimation3, digitAnimation4,
              digitAnimation5, digitAnimation6, digitAnimation7, digitAnimation8, digitAnimation9;

    /**
     * Holds only the latest picker result: resultCallback clears it and adds the returned entries
     * before reading entry 0.
     */
    private List<PhotoInfo> photoList;

    /**
     * Slot N persists as photoPaths[N]; index 3 is the external storage root, then
     * .lockscreentemp, then IMG3.jpeg. The paths are computed when the activity object is
     * constructed, before onCreate, and both the startup loop and resultCallback index this array
     * by slot number.
     */
    String[] photoPaths = {Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG0.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG1.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG2.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG3.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG4.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG5.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG6.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG7.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG8.jpeg", Environment.getExternalStorageDirectory() + File.separator + ".lockscreentemp" + File.separator + "IMG9.jpeg"};

    @Override
    @SuppressLint("ResourceAsColor")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must come before every findViewById below; without the layout those lookups return null
        // and the setTypeface and setOnClickListener calls on them would throw.
        setContentView(R.layout.activity_set_square_photo);

        // Gallery request codes, one per photo slot
        photoCode0 = 1000;
        photoCode1 = 2000;
        photoCode2 = 3000;
        photoCode3 = 4000;
        photoCode4 = 5000;
        photoCode5 = 6000;
        photoCode6 = 7000;
        photoCode7 = 8000;
        photoCode8 = 9000;
        // Codes step by 1000, so slot N uses (N + 1) * 1000, e.g. slot 9 uses 10000. They must
        // stay distinct, since resultCallback tells slots apart by nothing else.
        photoCode9 = 10000;

        // The theme and the gallery options built next are kept in fields and reused by every
        // CoreConfig that the digit listeners build, so they are made once rather than per tap.
        ThemeConfig.Builder themeBuilder = new ThemeConfig.Builder();
        themeConfig = themeBuilder.a(ContextCompat.getDrawable(getApplicationContext(), R.drawable.background_app))
                .b(ContextCompat.getDrawable(getApplicationContext(), R.drawable.background_app))
                .a(ContextCompat.getColor(getApplicationContext(), R.color.transpent))
                .e(ContextCompat.getColor(getApplicationContext(), R.color.transpent))
                .b(ContextCompat.getColor(getApplicationContext(), R.color.transpent))
                .a(ContextCompat.getColor(getApplicationContext(), R.color.white))
                .h(ContextCompat.getColor(getApplicationContext(), R.color.transpent))
                .c(Color.BLACK)
                .build();

        // Passed into every CoreConfig built on tap, so the picker is handed this GlideImageLoader
        // as its image loader.
        imageLoader = new GlideImageLoader();

        scrollListener = new GlidePauseOnScrollListener(false, true);

        FunctionConfig.Builder optionsBuilder = new FunctionConfig.Builder();
        // Built once with a fixed set of boolean flags; each tap hands this same FunctionConfig to
        // its CoreConfig, so changing a flag here changes the picker for all ten slots.
        galleryOptions = optionsBuilder.d(false)
                .a(true)
                .b(true)
                .c(true)
                .h(true)
                .f(false)
                .e(false)
                .g(false)
                .build();

        // Created before any listener is registered, so resultCallback always has a list to clear.
        photoList = new ArrayList<>();

        // Local only: the blurred wallpaper is drawn into this view once during onCreate and the
        // activity keeps no reference to it.
        ImageView BlurredPhoto = findViewById(R.id.PasscodeImageBlur);
        digitAnimation0 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        digitAnimation1 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        digitAnimation2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        digitAnimation3 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        digitAnimation4 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        digitAnimation5 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        digitAnimation6 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        digitAnimation7 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        digitAnimation8 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);
        digitAnimation9 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.anim_jump);

        // Wallpaper holds either "false", meaning a gallery image whose path is in
        // WallpaperGalleryBlur, or a numeric index into WallpaperResources.wallpaperIds. Any other
        // text makes Integer.parseInt throw NumberFormatException. An index outside the array
        // throws ArrayIndexOutOfBoundsException.
        if (readPreference("Wallpaper").equalsIgnoreCase("false")) {
            // Gallery wallpaper: the file at the stored path goes through BlurTransformation with
            // the argument 25, as in the other branch. With the disk cache off and the memory
            // cache skipped, Glide decodes the file afresh each time, so a file replaced at the
            // same path shows as it is now rather than from cache.
            Glide.with(getApplicationContext()).load(new File(readPreference("WallpaperGalleryBlur"))).bitmapTransform(new BlurTransformation(getApplicationContext(), 25)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(BlurredPhoto);
        } else {
            // Built-in wallpaper: the stored string is parsed as an index. With no Wallpaper key
            // saved, readPreference returns "0", which is not "false", so this branch runs and
            // loads wallpaperIds[0].
            Glide.with(getApplicationContext()).load(WallpaperResources.wallpaperIds[Integer.parseInt(readPreference("Wallpaper"))]).bitmapTransform(new BlurTransformation(getApplicationContext(), 25)).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(BlurredPhoto);
        }


        thinTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
        mediumTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");

        // BtnPasscodeN is the tap target for slot N; its listener, set further down, opens the
        // picker with photoCodeN.
        digitButton1 = findViewById(R.id.BtnPasscode1);
        digitButton2 = findViewById(R.id.BtnPasscode2);
        digitButton3 = findViewById(R.id.BtnPasscode3);
        digitButton4 = findViewById(R.id.BtnPasscode4);
        digitButton5 = findViewById(R.id.BtnPasscode5);
        digitButton6 = findViewById(R.id.BtnPasscode6);
        digitButton7 = findViewById(R.id.BtnPasscode7);
        digitButton8 = findViewById(R.id.BtnPasscode8);
        digitButton9 = findViewById(R.id.BtnPasscode9);
        digitButton0 = findViewById(R.id.BtnPasscode0);

        digitLabel1 = findViewById(R.id.TxtPasscode1);
        digitLabel2 = findViewById(R.id.TxtPasscode2);
        digitLabel3 = findViewById(R.id.TxtPasscode3);
        digitLabel4 = findViewById(R.id.TxtPasscode4);
        digitLabel5 = findViewById(R.id.TxtPasscode5);
        digitLabel6 = findViewById(R.id.TxtPasscode6);
        digitLabel7 = findViewById(R.id.TxtPasscode7);
        digitLabel8 = findViewById(R.id.TxtPasscode8);
        digitLabel9 = findViewById(R.id.TxtPasscode9);
        digitLabel0 = findViewById(R.id.TxtPasscode0);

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

        // img_mainN shows slot N's photo; it is filled once from the slot file below and again
        // whenever a pick for that slot succeeds.
        photoView0 = findViewById(R.id.img_main0);
        photoView1 = findViewById(R.id.img_main1);
        photoView2 = findViewById(R.id.img_main2);
        photoView3 = findViewById(R.id.img_main3);
        photoView4 = findViewById(R.id.img_main4);
        photoView5 = findViewById(R.id.img_main5);
        photoView6 = findViewById(R.id.img_main6);
        photoView7 = findViewById(R.id.img_main7);
        photoView8 = findViewById(R.id.img_main8);
        photoView9 = findViewById(R.id.img_main9);

        doneButton = findViewById(R.id.img_done);
        processLayout = findViewById(R.id.processLout);
        bigGearImage = findViewById(R.id.bigGear);
        smallGearImage = findViewById(R.id.smallGear);

        // Local array in slot order so the loop can index views and photoPaths with the same i;
        // its order must match photoPaths.
        ImageView[] photoViews = {photoView0, photoView1, photoView2, photoView3, photoView4, photoView5, photoView6, photoView7, photoView8, photoView9};

        // The bound 10 matches the length of both photoViews and photoPaths.
        for (int i = 0; i < 10; i++) {
            // Shows what each slot file holds from earlier visits, with no_photo displayed while
            // it loads. Caching is off so a file that resultCallback overwrote is read again
            // rather than served as its older cached image.
            Glide.with(getApplicationContext()).load(photoPaths[i]).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoViews[i]);
        }

        // The done button never opens the picker; it only settles the passcode settings and
        // leaves, see DoneClickListener.
        doneButton.setOnClickListener(new DoneClickListener());

        // Buttons 1 to 8 use named inner listener classes and buttons 9 and 0 use anonymous ones;
        // all ten do the same steps with their own request code, button and animation.
        digitButton1.setOnClickListener(new Digit1ClickListener());

        digitButton2.setOnClickListener(new Digit2ClickListener());

        digitButton3.setOnClickListener(new Digit3ClickListener());

        digitButton4.setOnClickListener(new Digit4ClickListener());

        digitButton5.setOnClickListener(new Digit5ClickListener());

        digitButton6.setOnClickListener(new Digit6ClickListener());

        digitButton7.setOnClickListener(new Digit7ClickListener());

        digitButton8.setOnClickListener(new Digit8ClickListener());

        digitButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker configuration is rebuilt and passed to GalleryFinal.init on every tap, before the
                // slot's request code is sent. The ten listeners differ only in the code and the
                // button they animate.
                galleryCoreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(galleryOptions)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(galleryCoreConfig);
                // Request code 10000 is the only thing that leads resultCallback to photoView9 and
                // photoPaths[9].
                GalleryFinal.openGallerySingle(photoCode9, resultCallback);
                // The jump animation runs on the tapped button right after the picker is
                // requested.
                digitButton9.startAnimation(digitAnimation9);
            }
        });

        digitButton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                galleryCoreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                        .setFunctionConfig(galleryOptions)
                        .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                        .build();
                GalleryFinal.init(galleryCoreConfig);
                // photoCode0 is 1000, matched by the first branch of resultCallback, which fills
                // photoView0 and photoPaths[0].
                GalleryFinal.openGallerySingle(photoCode0, resultCallback);
                digitButton0.startAnimation(digitAnimation0);
            }
        });
    }

    /**
     * One callback instance serves all ten picker launches. Failures only show a toast; successes
     * are routed to a slot by request code alone.
     */
    private GalleryFinal.OnHanlderResultCallback resultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderFailure(int reqeustCode, String errorMsg) {
            // Shows the library's message; no view or file changes, so the slot keeps its previous
            // photo.
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {

            // A null list does nothing: no toast, no view update, no file copy.
            if (resultList != null) {
                photoList.clear();
                // Each branch below reads only entry 0, matching the single-photo picker, and
                // needs the result to hold at least one entry.
                photoList.addAll(resultList);

                // Example: a pick started from digit button 4 returns 5000, fails the tests
                // against 1000 to 4000 and matches photoCode4, so photoView4 and photoPaths[4] are
                // updated. Only the first matching branch runs.
                if (reqeustCode == photoCode0) {
                    // The view loads from the picked source path, not from the copy below, so it
                    // shows the new photo whether or not the copy succeeds.
                    Glide.with(getApplicationContext()).load(photoList.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView0);

                    try {
                        // Copying to photoPaths[0] is what makes the choice last; onCreate reads
                        // slots back only from these files. An IOException shows that the photo
                        // was not saved.
                        FileUtils.copy(new File(photoList.get(0).getPhotoPath()), new File(photoPaths[0]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        // Here the view already shows the new photo while the slot file still
                        // holds the old one, or none, and that file is what onCreate shows on the
                        // next visit.
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else if (reqeustCode == photoCode1) {
                    Glide.with(getApplicationContext()).load(photoList.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView1);
                    try {
                        FileUtils.copy(new File(photoList.get(0).getPhotoPath()), new File(photoPaths[1]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else if (reqeustCode == photoCode2) {
                    Glide.with(getApplicationContext()).load(photoList.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView2);
                    try {
                        FileUtils.copy(new File(photoList.get(0).getPhotoPath()), new File(photoPaths[2]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else if (reqeustCode == photoCode3) {
                    Glide.with(getApplicationContext()).load(photoList.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView3);
                    try {
                        FileUtils.copy(new File(photoList.get(0).getPhotoPath()), new File(photoPaths[3]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else if (reqeustCode == photoCode4) {
                    Glide.with(getApplicationContext()).load(photoList.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView4);
                    try {
                        FileUtils.copy(new File(photoList.get(0).getPhotoPath()), new File(photoPaths[4]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else if (reqeustCode == photoCode5) {
                    Glide.with(getApplicationContext()).load(photoList.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView5);
                    try {
                        FileUtils.copy(new File(photoList.get(0).getPhotoPath()), new File(photoPaths[5]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else if (reqeustCode == photoCode6) {
                    Glide.with(getApplicationContext()).load(photoList.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView6);
                    try {
                        FileUtils.copy(new File(photoList.get(0).getPhotoPath()), new File(photoPaths[6]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else if (reqeustCode == photoCode7) {
                    Glide.with(getApplicationContext()).load(photoList.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView7);
                    try {
                        FileUtils.copy(new File(photoList.get(0).getPhotoPath()), new File(photoPaths[7]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else if (reqeustCode == photoCode8) {
                    Glide.with(getApplicationContext()).load(photoList.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView8);
                    try {
                        FileUtils.copy(new File(photoList.get(0).getPhotoPath()), new File(photoPaths[8]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else if (reqeustCode == photoCode9) {
                    Glide.with(getApplicationContext()).load(photoList.get(0).getPhotoPath()).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).dontAnimate().placeholder(R.drawable.no_photo).into(photoView9);
                    try {
                        FileUtils.copy(new File(photoList.get(0).getPhotoPath()), new File(photoPaths[9]));
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // Reached only when the request code matches none of photoCode0 to photoCode9;
                    // nothing is shown or saved.
                    Toast.makeText(getApplicationContext(), "No photo selected", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };

    /**
     * Ends photo setup in one of two ways, chosen from the stored PasscodeType, and closes the
     * screen in both.
     */
    class DoneClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // A missing PasscodeType reads as "0" and takes the first branch, as do "None" and
            // "Pattern" in any letter case. The preference is read up to three times, once per
            // comparison.
            if (readPreference("PasscodeType").equalsIgnoreCase("None") || readPreference("PasscodeType").equalsIgnoreCase("Pattern") || readPreference("PasscodeType").equalsIgnoreCase("0")) {
                // Starts StarSetPhotoSquarePasscodeActivity with the extra NewPasscode set to
                // "Yes"; this branch leaves PasscodeType as it is.
                Intent intent = new Intent(getApplicationContext(), StarSetPhotoSquarePasscodeActivity.class);
                intent.putExtra("NewPasscode", "Yes");
                startActivity(intent);
            } else {
                // Writes back the current PasscodeValue; a missing one is stored as "0", since
                // readPreference supplies that default.
                writePreference("PasscodeValue", readPreference("PasscodeValue"));
                // Both writes go through apply, so later readPreference calls see them at once
                // even though the disk write happens in the background.
                writePreference("PasscodeType", "PhotoSquare");
            }
            // Runs on both branches; in the first, the passcode activity has already been started,
            // so it is what remains after this screen closes.
            finish();
        }
    }

    /**
     * Non-static inner class, so it can read the activity's fields such as imageLoader,
     * themeConfig and photoCode1. The Digit2 to Digit8 listeners repeat it with their own slot.
     */
    class Digit1ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            galleryCoreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(galleryOptions)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(galleryCoreConfig);
            // photoCode1 is 2000, so resultCallback puts this pick into photoView1 and
            // photoPaths[1].
            GalleryFinal.openGallerySingle(photoCode1, resultCallback);
            digitButton1.startAnimation(digitAnimation1);
        }
    }

    class Digit2ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            galleryCoreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(galleryOptions)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(galleryCoreConfig);
            // photoCode2 is 3000, routing this pick to photoView2 and photoPaths[2].
            GalleryFinal.openGallerySingle(photoCode2, resultCallback);
            digitButton2.startAnimation(digitAnimation2);
        }
    }

    class Digit3ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            galleryCoreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(galleryOptions)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(galleryCoreConfig);
            GalleryFinal.openGallerySingle(photoCode3, resultCallback);
            digitButton3.startAnimation(digitAnimation3);
        }
    }

    class Digit4ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            galleryCoreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(galleryOptions)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(galleryCoreConfig);
            // With photoCode4 set to 5000 the result lands in slot 4, as traced in resultCallback.
            GalleryFinal.openGallerySingle(photoCode4, resultCallback);
            digitButton4.startAnimation(digitAnimation4);
        }
    }

    class Digit5ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            galleryCoreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(galleryOptions)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(galleryCoreConfig);
            GalleryFinal.openGallerySingle(photoCode5, resultCallback);
            digitButton5.startAnimation(digitAnimation5);
        }
    }

    class Digit6ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            galleryCoreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(galleryOptions)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(galleryCoreConfig);
            GalleryFinal.openGallerySingle(photoCode6, resultCallback);
            digitButton6.startAnimation(digitAnimation6);
        }
    }

    class Digit7ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            galleryCoreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(galleryOptions)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(galleryCoreConfig);
            GalleryFinal.openGallerySingle(photoCode7, resultCallback);
            digitButton7.startAnimation(digitAnimation7);
        }
    }

    class Digit8ClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            galleryCoreConfig = new CoreConfig.Builder(getApplicationContext(), imageLoader, themeConfig)
                    .setFunctionConfig(galleryOptions)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false, true))
                    .build();
            GalleryFinal.init(galleryCoreConfig);
            // photoCode8 is 9000, routing the pick to photoView8 and photoPaths[8].
            GalleryFinal.openGallerySingle(photoCode8, resultCallback);
            digitButton8.startAnimation(digitAnimation8);
        }
    }

    /**
     * Stores one string in the private "pref" file that readPreference also reads. apply updates
     * the in-memory copy at once and writes to disk in the background, returning no success
     * result.
     */
    private void writePreference(String key, String value) {
        SharedPreferences SharedPreferencesOptions = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor SharedPreferencesEditor = SharedPreferencesOptions.edit();
        SharedPreferencesEditor.putString(key, value);
        SharedPreferencesEditor.apply();
    }

    /**
     * Returns "0" for a missing key, so callers here get a string they can call equalsIgnoreCase
     * on; a missing Wallpaper then reads as index 0, and a missing PasscodeType is handled like
     * "None".
     */
    private String readPreference(String key) {
        SharedPreferences SharedpreferencesOptions = getSharedPreferences("pref", Context.MODE_PRIVATE);
        return SharedpreferencesOptions.getString(key, "0");
    }
}
