/*
 * Drives the whole DIY flow once per picker tab: show the tab in the DIY pager, tap a mask
 * thumbnail and pick a photo. The EditDIYActivity intent must then carry the photo path, the tab's
 * mask and its overlay, and the editor must write temp.jpg. Its done button must store the blurred
 * copy before leaving and keep both saved pictures at the captured shape. Both paths must be
 * handed to StarViewWallpaperActivity, whose set button records the gallery wallpaper.
 */
package fifo.livelockscreen.kittylivelockscreen;

import static fifo.livelockscreen.kittylivelockscreen.Screens.idle;
import static fifo.livelockscreen.kittylivelockscreen.Screens.nextStarted;
import static fifo.livelockscreen.kittylivelockscreen.Screens.pickFirstPhoto;
import static fifo.livelockscreen.kittylivelockscreen.Screens.picture;
import static fifo.livelockscreen.kittylivelockscreen.Screens.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** A DIY wallpaper made through each picker tab, from the DIY screen to setting it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class DiyWallpaperTest {

    /**
     * Each row holds: the tab index, the fragment class, the mask and overlay drawables expected
     * from the second thumbnail, the extra that carries the overlay, and the editor view that
     * shows it.
     */
    @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
    public static List<Object[]> tabs() {
        return Arrays.asList(new Object[][] {
                {0, PipFragment.class, R.drawable.pip_mask_2, "Forground", R.drawable.pip_obj_2, R.id.Forground},
                {1, ShapeFragment.class, R.drawable.mask_shape_2, "Background", R.drawable.mask_shape_shadow_2, R.id.Background},
                {2, AlphabetFragment.class, R.drawable.mask_alpha_b, "Background", R.drawable.mask_shadow_b, R.id.Background},
        });
    }

    private final int tab;
    private final Class<? extends Fragment> tabClass;
    private final int mask;
    private final String overlayExtra;
    private final int overlay;
    private final int overlayView;

    public DiyWallpaperTest(int tab, Class<? extends Fragment> tabClass, int mask, String overlayExtra,
                            int overlay, int overlayView) {
        this.tab = tab;
        this.tabClass = tabClass;
        this.mask = mask;
        this.overlayExtra = overlayExtra;
        this.overlay = overlay;
        this.overlayView = overlayView;
    }

    /**
     * Polls up to 250 rounds of a 20 ms sleep plus idling, about 5 s, then fails and names the
     * missing path.
     */
    private static void waitFor(File file) throws InterruptedException {
        for (int i = 0; i < 250 && !file.exists(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertTrue(file + " missing", file.exists());
    }

    /**
     * Decodes only the header to get width over height; for example, 720 by 1280 gives 0.5625.
     * Comparing ratios rather than sizes allows the saved pictures to be scaled but not stretched.
     */
    private static float shape(File picture) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picture.getPath(), bounds);
        return (float) bounds.outWidth / bounds.outHeight;
    }

    @Test
    public void aPickedPhotoIsEditedAndSetAsTheWallpaper() throws Exception {
        // This photo is the one the picker offers first; its path must reach the editor unchanged.
        File photo = picture("Pictures/photo.png", Color.RED, Color.BLUE);
        DIVLockSceenActivity diy = Robolectric.setupActivity(DIVLockSceenActivity.class);
        ((ViewPager) diy.findViewById(R.id.diy_pager)).setCurrentItem(tab);
        idle(100);
        Fragment shown = null;
        // The fragment manager may hold several pager fragments, so the one of this tab's class is
        // looked up; the last match wins.
        for (Fragment fragment : diy.getSupportFragmentManager().getFragments()) {
            if (tabClass.isInstance(fragment)) {
                shown = fragment;
            }
        }
        // Position 1 is the second thumbnail, which matches the mask and overlay ids in the
        // parameter rows.
        shadowOf((GridView) shown.getView().findViewById(R.id.grid_view)).performItemClick(1);
        pickFirstPhoto();

        Intent edit = nextStarted(EditDIYActivity.class);
        assertEquals(photo.getPath(), edit.getStringExtra("Path"));
        assertEquals(mask, edit.getIntExtra("Mask", 0));
        assertEquals(overlay, edit.getIntExtra(overlayExtra, 0));
        EditDIYActivity editor = Robolectric.buildActivity(EditDIYActivity.class, edit).setup().get();
        assertNotNull(((ImageView) editor.findViewById(overlayView)).getDrawable());
        // The hidden .templockimg folder on external storage is where temp.jpg, temp_big.jpg and
        // temp_blur.jpg are expected.
        File folder = new File(Environment.getExternalStorageDirectory(), ".templockimg");
        waitFor(new File(folder, "temp.jpg"));
        idle(100);

        editor.findViewById(R.id.ic_done).performClick();
        File blurred = new File(folder, "temp_blur.jpg");
        // Waits until WallpaperGalleryBlur leaves "0", checking each round that the editor has not
        // already finished, so the viewer cannot open before the blur path is stored.
        for (int i = 0; i < 250 && pref("WallpaperGalleryBlur").equals("0"); i++) {
            assertFalse("opened before the blur was saved", editor.isFinishing());
            Thread.sleep(20);
            idle(20);
        }
        assertEquals(blurred.getPath(), pref("WallpaperGalleryBlur"));
        File big = new File(folder, "temp_big.jpg");
        assertTrue(big.exists() && blurred.exists());
        File captured = new File(folder, "temp.jpg");
        // Both outputs must keep the captured picture's aspect ratio to within 0.01.
        assertEquals(shape(captured), shape(big), 0.01f);
        assertEquals(shape(captured), shape(blurred), 0.01f);

        Intent view = nextStarted(StarViewWallpaperActivity.class);
        assertEquals(big.getPath(), view.getStringExtra("WallpaperGallary"));
        assertEquals(blurred.getPath(), view.getStringExtra("WallpaperGallaryBlur"));
        StarViewWallpaperActivity viewer = Robolectric.buildActivity(StarViewWallpaperActivity.class, view).setup().get();
        assertFalse(viewer.isFinishing());
        viewer.findViewById(R.id.set_wallpaper).performClick();
        // Setting the wallpaper marks the built-in index as "false" and stores the big picture,
        // not the blurred one, as the gallery wallpaper.
        assertEquals("false", pref("Wallpaper"));
        assertEquals(big.getPath(), pref("WallpaperGallery"));
    }
}
