/*
 * Runs once for each photo passcode style. Each row gives the grid position, the type name saved
 * in preferences, the setup screen that collects photos and the passcode screen that follows it.
 * The test opens the setup screen from the grid and picks a generated red-and-blue picture for
 * each of the ten key slots, checking that it is copied to ".lockscreentemp/IMG<slot>.jpeg" and
 * shown. It then forces one save to fail. Finally it switches the wallpaper preference so the
 * passcode screen shows a blurred gallery picture while the passcode is entered twice.
 */
package fifo.livelockscreen.kittylivelockscreen;

import static fifo.livelockscreen.kittylivelockscreen.Screens.blurredInTheMiddle;
import static fifo.livelockscreen.kittylivelockscreen.Screens.glideBitmap;
import static fifo.livelockscreen.kittylivelockscreen.Screens.openNext;
import static fifo.livelockscreen.kittylivelockscreen.Screens.pickFirstPhoto;
import static fifo.livelockscreen.kittylivelockscreen.Screens.picture;
import static fifo.livelockscreen.kittylivelockscreen.Screens.pref;
import static fifo.livelockscreen.kittylivelockscreen.Screens.setPref;
import static fifo.livelockscreen.kittylivelockscreen.Screens.typeOnKeys;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

/** Each photo passcode style, set up from the style grid as the app opens it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class PhotoPasscodeStyleTest {

    /**
     * One image view for each key, indexed by the key's digit; the click target is each view's
     * parent.
     */
    private static final int[] SLOT_VIEWS = {R.id.img_main0, R.id.img_main1, R.id.img_main2, R.id.img_main3,
            R.id.img_main4, R.id.img_main5, R.id.img_main6, R.id.img_main7, R.id.img_main8, R.id.img_main9};

    /**
     * "{1}" names each run after its type string.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
    public static List<Object[]> styles() {
        return Arrays.asList(new Object[][] {
                {3, "Photo", StarSetPhotoActivity.class, SetPhotoPasscodeActivity.class},
                {4, "PhotoHeart", SetPhotoHeartActivity.class, SetPhotoHeartPasscodeActivity.class},
                {5, "PhotoSquare", StarSetPhotoSquareActivity.class, StarSetPhotoSquarePasscodeActivity.class},
                {6, "PhotoBigStar", SetPhotoBigStarActivity.class, SetPhotoBigStarPasscodeActivity.class},
                {7, "PhotoOcta", SetPhotoOctaActivity.class, SetPhotoOctaPasscodeActivity.class},
                {8, "PhotoStar", StarSetPhotoStarActivity.class, StarSetPhotoStarPasscodeActivity.class},
        });
    }

    private final int position;
    private final String type;
    private final Class<? extends Activity> setUpScreen;
    private final Class<? extends Activity> passcodeScreen;

    public PhotoPasscodeStyleTest(int position, String type, Class<? extends Activity> setUpScreen,
                                  Class<? extends Activity> passcodeScreen) {
        this.position = position;
        this.type = type;
        this.setUpScreen = setUpScreen;
        this.passcodeScreen = passcodeScreen;
    }

    @Test
    public void photosArePickedForEachKeyThenThePasscodeIsSet() throws Exception {
        // With Wallpaper set to "1", the setup screen shows a built-in wallpaper, and the test
        // checks its top-left pixel against a fixed colour.
        setPref("Wallpaper", "1");
        // Written before the grid opens so that the picker lists it as its first photo.
        File photo = picture("DCIM/Camera/photo.png", Color.RED, Color.BLUE);
        PasscodeSettingActivity grid = Robolectric.setupActivity(PasscodeSettingActivity.class);
        shadowOf((GridView) grid.findViewById(R.id.GridForPassCodeSetting)).performItemClick(position);

        Activity setUp = openNext(setUpScreen);
        int wallpaper = glideBitmap((ImageView) setUp.findViewById(R.id.PasscodeImageBlur)).getPixel(0, 0);
        assertEquals(0xFF00695C, wallpaper);
        for (int slot = 0; slot < 10; slot++) {
            // The parent is looked up by its id and clicked, because the parent, not the image,
            // takes the click.
            setUp.findViewById(((android.view.View) setUp.findViewById(SLOT_VIEWS[slot]).getParent()).getId()).performClick();
            pickFirstPhoto();
            File copy = new File(Environment.getExternalStorageDirectory(), ".lockscreentemp/IMG" + slot + ".jpeg");
            // The copy must match the source byte for byte; despite the .jpeg name, it holds the
            // PNG bytes written by picture.
            assertArrayEquals("slot " + slot, Files.readAllBytes(photo.toPath()), Files.readAllBytes(copy.toPath()));
            // Waits until Glide shows the picked picture in this slot, and fails if it never does.
            glideBitmap((ImageView) setUp.findViewById(SLOT_VIEWS[slot]));
        }
        File unwritable = new File(Environment.getExternalStorageDirectory(), ".lockscreentemp/IMG0.jpeg");
        // A directory now stands where IMG0.jpeg was, so the next save to slot 0 cannot write its
        // file.
        assertTrue(unwritable.delete() && unwritable.mkdir());
        ((android.view.View) setUp.findViewById(SLOT_VIEWS[0]).getParent()).performClick();
        pickFirstPhoto();
        // The failed save is reported with this toast.
        assertEquals("Photo not saved", ShadowToast.getTextOfLatestToast());
        // Removes the directory again.
        assertTrue(unwritable.delete());

        // With Wallpaper set to "false", the passcode screen loads the black-and-white picture
        // named under WallpaperGalleryBlur, and blurredInTheMiddle then checks that its middle
        // came out grey.
        setPref("Wallpaper", "false");
        setPref("WallpaperGalleryBlur", picture(".templockimg/temp_blur.jpg", Color.BLACK, Color.WHITE).getPath());
        setUp.findViewById(R.id.img_done).performClick();
        Activity passcode = openNext(passcodeScreen);
        assertTrue(blurredInTheMiddle(glideBitmap((ImageView) passcode.findViewById(R.id.PasscodeImageBlur))));
        // A set entry followed by a matching confirmation.
        typeOnKeys(passcode, "4826");
        typeOnKeys(passcode, "4826");
        assertEquals(type, pref("PasscodeType"));
        assertEquals("4826", pref("PasscodeValue"));
        assertTrue(passcode.isFinishing());
    }
}
