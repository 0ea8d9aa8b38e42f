/*
 * Lets the user frame a picked picture with an optional mask, foreground and background, then
 * turns the framed result into a large sharp image and a small blurred image for the next screen.
 * Work passes through fixed files in the .templockimg folder on external storage. LoadImageTask
 * copies the picked file to temp.jpg and shows it with a blurred backdrop, and the done button
 * overwrites temp.jpg with a snapshot of the layout. Three AsyncTasks then run in a chain, each
 * started from the previous one's onPostExecute so that every file exists before it is read.
 * BlurThumbnailTask writes a 200-pixel temp_blur.jpg, BigImageTask writes a 1280-pixel
 * temp_big.jpg, and BlurWallpaperTask blurs the thumbnail, overwrites temp_blur.jpg, records it in
 * preferences and opens StarViewWallpaperActivity.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

import cn.finalteam.toolsfinal.io.FileUtils;

import fifo.livelockscreen.transformation.BlurTransformation;
import fifo.livelockscreen.views.maskableframelayout.MaskableFrameLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

@SuppressLint("NewApi")
public class EditDIYActivity extends AppCompatActivity {

    /**
     * Static, so each onCreate replaces it with the view of the newest layout, and the Glide load
     * in ImageLoadListener targets whichever instance was set last.
     */
    @SuppressLint("StaticFieldLeak")
    private static ImageView blurImage;
    ImageView backgroundView, foregroundView, bigGear, smallGear;
    MaskableFrameLayout maskLayout;
    SubsamplingScaleImageView mainImage;
    RelativeLayout doneButton, processLayout, fullImageLayout;
    /**
     * File path from the "Path" extra; only copyToTemp reads it, copying it to temp.jpg.
     */
    String imagePath;
    /**
     * Drawable resource ids from the optional extras; each stays null when its extra is absent,
     * and nothing reads them after onCreate.
     */
    Integer maskId, foregroundId, backgroundId;

    /**
     * Stores a string in the private "pref" preference file; saveAndOpen is its only caller.
     */
    private void savePref(String key, String value) {
        // apply() writes to disk asynchronously.
        SharedPreferences sp = getSharedPreferences("pref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Renders the view's current drawing into a new ARGB_8888 bitmap of its laid-out size. The
     * view must already be measured, because a zero width or height makes Bitmap.createBitmap
     * throw IllegalArgumentException. The BitmapDrawable wrap returns the same bitmap it was
     * given, so the result is the freshly drawn one.
     */
    public Bitmap captureView(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        view.draw(canvas);
        BitmapDrawable drawable = new BitmapDrawable(this.getResources(), returnedBitmap);
        return drawable.getBitmap();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Title removal and fullscreen are requested before setContentView, because a window
        // feature cannot be requested once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_diy);

        fullImageLayout = (RelativeLayout) findViewById(R.id.rlout_full_img);
        doneButton = (RelativeLayout) findViewById(R.id.ic_done);
        mainImage = (SubsamplingScaleImageView) findViewById(R.id.img_main);
        blurImage = (ImageView) findViewById(R.id.img_blur);
        processLayout = (RelativeLayout) findViewById(R.id.processLout);
        bigGear =  (ImageView) findViewById(R.id.bigGear);
        smallGear = (ImageView) findViewById(R.id.smallGear);
        backgroundView = (ImageView) findViewById(R.id.Background);
        foregroundView = (ImageView) findViewById(R.id.Forground);
        maskLayout = (MaskableFrameLayout) findViewById(R.id.MaskLayout);

        // Each of the three drawable extras is guarded by hasExtra, so an absent extra never
        // reaches getDrawable and the view keeps its layout default.
        imagePath = getIntent().getStringExtra("Path");
        if (getIntent().hasExtra("Mask")) {
            maskId = getIntent().getIntExtra("Mask", 0);
            maskLayout.setMask(ContextCompat.getDrawable(getApplicationContext(), maskId));
        }
        if (getIntent().hasExtra("Forground")) {
            foregroundId = getIntent().getIntExtra("Forground", 0);
            foregroundView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), foregroundId));
        }
        if (getIntent().hasExtra("Background")) {
            backgroundId = getIntent().getIntExtra("Background", 0);
            backgroundView.setImageDrawable(ContextCompat.getDrawable(getApplicationContext(), backgroundId));
        }

        // Loading starts before the done listener is attached; the copy and display run in
        // LoadImageTask while the gear spinner shows.
        new LoadImageTask().execute();

        doneButton.setOnClickListener(new SaveScreenshotListener());
    }

    /**
     * Snapshots fullImageLayout as currently drawn and writes it over temp.jpg at JPEG quality
     * 100, replacing the copy LoadImageTask made. JPEG stores no alpha, so transparent pixels of
     * the snapshot are not kept.
     */
    class SaveScreenshotListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            try {
                Bitmap screenshot = captureView(fullImageLayout);
                OutputStream outStream = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "/.templockimg/temp.jpg"));
                screenshot.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
                outStream.flush();
                outStream.close();

                // The chain starts only after the stream is closed, so BlurThumbnailTask reads the
                // complete snapshot; an IOException is only logged and the chain never starts.
                new BlurThumbnailTask(getApplicationContext()).execute(Environment.getExternalStorageDirectory() + "/.templockimg/temp.jpg");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Copies the picked file to temp.jpg off the UI thread, then shows it in mainImage; the
     * spinner started in onPreExecute stays up until onImageLoaded hides it.
     */
    private class LoadImageTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            processLayout.setVisibility(View.VISIBLE);

            // Two gear images spin in opposite directions as a busy indicator;
            // ImageLoadListener.onImageLoaded clears both animations.
            Animation mRotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_clockwise);
            Animation mRotate2 = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_anticlockwise);
            bigGear.startAnimation(mRotate);
            smallGear.startAnimation(mRotate2);

        }

        /**
         * Runs on the worker thread through doInBackground. A failed copy is only logged, so
         * showLoadedImage still points mainImage at temp.jpg, which may then be left from an
         * earlier run or not exist.
         */
        protected Void copyToTemp(Void... params) {

            try {
                FileUtils.copy(new File(imagePath),
                        new File(Environment.getExternalStorageDirectory() + "/.templockimg/temp.jpg"));
            } catch (IOException e) {
                e.printStackTrace();

            }

            return null;
        }

        /**
         * Runs on the UI thread through onPostExecute; the blurred backdrop and the spinner's
         * removal wait for the listener's onImageLoaded callback.
         */
        protected void showLoadedImage(Void result) {
            super.onPostExecute(result);

            mainImage.setImage(ImageSource.uri(Environment.getExternalStorageDirectory() + "/.templockimg/temp.jpg"));
            mainImage.setVisibility(View.VISIBLE);

            mainImage.setOnImageEventListener(new ImageLoadListener());


        }

        class ImageLoadListener implements SubsamplingScaleImageView.OnImageEventListener {

            @Override
            public void onReady() {
            }

            @Override
            public void onImageLoaded() {
                // Builds the backdrop from the same temp.jpg with a radius-25 blur. Both caches
                // are skipped because the file name never changes while its contents do, so a
                // cached result could show an earlier picture.
                Glide.with(getApplicationContext())
                        .load(new File(Environment.getExternalStorageDirectory() + "/.templockimg/temp.jpg"))
                        .bitmapTransform(new Transformation[]{new BlurTransformation(getApplicationContext(), 25)})
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .into(blurImage);
                // The busy indicator is removed only once the full image has loaded.
                bigGear.clearAnimation();
                smallGear.clearAnimation();
                processLayout.setVisibility(View.GONE);

            }

            @Override
            public void onPreviewLoadError(Exception e) {

            }

            @Override
            public void onImageLoadError(Exception e) {

            }

            @Override
            public void onTileLoadError(Exception e) {
            }

            @Override
            public void onPreviewReleased() {
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            return copyToTemp(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            showLoadedImage(result);
        }
    }

    /**
     * First step of the save chain: shrinks temp.jpg to fit within 200 by 200, applies EXIF
     * rotation, writes temp_blur.jpg, then starts BigImageTask. A progress dialog covers the run
     * from onPreExecute to openNextStage.
     */
    private class BlurThumbnailTask extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;
        private Context context;

        BlurThumbnailTask(Context context) {
            this.context = context;
        }

        /**
         * Picks a decode subsampling factor from the raw size in options and the requested size.
         * Example: raw 4000x3000 with request 200x150 gives ratios round(3000/150)=20 and
         * round(4000/200)=20, so 20; the pixel check 12,000,000/400 = 30,000 is within the cap
         * 200*150*2 = 60,000, so 20 is returned. A raw size no larger than the request keeps 1.
         */
        int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                  int reqHeight) {
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;

            if (height > reqHeight || width > reqWidth) {

                // Calculate ratios of height and width to requested height and
                // width
                final int heightRatio = Math.round((float) height
                        / (float) reqHeight);
                final int widthRatio = Math.round((float) width / (float) reqWidth);

                // Choose the smallest ratio as inSampleSize value, this will
                // guarantee a final image with both dimensions larger than or
                // equal to the requested height and width.
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory. So we should be more
            // aggressive with sample down the image (=larger inSampleSize).

            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down
            // further.
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            // The factor is squared because subsampling divides both sides. E.g. a factor of 2 for
            // 1,000,000 pixels against an 80,000 cap gives 250,000, then 3 gives 111,111, both too
            // many, so it stops at 4 with 62,500.
            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }

            return inSampleSize;
        }

        /**
         * Creates the .templockimg folder if it is missing and returns the thumbnail path; a
         * folder that still cannot be made shows up as an IOException when decodeAndSave opens the
         * file.
         */
        String getTempBlurPath() {
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "/.templockimg");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            return mediaStorageDir.getAbsolutePath() + "/" + "temp_blur" + ".jpg";
        }

        /**
         * Returns null when there is no argument or it is null, otherwise the output path from
         * decodeAndSave.
         */
        protected String processPath(String... params) {
            if (params.length != 0 && params[0] != null)
                return decodeAndSave(params[0]);
            else
                return null;
        }

        /**
         * Ignores its argument and feeds temp.jpg, the full snapshot, to BigImageTask, so the
         * large image is made from the snapshot and not from the 200-pixel thumbnail. Starting it
         * here means temp_blur.jpg is already written when BigImageTask's completion reads it.
         */
        protected void openNextStage(String path) {
            progressDialog.dismiss();
            new BigImageTask(getApplicationContext()).execute(Environment.getExternalStorageDirectory() + "/.templockimg/temp.jpg");
        }

        /**
         * Reads the bounds first, then decodes subsampled, draws the result scaled into a bitmap
         * of the exact fitted size, rotates it by EXIF orientation and saves it as JPEG quality
         * 80. Returns the output path even when writing failed.
         */
        String decodeAndSave(String path) {
            final int TARGET_WIDTH = 200;
            final int TARGET_HEIGHT = 200;
            Bitmap sourceBitmap;
            // First decode with options.inJustDecodeBounds=true to check raw
            // dimensions.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int width = options.outWidth;
            int height = options.outHeight;

            // Fits the long side to 200 while keeping the aspect ratio, and only when a side
            // exceeds 200. E.g. 4000x3000 gives height (int)(200/4000*3000) = 150 and width 200;
            // 3000x4000 gives width (int)(3000*200/4000) = 150 and height 200; a 150x100 image
            // keeps its size.
            float tempSize = (float) width / height;
            if (height > TARGET_HEIGHT || width > TARGET_WIDTH) {
                if (tempSize < 1) {
                    width = (int) (width * ((float) TARGET_HEIGHT / height));
                    height = TARGET_HEIGHT;
                } else if (tempSize > 1) {
                    height = (int) (TARGET_HEIGHT / (float) width * height);
                    width = TARGET_WIDTH;
                } else {
                    height = TARGET_HEIGHT;
                    width = TARGET_WIDTH;
                }
            }

            // The fitted size is the request; the decoder subsamples coarsely and the canvas
            // matrix below scales the rest of the way.
            options.inSampleSize = calculateInSampleSize(options, width, height);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;

            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            // Gives the decoder a 16 KB scratch buffer for the decode.
            options.inTempStorage = new byte[16 * 1024];
            // An OutOfMemoryError leaves sourceBitmap null; the blank target bitmap is then still
            // rotated and written.
            try {
                sourceBitmap = BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                sourceBitmap = null;
                e.printStackTrace();
            }

            Bitmap resizedBitmap;
            Canvas canvas;
            try {
                // RGB_565 takes two bytes per pixel and has no alpha, half the memory of
                // ARGB_8888, which is enough for an opaque JPEG.
                resizedBitmap = Bitmap.createBitmap((int) width, (int) height,
                        Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e) {
                resizedBitmap = null;
                canvas = null;
                e.printStackTrace();
            }
            // After the full decode, outWidth and outHeight hold the decoded, subsampled size, so
            // these factors map the decoded bitmap onto the target; e.g. a decoded 250x188 bitmap
            // and a 200x150 target give about 0.8 on both axes.
            float scaleX = (float) (width) / options.outWidth;
            float scaleY = (float) (height) / options.outHeight;
            float pivotX = (float) (width) / 2;
            float pivotY = (float) (height) / 2;
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY);

            if (resizedBitmap != null) {
                canvas = new Canvas(resizedBitmap);
            } else {
                canvas = null;
            }

            if (canvas != null) {
                canvas.setMatrix(scaleMatrix);
            }

            if (canvas != null && sourceBitmap != null) {
                // Drawing the bitmap centred on the pivot and scaling about that same pivot makes
                // it fill the target exactly.
                canvas.drawBitmap(sourceBitmap, pivotX
                        - (sourceBitmap.getWidth() / 2), pivotY
                        - (sourceBitmap.getHeight() / 2), new Paint(
                        Paint.FILTER_BITMAP_FLAG));
            }

            // The source pixels are released as soon as they have been drawn into the target.
            if (sourceBitmap != null) {
                sourceBitmap.recycle();
            }
            // If reading EXIF throws, the unrotated bitmap is saved. Orientation values other than
            // the three rotations, including the flip ones, leave the matrix as identity, so no
            // rotation is applied.
            Bitmap rotatedBitmap = resizedBitmap;
            ExifInterface exif;
            try {
                exif = new ExifInterface(path);
                int orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
                Matrix matrix = new Matrix();

                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    matrix.postRotate(90);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    matrix.postRotate(180);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(270);
                }
                if (resizedBitmap != null) {
                    // A 90 or 270 rotation swaps the saved width and height, e.g. 200x150 becomes
                    // 150x200.
                    rotatedBitmap = Bitmap.createBitmap(resizedBitmap, 0, 0,
                            resizedBitmap.getWidth(), resizedBitmap.getHeight(),
                            matrix, true); // rotating bitmap
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            String tmpBigPath = getTempBlurPath();
            FileOutputStream out = null;
            try {
                // A null bitmap still creates the file, leaving it empty; the stream is closed
                // before the path is returned.
                out = new FileOutputStream(tmpBigPath);
                if (rotatedBitmap != null) {
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                out.close();
                return tmpBigPath;
            } catch (IOException e) {
                e.printStackTrace();
                return tmpBigPath;
            }
        }

        @Override
        protected String doInBackground(String... params) {
            return processPath(params);
        }

        @Override
        protected void onPostExecute(String result) {
            openNextStage(result);
        }

        /**
         * Runs on the UI thread before doInBackground, so progressDialog is set by the time
         * openNextStage dismisses it.
         */
        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(EditDIYActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }

    /**
     * Second step: the same resize, rotate and save steps as BlurThumbnailTask, but fitting within
     * 1280 by 1280 and writing temp_big.jpg, then handing the thumbnail to BlurWallpaperTask.
     */
    private class BigImageTask extends AsyncTask<String, Void, String> {
        ProgressDialog progressDialog;
        private Context context;

        public BigImageTask(Context context) {
            this.context = context;
        }

        /**
         * Same factor calculation as the thumbnail task; e.g. raw 4000x3000 with the fitted
         * request 1280x960 gives round(3000/960)=3 and round(4000/1280)=3, and 12,000,000/9 =
         * 1,333,333 is within the cap 2,457,600, so 3 is returned.
         */
        int calculateInSampleSize(BitmapFactory.Options options, int reqWidth,
                                  int reqHeight) {
            // Raw height and width of image
            final int height = options.outHeight;
            final int width = options.outWidth;
            int inSampleSize = 1;

            if (height > reqHeight || width > reqWidth) {

                // Calculate ratios of height and width to requested height and
                // width
                final int heightRatio = Math.round((float) height
                        / (float) reqHeight);
                final int widthRatio = Math.round((float) width / (float) reqWidth);

                // Choose the smallest ratio as inSampleSize value, this will
                // guarantee a final image with both dimensions larger than or
                // equal to the requested height and width.
                inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
            }

            // This offers some additional logic in case the image has a strange
            // aspect ratio. For example, a panorama may have a much larger
            // width than height. In these cases the total pixels might still
            // end up being too large to fit into memory. So we should be more
            // aggressive with sample down the image (=larger inSampleSize).

            final float totalPixels = width * height;

            // Anything more than 2x the requested pixels we'll sample down
            // further.
            final float totalReqPixelsCap = reqWidth * reqHeight * 2;

            while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) {
                inSampleSize++;
            }

            return inSampleSize;
        }

        /**
         * Creates the folder if it is missing and returns the large image's path, which
         * saveAndOpen later passes as the WallpaperGallary extra.
         */
        String getBigImagePath() {
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "/.templockimg");
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }
            return mediaStorageDir.getAbsolutePath() + "/" + "temp_big" + ".jpg";
        }

        protected String processPath(String... params) {
            if (params.length != 0 && params[0] != null)
                return decodeAndSave(params[0]);
            else
                return null;
        }

        /**
         * Ignores its argument and decodes temp_blur.jpg, the 200-pixel thumbnail from the
         * previous task, so the blur works on a small bitmap; running here ensures both files have
         * been written.
         */
        protected void openBlurStage(String path) {
            progressDialog.dismiss();
            Bitmap b = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/.templockimg/temp_blur.jpg");
            new BlurWallpaperTask().execute(b);
        }

        /**
         * Same as the thumbnail version with 1280 in place of 200; e.g. a 2000x3000 portrait fits
         * to width (int)(2000*1280/3000) = 853 and height 1280.
         */
        String decodeAndSave(String path) {
            final int TARGET_WIDTH = 1280;
            final int TARGET_HEIGHT = 1280;
            Bitmap sourceBitmap;
            // First decode with options.inJustDecodeBounds=true to check raw
            // dimensions.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int width = options.outWidth;
            int height = options.outHeight;

            float tempSize = (float) width / height;
            if (height > TARGET_HEIGHT || width > TARGET_WIDTH) {
                if (tempSize < 1) {
                    width = (int) (width * ((float) TARGET_HEIGHT / height));
                    height = TARGET_HEIGHT;
                } else if (tempSize > 1) {
                    height = (int) (TARGET_HEIGHT / (float) width * height);
                    width = TARGET_WIDTH;
                } else {
                    height = TARGET_HEIGHT;
                    width = TARGET_WIDTH;
                }
            }

            options.inSampleSize = calculateInSampleSize(options, width, height);

            // Decode bitmap with inSampleSize set
            options.inJustDecodeBounds = false;

            options.inDither = false;
            options.inPurgeable = true;
            options.inInputShareable = true;
            options.inTempStorage = new byte[16 * 1024];
            try {
                sourceBitmap = BitmapFactory.decodeFile(path, options);
            } catch (OutOfMemoryError e) {
                sourceBitmap = null;
                e.printStackTrace();
            }

            Bitmap resizedBitmap;
            Canvas canvas;
            try {
                resizedBitmap = Bitmap.createBitmap((int) width, (int) height,
                        Bitmap.Config.RGB_565);
            } catch (OutOfMemoryError e) {
                resizedBitmap = null;
                canvas = null;
                e.printStackTrace();
            }
            // Same mapping from decoded size to fitted size as in the thumbnail task.
            float scaleX = (float) (width) / options.outWidth;
            float scaleY = (float) (height) / options.outHeight;
            float pivotX = (float) (width) / 2;
            float pivotY = (float) (height) / 2;
            Matrix scaleMatrix = new Matrix();
            scaleMatrix.setScale(scaleX, scaleY, pivotX, pivotY);

            if (resizedBitmap != null) {
                canvas = new Canvas(resizedBitmap);
            } else {
                canvas = null;
            }

            if (canvas != null) {
                canvas.setMatrix(scaleMatrix);
            }

            if (canvas != null && sourceBitmap != null) {
                canvas.drawBitmap(sourceBitmap, pivotX
                        - (sourceBitmap.getWidth() / 2), pivotY
                        - (sourceBitmap.getHeight() / 2), new Paint(
                        Paint.FILTER_BITMAP_FLAG));
            }

            if (sourceBitmap != null) {
                sourceBitmap.recycle();
            }
            Bitmap rotatedBitmap = resizedBitmap;
            ExifInterface exif;
            try {
                exif = new ExifInterface(path);
                int orientation = exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_UNDEFINED);
                Matrix matrix = new Matrix();

                if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    matrix.postRotate(90);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                    matrix.postRotate(180);
                } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    matrix.postRotate(270);
                }
                if (resizedBitmap != null) {
                    rotatedBitmap = Bitmap.createBitmap(resizedBitmap, 0, 0,
                            resizedBitmap.getWidth(), resizedBitmap.getHeight(),
                            matrix, true); // rotating bitmap
                }

            } catch (IOException e) {
                e.printStackTrace();
            }

            // The large image is saved at quality 80, below the 100 used for the snapshot it came
            // from.
            String tmpPath = getBigImagePath();
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(tmpPath);
                if (rotatedBitmap != null) {
                    rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                }
                out.close();
                return tmpPath;
            } catch (IOException e) {
                e.printStackTrace();
                return tmpPath;
            }
        }

        @Override
        protected String doInBackground(String... params) {
            return processPath(params);
        }

        @Override
        protected void onPostExecute(String result) {
            openBlurStage(result);
        }


        @Override
        protected void onPreExecute() {
            progressDialog = new ProgressDialog(EditDIYActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }

    /**
     * Last step: blurs the thumbnail bitmap off the UI thread, then on the UI thread saves it over
     * temp_blur.jpg, records the path and opens the next screen.
     */
    private class BlurWallpaperTask extends AsyncTask<Bitmap, Void, Bitmap> {
        ProgressDialog progressDialog;

        /**
         * Uses the stack blur with radius 20 up to API 16 and renderScriptBlur above it; only
         * params[0] is read.
         */
        protected Bitmap blurBitmap(Bitmap... params) {

            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.JELLY_BEAN) {
                return BitmapBlur.stackBlur(params[0], 20);
            } else {
                return BitmapBlur.renderScriptBlur(getApplicationContext(), params[0]);
            }
        }

        /**
         * Returns the same path as getTempBlurPath, so the blurred result replaces the unblurred
         * thumbnail.
         */
        String getBlurPath() {
            File mediaStorageDir = new File(Environment.getExternalStorageDirectory(), "/.templockimg");
            // Create the storage directory if it does not exist
            if (!mediaStorageDir.exists()) {
                mediaStorageDir.mkdirs();
            }

            return mediaStorageDir.getAbsolutePath() + "/" + "temp_blur" + ".jpg";
        }

        /**
         * Runs on the UI thread after the blur; the write comes before the next activity starts,
         * so that screen finds the finished file.
         */
        protected void saveAndOpen(Bitmap b) {
            String path = getBlurPath();
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(path);
                b.compress(Bitmap.CompressFormat.JPEG, 80, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The preference is stored even when opening the file failed. Its key spelling differs
            // from the intent extra names set below; readers must use each exactly as
            // written.
            savePref("WallpaperGalleryBlur", "" + path);
            progressDialog.dismiss();
            // The next screen opens only once the blurred thumbnail is written. Both extras name
            // fixed files.
            Intent i = new Intent(EditDIYActivity.this, StarViewWallpaperActivity.class);
            i.putExtra("WallpaperGallaryBlur", Environment.getExternalStorageDirectory() + "/.templockimg/temp_blur.jpg");
            i.putExtra("WallpaperGallary", Environment.getExternalStorageDirectory() + "/.templockimg/temp_big.jpg");
            startActivity(i);
            // Removes this screen, so going back from the next one does not return here.
            finish();
        }

        @Override
        protected Bitmap doInBackground(Bitmap... params) {
            return blurBitmap(params);
        }

        @Override
        protected void onPostExecute(Bitmap b) {
            saveAndOpen(b);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so progressDialog is set before
            // saveAndOpen dismisses it.
            progressDialog = new ProgressDialog(EditDIYActivity.this);
            progressDialog.setMessage("Please wait...");
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }
}
