/*
 * Lets the user assign a photo to each of ten numbered buttons and keeps each choice as a JPEG
 * file under a hidden folder on external storage. Tapping a button opens the GalleryFinal
 * single-photo picker with a request code unique to that slot. The shared result callback matches
 * that code back to the slot, shows the picked photo in the slot's ImageView and copies the file
 * to the slot's fixed path. On creation the screen draws a blurred wallpaper chosen from
 * preferences and reloads every slot from its stored file, so earlier picks reappear. The done
 * button either starts the passcode-entry screen or switches the stored passcode type to
 * "PhotoOcta", then closes this screen.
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
import com.bumptech.glide.load.Transformation;

import fifo.livelockscreen.transformation.BlurTransformation;
import fifo.livelockscreen.gellery_action.GlideImageLoader;
import fifo.livelockscreen.gellery_action.GlidePauseOnScrollListener;
import fifo.livelockscreen.wallpaper.WallpaperResources;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Slot n uses the same index in every group of fields: digitButtonN is the tap target, digitLabelN
 * its text, photoViewN the shown photo, slotNId the picker request code, slotNAnimation the tap
 * animation, and photoPaths[n] the stored file. A change to one slot has to keep these in step.
 */
@SuppressLint("NewApi")
public class SetPhotoOctaActivity extends AppCompatActivity {
    /**
     * Ten labels, one per button, each set to the thin Roboto face in onCreate.
     */
    TextView digitLabel0;
    TextView digitLabel1;
    TextView digitLabel2;
    TextView digitLabel3;
    TextView digitLabel4;
    TextView digitLabel5;
    TextView digitLabel6;
    TextView digitLabel7;
    TextView digitLabel8;
    TextView digitLabel9;
    /**
     * Photo views that show each slot's stored file at start and the newly picked photo after a
     * pick.
     */
    ImageView photoView0;
    ImageView photoView1;
    ImageView photoView2;
    ImageView photoView3;
    ImageView photoView4;
    ImageView photoView5;
    ImageView photoView6;
    ImageView photoView7;
    ImageView photoView8;
    ImageView photoView9;
    /**
     * Picker request codes, assigned 1000 through 10000 in onCreate. The callback compares an int
     * against these boxed values, which unboxes them, so they must be set before any result
     * arrives; onCreate sets them before any listener is attached.
     */
    Integer slot0Id;
    Integer slot1Id;
    Integer slot2Id;
    Integer slot3Id;
    Integer slot4Id;
    Integer slot5Id;
    Integer slot6Id;
    Integer slot7Id;
    Integer slot8Id;
    Integer slot9Id;
    /**
     * One Animation object per button, all loaded from the same anim_jump resource, so no two
     * buttons share an animation instance.
     */
    Animation slot0Animation;
    Animation slot1Animation;
    Animation slot2Animation;
    Animation slot3Animation;
    Animation slot4Animation;
    Animation slot5Animation;
    Animation slot6Animation;
    Animation slot7Animation;
    Animation slot8Animation;
    Animation slot9Animation;
    /**
     * Tap targets for the ten slots; each opens the picker for its own slot.
     */
    RelativeLayout digitButton0;
    RelativeLayout digitButton1;
    RelativeLayout digitButton2;
    RelativeLayout digitButton3;
    RelativeLayout digitButton4;
    RelativeLayout digitButton5;
    RelativeLayout digitButton6;
    RelativeLayout digitButton7;
    RelativeLayout digitButton8;
    RelativeLayout digitButton9;
    /**
     * Tapping this runs DoneClickListener, which ends the screen.
     */
    RelativeLayout doneLayout;
    RelativeLayout processLayout;
    ImageView smallGearView;
    ImageView bigGearView;
    Typeface thinTypeface;
    Typeface lightTypeface;
    Typeface mediumTypeface;

    // Target files for the photos of the ten slots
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

    //Gallery
    CoreConfig galleryController;
    /**
     * Picker feature options, built once in onCreate and attached to every controller that a click
     * builds.
     */
    FunctionConfig galleryConfig;
    GlidePauseOnScrollListener scrollListener;

    /**
     * Picker theme, built once in onCreate from the app background and color resources and shared
     * by every controller.
     */
    ThemeConfig galleryThemeConfig;
    /**
     * Holds the latest successful pick. It is cleared and refilled on each success, and only its
     * first entry is read, since the picker opens in single-photo mode.
     */
    private List<PhotoInfo> selectedPhotos;


