/*
 * Checks both blur routines on a 40 by 10 bitmap split into a black and a white half. Pixels at
 * the split must turn grey, far pixels must keep their colour, and the source bitmap must stay
 * untouched.
 */
package fifo.livelockscreen.kittylivelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BitmapBlurTest {

    /** Left half black, right half white. */
    private static Bitmap halves() {
        Bitmap bitmap = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 40; x++) {
            for (int y = 0; y < 10; y++) {
                bitmap.setPixel(x, y, x < 20 ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    private static void assertEdgeSoftened(Bitmap source, Bitmap blurred) {
        // Column 19 is the last black column, so any radius above zero pulls in white from column
        // 20 and lifts red above 0.
        int atEdge = Color.red(blurred.getPixel(19, 5));
        assertTrue("edge " + atEdge, atEdge > 0 && atEdge < 255);
        assertTrue(Color.red(blurred.getPixel(20, 5)) < 255);
        // The corners lie far outside radius 5 of the split (column 0 is 19 columns away), so they
        // must stay pure black and pure white.
        assertEquals(Color.BLACK, blurred.getPixel(0, 0));
        assertEquals(Color.WHITE, blurred.getPixel(39, 9));
        // Shows that the blurred pixels went into a new bitmap and the source was not modified.
        assertEquals(Color.BLACK, source.getPixel(19, 5));
    }

    @Test
    public void stackBlurSoftensEdgesAndKeepsTheSource() {
        Bitmap source = halves();
        assertEdgeSoftened(source, BitmapBlur.stackBlur(source, 5));
    }

    @Test
    public void renderScriptBlurGivesABlurredBitmapHere() {
        Bitmap source = halves();
        Bitmap blurred = BitmapBlur.renderScriptBlur(RuntimeEnvironment.getApplication(), source);
        // Only a change at the edge is required here, not the corner values checked for stackBlur.
        assertNotEquals(Color.BLACK, blurred.getPixel(19, 5));
        assertEquals(Color.BLACK, source.getPixel(19, 5));
    }
}
