/*
 * Robolectric tests that click an item in a chooser grid, then check the stored preference and
 * what the app shows from it. One test picks a wallpaper and reads a pixel of the blurred passcode
 * image. The other picks a font and compares typefaces by the width they give a fixed phrase, on
 * the live screen and on a reopened one.
 */
package fifo.livelockscreen.kittylivelockscreen;

import static fifo.livelockscreen.kittylivelockscreen.Screens.glideBitmap;
import static fifo.livelockscreen.kittylivelockscreen.Screens.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import fifo.livelockscreen.font.FontStyleFragment;

/**
 * Native graphics gives real text widths and bitmap pixels, and both tests read these values.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WallpaperAndStyleTest {

    @Test
    public void aChosenWallpaperIsShownBlurredBehindThePasscode() throws Exception {
        StarWallpaperActivity chooser = Robolectric.setupActivity(StarWallpaperActivity.class);
        shadowOf((GridView) chooser.findViewById(R.id.grid_view)).performItemClick(2);
        assertEquals("2", pref("Wallpaper"));
        assertTrue(chooser.isFinishing());

        // The passcode screen is built only after the choice is saved, so its image follows the
        // stored preference.
        Intent intent = new Intent(Screens.app(), SetPhotoPasscodeActivity.class).putExtra("NewPasscode", "Yes");
        SetPhotoPasscodeActivity passcode = Robolectric.buildActivity(SetPhotoPasscodeActivity.class, intent).setup().get();
        // The corner pixel must equal this fixed colour exactly, alpha included.
        assertEquals(0xFF880E4F, glideBitmap((ImageView) passcode.findViewById(R.id.PasscodeImageBlur)).getPixel(0, 0));
    }

    /**
     * Equal widths stand in for the same font, so faces are compared by how they draw rather than
     * by identity.
     */
    private static float width(Typeface typeface) {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        return paint.measureText("Slide to unlock");
    }

    @Test
    public void aChosenFontIsSavedShownAndReportedAgain() {
        Typeface chosen = Typeface.createFromAsset(Screens.app().getAssets(), FontStyleFragment.fontFiles[3]);
        Typeface first = Typeface.createFromAsset(Screens.app().getAssets(), FontStyleFragment.fontFiles[0]);
        StarSetStyleActivity style = Robolectric.setupActivity(StarSetStyleActivity.class);
        TextView slideText = (TextView) style.findViewById(R.id.slide_text);
        assertEquals(width(first), width(slideText.getTypeface()), 0.01f);
        // Fonts 0 and 3 must measure apart, or the checks after the click could pass without any
        // change.
        assertNotEquals(width(chosen), width(first), 0.01f);

        shadowOf((GridView) style.findViewById(R.id.GridForFontStyle)).performItemClick(3);
        assertEquals("3", pref("SlideFontStyle"));
        assertEquals(width(chosen), width(slideText.getTypeface()), 0.01f);

        // A fresh screen must read the saved choice itself, not just show the view the click
        // updated.
        StarSetStyleActivity reopened = Robolectric.setupActivity(StarSetStyleActivity.class);
        assertEquals(width(chosen), width(((TextView) reopened.findViewById(R.id.slide_text)).getTypeface()), 0.01f);
    }
}