    /**
     * Glide-based loader passed to every controller built on click.
     */
    ImageLoader imageLoader;

    // Callback for the gallery
    private GalleryFinal.OnHanlderResultCallback galleryOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        // Routes a result by request code. The code is tested against the slot ids in order, and
        // the matching branch shows the first picked path in that slot's view and copies the file
        // to that slot's path. Example: tapping button 3 opens the picker with 4000, the result
        // comes back with 4000, that equals slot3Id, and photoView3 and IMG3.jpeg are used. A code
        // that matches no slot only shows "No photo selected".
        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {


            // A null list leaves the selection, the views and the files as they were, and shows no
            // message.
            if (resultList != null) {
                // Clearing first makes index 0 the photo from this pick and not one left over from
                // an earlier pick.
                selectedPhotos.clear();
                selectedPhotos.addAll(resultList);
                if(reqeustCode==slot0Id){
                    // With the disk and memory caches both off, Glide decodes the file again
                    // instead of reusing a bitmap it cached under the same path.
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView0);
                    // The copy into the slot's file is what keeps the pick for later openings. If
                    // the copy throws, the user is told the photo was not saved: the slot shows
                    // the new photo while IMG0.jpeg keeps its old content.
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[0]));

                    } catch (IOException e) {

                        // The stack trace goes to the log and the toast tells the user; the
                        // exception is not passed on, so the callback returns normally.
                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(reqeustCode==slot1Id){
                    // Same steps as slot 0, aimed at photoView1 and IMG1.jpeg.
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView1);
                    try {
                        // If the copy fails, the view shows the new photo but IMG1.jpeg keeps its
                        // old content, so the old photo returns the next time this screen opens.
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[1]));

                    } catch (IOException e) {

                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(reqeustCode==slot2Id){
                    // Same steps as slot 0, aimed at photoView2 and IMG2.jpeg.
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView2);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[2]));

                    } catch (IOException e) {

                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }else if(reqeustCode==slot3Id){
                    // Same steps as slot 0, aimed at photoView3 and IMG3.jpeg.
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView3);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[3]));

                    } catch (IOException e) {

                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(reqeustCode==slot4Id){
                    // Same steps as slot 0, aimed at photoView4 and IMG4.jpeg.
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView4);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[4]));

                    } catch (IOException e) {

                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(reqeustCode==slot5Id){
                    // Same steps as slot 0, aimed at photoView5 and IMG5.jpeg.
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView5);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[5]));

                    } catch (IOException e) {

                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(reqeustCode==slot6Id){
                    // Same steps as slot 0, aimed at photoView6 and IMG6.jpeg.
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView6);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[6]));

                    } catch (IOException e) {

                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(reqeustCode==slot7Id){
                    // Same steps as slot 0, aimed at photoView7 and IMG7.jpeg.
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView7);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[7]));

                    } catch (IOException e) {

                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(reqeustCode==slot8Id){
                    // Same steps as slot 0, aimed at photoView8 and IMG8.jpeg.
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView8);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[8]));

                    } catch (IOException e) {

                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }
                else if(reqeustCode==slot9Id){
                    // Same steps as slot 0, aimed at photoView9 and IMG9.jpeg.
                    Glide.with(getApplicationContext())
                            .load(selectedPhotos.get(0).getPhotoPath())
                            .diskCacheStrategy(DiskCacheStrategy.NONE)
                            .skipMemoryCache(true)
                            .dontAnimate()
                            .placeholder(R.drawable.no_photo)
                            .into(photoView9);
                    try {
                        FileUtils.copy(new File(selectedPhotos.get(0).getPhotoPath()), new File(photoPaths[9]));

                    } catch (IOException e) {

                        e.printStackTrace();
                        Toast.makeText(getApplicationContext(), "Photo not saved", Toast.LENGTH_SHORT).show();
                    }
                }

                else
                    Toast.makeText(getApplicationContext(),"No photo selected",Toast.LENGTH_SHORT).show();
            }
        }

        // On failure, only the picker's own message is shown. No view, file or selection changes.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
            Toast.makeText(getApplicationContext(), errorMsg, Toast.LENGTH_SHORT).show();

        }
    };

    /**
     * Reads from the private "pref" store and returns "0" when the key is absent. Callers
     * therefore see a missing Wallpaper as index 0 and a missing PasscodeType as "0".
     */
    private String readPref(String pref) {
        SharedPreferences prefs = this.getSharedPreferences("pref",Context.MODE_PRIVATE);
        return prefs.getString(pref, "0");
    }
    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background, so a
     * readPref right after this call already sees the new value.
     */
    private void writePref(String pref,String value) {
        SharedPreferences.Editor editor = this.getSharedPreferences("pref",Context.MODE_PRIVATE).edit();
        editor.putString(pref,value);
        editor.apply();
    }

    /**
     * Order matters here. Request codes, configs and the selection list are set up before any
     * listener exists, and the views are found before Glide loads into them.
     */
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView, so the layout is first drawn without
        // the status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_set_octa_photo);
        // Slot n gets (n+1)*1000, which gives ten distinct codes. The callback tells slots apart
        // only by these values, so they must stay unique.
        slot0Id=1000;
        slot1Id=2000;
        slot2Id=3000;
        slot3Id=4000;
        slot4Id=5000;
        slot5Id=6000;
        slot6Id=7000;
        slot7Id=8000;
        slot8Id=9000;
        slot9Id=10000;
        // The builder's setters are called as they stand, with the app background drawable and the
        // transparent, white and black colors. The result is reused for every picker launch.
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



        // The loader and the feature config below are built once here and reused by every
        // controller that a click builds.
        imageLoader = new GlideImageLoader();
        scrollListener = new GlidePauseOnScrollListener(false,true);
        galleryConfig = new FunctionConfig.Builder().d(false).a(true).b(true).c(true).h(true).f(false).e(false).g(false).build();

        // Created before any button can open the picker, so the callback never sees a null list.
        selectedPhotos = new ArrayList<>();

        // Background image behind the keypad, filled with a blurred wallpaper below.
        final ImageView blurView = (ImageView) findViewById(R.id.PasscodeImageBlur);
        slot0Animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        slot1Animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        slot2Animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        slot3Animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        slot4Animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        slot5Animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        slot6Animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        slot7Animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        slot8Animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        slot9Animation = AnimationUtils.loadAnimation(getApplicationContext(),R.anim.anim_jump);
        // A Wallpaper value of "false" means a gallery image, whose file path is read from
        // WallpaperGalleryBlur. Any other value is parsed as an index into
        // WallpaperResources.wallpaperIds: for example "2" loads wallpaperIds[2], and a missing
        // key reads as "0" and loads the first entry. A value that is neither "false" nor an
        // integer makes parseInt throw NumberFormatException. Both branches blur with radius 25
        // and skip both caches.
        if(readPref("Wallpaper").equalsIgnoreCase("false"))
            Glide.with(getApplicationContext()).load(new File(readPref("WallpaperGalleryBlur")))
                    .bitmapTransform(new Transformation[]{new BlurTransformation(getApplicationContext(), 25)}).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(blurView);

        else
            Glide.with(getApplicationContext()).load(WallpaperResources.wallpaperIds[Integer.parseInt(readPref("Wallpaper"))])
                    .bitmapTransform(new Transformation[]{new BlurTransformation(getApplicationContext(), 25)}).dontAnimate().diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                    .into(blurView);

        // Typefaces are read from the app's assets folder by file name.
        thinTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Thin.ttf");
        mediumTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Medium.ttf");
        lightTypeface = Typeface.createFromAsset(getAssets(), "Roboto-Light.ttf");

        // The buttons and labels are found by layout id, and the n-th id must belong to slot n.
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


        // Every label, 0 through 9, gets the thin face.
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

         // The slot views are found here, before the loop below loads the stored photos into them.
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
        doneLayout = (RelativeLayout) findViewById(R.id.img_done);
        processLayout = (RelativeLayout) findViewById(R.id.processLout);
        bigGearView = (ImageView) findViewById(R.id.bigGear);
        smallGearView = (ImageView) findViewById(R.id.smallGear);

        // The array order pairs photoViews[i] with photoPaths[i], so it must stay 0 through 9.
        ImageView[] photoViews = {photoView0,photoView1,photoView2,photoView3,photoView4,photoView5,photoView6,photoView7,photoView8,photoView9};
        // Reloads each slot from its stored file, with no_photo shown while it loads. Caching is
        // off because a pick overwrites IMGn.jpeg in place under the same path, and a cached copy
        // would show the old photo.
        for(int i=0;i<10;i++)
            Glide.with(getApplicationContext())
                    .load(photoPaths[i])
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .skipMemoryCache(true)
                    .dontAnimate()
                    .placeholder(R.drawable.no_photo)
                    .into(photoViews[i]);






        // Buttons 1 to 8 use named inner listener classes, while 9 and 0 use anonymous ones. All
        // ten do the same steps with their own slot's id, button and animation.
        doneLayout.setOnClickListener(new DoneClickListener());
        digitButton1.setOnClickListener(new Slot1ClickListener());
        digitButton2.setOnClickListener(new Slot2ClickListener());
        digitButton3.setOnClickListener(new Slot3ClickListener());
        digitButton4.setOnClickListener(new Slot4ClickListener());
        digitButton5.setOnClickListener(new Slot5ClickListener());
        digitButton6.setOnClickListener(new Slot6ClickListener());
        digitButton7.setOnClickListener(new Slot7ClickListener());
        digitButton8.setOnClickListener(new Slot8ClickListener());
        // Button 9 opens the picker with slot9Id (10000), so its result lands in photoView9 and
        // IMG9.jpeg.
        digitButton9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh controller is built on each click from the shared loader, theme and
                // config. It is passed to GalleryFinal.init before the call that carries the slot
                // id, and the callback later gets that id back as its request code.
                galleryController = new CoreConfig.Builder(getApplicationContext(), imageLoader, galleryThemeConfig).setFunctionConfig(galleryConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false,true)).build();
                GalleryFinal.init(galleryController);
                GalleryFinal.openGallerySingle(slot9Id, galleryOnHanlderResultCallback);
                // The tap animation starts after the picker call returns, on this button only.
                digitButton9.startAnimation(slot9Animation);

            }
        });
        // Button 0 opens the picker with slot0Id (1000), so its result lands in photoView0 and
        // IMG0.jpeg.
        digitButton0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // As with button 9, the controller is rebuilt and passed to init before the picker
                // opens.
                galleryController = new CoreConfig.Builder(getApplicationContext(), imageLoader, galleryThemeConfig).setFunctionConfig(galleryConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false,true)).build();
                GalleryFinal.init(galleryController);
                GalleryFinal.openGallerySingle(slot0Id, galleryOnHanlderResultCallback);
                digitButton0.startAnimation(slot0Animation);

            }
        });




    }
    /**
     * Non-static inner listener, so it reads the activity's fields, slot1Id and the shared
     * callback included, at click time.
     */
    class Slot1ClickListener implements View.OnClickListener
    {


        @Override
        public void onClick(View v)
        {

            // The controller is rebuilt from the shared loader, theme and config on each tap, and
            // init comes before openGallerySingle.
            galleryController = new CoreConfig.Builder(getApplicationContext(), imageLoader, galleryThemeConfig).setFunctionConfig(galleryConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false,true)).build();
            GalleryFinal.init(galleryController);
            // Request code 2000. The callback matches it to slot1Id and fills photoView1 and
            // IMG1.jpeg.
            GalleryFinal.openGallerySingle(slot1Id, galleryOnHanlderResultCallback);
            digitButton1.startAnimation(slot1Animation);


        }
    }
    /**
     * Same pattern as Slot1ClickListener, for slot 2 with request code 3000.
     */
    class Slot2ClickListener implements View.OnClickListener
    {


        @Override
        public void onClick(View v)
        {

            galleryController = new CoreConfig.Builder(getApplicationContext(), imageLoader, galleryThemeConfig).setFunctionConfig(galleryConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false,true)).build();
            GalleryFinal.init(galleryController);
            GalleryFinal.openGallerySingle(slot2Id, galleryOnHanlderResultCallback);
            digitButton2.startAnimation(slot2Animation);


        }
    }
    /**
     * Same pattern, for slot 3 with request code 4000.
     */
    class Slot3ClickListener implements View.OnClickListener
    {


        @Override
        public void onClick(View v)
        {

            galleryController = new CoreConfig.Builder(getApplicationContext(), imageLoader, galleryThemeConfig).setFunctionConfig(galleryConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false,true)).build();
            GalleryFinal.init(galleryController);
            GalleryFinal.openGallerySingle(slot3Id, galleryOnHanlderResultCallback);
            digitButton3.startAnimation(slot3Animation);


        }
    }
    /**
     * Same pattern, for slot 4 with request code 5000.
     */
    class Slot4ClickListener implements View.OnClickListener
    {


        @Override
        public void onClick(View v)
        {

            galleryController = new CoreConfig.Builder(getApplicationContext(), imageLoader, galleryThemeConfig).setFunctionConfig(galleryConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false,true)).build();
            GalleryFinal.init(galleryController);
            GalleryFinal.openGallerySingle(slot4Id, galleryOnHanlderResultCallback);
            digitButton4.startAnimation(slot4Animation);


        }
    }
    /**
     * Same pattern, for slot 5 with request code 6000.
     */
    class Slot5ClickListener implements View.OnClickListener
    {


        @Override
        public void onClick(View v)
        {

            galleryController = new CoreConfig.Builder(getApplicationContext(), imageLoader, galleryThemeConfig).setFunctionConfig(galleryConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false,true)).build();
            GalleryFinal.init(galleryController);
            GalleryFinal.openGallerySingle(slot5Id, galleryOnHanlderResultCallback);
            digitButton5.startAnimation(slot5Animation);


        }
    }
    /**
     * Same pattern, for slot 6 with request code 7000.
     */
    class Slot6ClickListener implements View.OnClickListener
    {


        @Override
        public void onClick(View v)
        {

            galleryController = new CoreConfig.Builder(getApplicationContext(), imageLoader, galleryThemeConfig).setFunctionConfig(galleryConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false,true)).build();
            GalleryFinal.init(galleryController);
            GalleryFinal.openGallerySingle(slot6Id, galleryOnHanlderResultCallback);
            digitButton6.startAnimation(slot6Animation);


        }
    }
    /**
     * Same pattern, for slot 7 with request code 8000.
     */
    class Slot7ClickListener implements View.OnClickListener
    {


        @Override
        public void onClick(View v)
        {

            galleryController = new CoreConfig.Builder(getApplicationContext(), imageLoader, galleryThemeConfig).setFunctionConfig(galleryConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false,true)).build();
            GalleryFinal.init(galleryController);
            GalleryFinal.openGallerySingle(slot7Id, galleryOnHanlderResultCallback);
            digitButton7.startAnimation(slot7Animation);


        }
    }
    /**
     * Same pattern, for slot 8 with request code 9000.
     */
    class Slot8ClickListener implements View.OnClickListener
    {


        @Override
        public void onClick(View v)
        {

            galleryController = new CoreConfig.Builder(getApplicationContext(), imageLoader, galleryThemeConfig).setFunctionConfig(galleryConfig).setPauseOnScrollListener(new GlidePauseOnScrollListener(false,true)).build();
            GalleryFinal.init(galleryController);
            GalleryFinal.openGallerySingle(slot8Id, galleryOnHanlderResultCallback);
            digitButton8.startAnimation(slot8Animation);


        }
    }
    /**
     * Ends this screen, choosing between two paths by the stored passcode type.
     */
    class DoneClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View v)
        {
            // "None", "Pattern" or a missing key (which reads as "0") starts the passcode-entry
            // screen. The match ignores case, so "pattern" also takes this path, while any other
            // stored type takes the else branch.
            if(readPref("PasscodeType").equalsIgnoreCase("None") || readPref("PasscodeType").equalsIgnoreCase("Pattern") || readPref("PasscodeType").equalsIgnoreCase("0")) {
                // The extra NewPasscode="Yes" is passed to the passcode screen.
                Intent gotoSetPatternActivity = new Intent(getApplicationContext(), SetPhotoOctaPasscodeActivity.class);
                gotoSetPatternActivity.putExtra("NewPasscode","Yes");
                startActivity(gotoSetPatternActivity);
            }else{

                // PasscodeValue is written back with its current value, so the existing code is
                // kept. Only the type changes to "PhotoOcta".
                writePref("PasscodeValue",readPref("PasscodeValue"));
                writePref("PasscodeType","PhotoOcta");
            }
            // This screen closes on both paths. In the first it closes after startActivity, so the
            // passcode screen stays open.
            finish();
        }
    }



}
