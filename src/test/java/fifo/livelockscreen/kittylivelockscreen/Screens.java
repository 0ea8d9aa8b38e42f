/*
 * Shared helpers for the screen tests. They read and write the "pref" preferences file, take the
 * next started activity and build it as the app would open it, and advance the main looper. They
 * also tap passcode keys by digit, write test pictures to external storage, choose a photo in the
 * gallery picker and wait for Glide to show a bitmap. All state lives in Robolectric's application
 * and main looper, so each start can be taken from the queue only once.
 */
package fifo.livelockscreen.kittylivelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import cn.finalteam.galleryfinal.PhotoPickerActivity;

/** Test helpers: screens opened as the app opens them, keys, the photo picker and Glide. */
final class Screens {

    private Screens() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static String pref(String key) {
        // A missing key reads as "0", which the tests use to mean "never written".
        return app().getSharedPreferences("pref", Context.MODE_PRIVATE).getString(key, "0");
    }

    static void setPref(String key, String value) {
        // commit writes at once, so a screen built right after reads the value.
        app().getSharedPreferences("pref", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /** The next screen the app started, checked to be of the given class. */
    static Intent nextStarted(Class<?> expected) {
        // getNextStartedActivity removes the intent from the queue, so a second call for the same
        // start finds nothing and fails assertNotNull.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the screen the app started next, as the given class. */
    static <T extends Activity> T openNext(Class<T> expected) {
        // setup takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(expected, nextStarted(expected)).setup().get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * Taps the keys of the given digits and lets the photo passcode screens' 300 ms delay pass,
     * though not a shake that follows it.
     */
    static void typeOnKeys(Activity screen, String digits) {
        typeOnKeys(screen.getWindow().getDecorView(), digits);
    }

    static void typeOnKeys(View screen, String digits) {
        clickKeys(screen, digits);
        // clickKeys alone skips this wait, which lets a test catch a shake animation while it is
        // still set.
        idle(310);
    }

    static void clickKeys(Activity screen, String digits) {
        clickKeys(screen.getWindow().getDecorView(), digits);
    }

    static void clickKeys(View screen, String digits) {
        int[] keys = {R.id.BtnPasscode0, R.id.BtnPasscode1, R.id.BtnPasscode2, R.id.BtnPasscode3,
                R.id.BtnPasscode4, R.id.BtnPasscode5, R.id.BtnPasscode6, R.id.BtnPasscode7,
                R.id.BtnPasscode8, R.id.BtnPasscode9};
        for (char digit : digits.toCharArray()) {
            // digit - '0' maps '0' through '9' to index 0 through 9; any other character indexes
            // outside the array and throws.
            screen.findViewById(keys[digit - '0']).performClick();
        }
    }

    /** A picture on external storage, left half the first colour, right half the second. */
    static File picture(String path, int left, int right) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        // Creates any missing folders; the result of mkdirs is not checked.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 20; y++) {
                // Columns 0 to 19 get the left colour and 20 to 39 the right, so the centre pixel
                // (20, 10) falls in the right half.
                bitmap.setPixel(x, y, x < 20 ? left : right);
            }
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so every pixel keeps its exact colour.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** Picks the first photo in the picker the app opened. */
    static void pickFirstPhoto() {
        PhotoPickerActivity picker = openNext(PhotoPickerActivity.class);
        // Takes the first child of the picker's content view as its photo grid, and item 0 as the
        // first photo it lists.
        GridView grid = (GridView) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        shadowOf(grid).performItemClick(0);
    }

    /** The bitmap Glide shows in the view, once its load has finished. */
    static Bitmap glideBitmap(ImageView view) throws InterruptedException {
        // Polls up to 100 times. Each pass sleeps 20 ms of real time for Glide's background
        // threads and idles 20 ms of looper time for the delivery on the main thread, about 2 s in
        // all.
        for (int i = 0; i < 100; i++) {
            // getCurrent reaches the drawable actually shown when the view holds a container
            // drawable.
            Drawable drawable = view.getDrawable() == null ? null : view.getDrawable().getCurrent();
            if (drawable instanceof GlideBitmapDrawable) {
                return ((GlideBitmapDrawable) drawable).getBitmap();
            }
            Thread.sleep(20);
            idle(20);
        }
        throw new AssertionError("Glide showed nothing in " + view);
    }

    /** Whether the middle of a black-and-white picture came out grey, as a blur makes it. */
    static boolean blurredInTheMiddle(Bitmap bitmap) {
        int red = Color.red(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        // A sharp black or white pixel has red 0 or 255; anything in between, such as 128, counts
        // as blurred.
        return red > 0 && red < 255;
    }
}
