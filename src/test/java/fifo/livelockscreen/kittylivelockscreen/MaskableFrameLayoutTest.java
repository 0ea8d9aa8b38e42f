/*
 * Draws a red child through a 2 by 1 mask, stretched over a 40 by 20 frame, whose left pixel is
 * white and right pixel transparent.
 */
package fifo.livelockscreen.kittylivelockscreen;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import fifo.livelockscreen.views.maskableframelayout.MaskableFrameLayout;

/**
 * Native graphics are needed so that saveLayer and the DST_IN blending really change pixels in the
 * drawn bitmap.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MaskableFrameLayoutTest {

    @Test
    public void childrenShowOnlyWhereTheMaskIsOpaque() {
        MaskableFrameLayout frame = new MaskableFrameLayout(Screens.app(), null);
        View child = new View(Screens.app());
        child.setBackgroundColor(Color.RED);
        frame.addView(child);
        Bitmap mask = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        mask.setPixel(0, 0, Color.WHITE);
        frame.setMask(new BitmapDrawable(Screens.app().getResources(), mask));
        frame.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 40, 20);

        Bitmap drawn = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        frame.draw(new Canvas(drawn));
        // (5, 10) falls under the white left half of the stretched mask and (35, 10) under the
        // transparent right half; both are kept well away from the seam at x 20.
        assertEquals(Color.RED, drawn.getPixel(5, 10));
        assertEquals(Color.TRANSPARENT, drawn.getPixel(35, 10));
    }
}
