/*
 * Produces blurred copies of bitmaps in two ways at a common strength. stackBlur copies the
 * bitmap, reads the copy's pixels into an int array, runs blurLines over the rows and then the
 * columns by alternating between two arrays, and writes the result back into the copy.
 * renderScriptBlur either hands the work to stackBlur or runs the RenderScript intrinsic on its
 * own copy.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * Blurs bitmaps for the blurred wallpapers. Both ways return a new bitmap and leave the source as
 * it is.
 */
public class BitmapBlur {

    /** The largest radius RenderScript's blur takes. */
    private static final int RENDER_SCRIPT_RADIUS = 25;

    /**
     * Blurs in plain Java: a sliding box of the given radius, across then down, twice over, which
     * weighs each neighbour less the farther it is, as a stack blur does.
     */
    public static Bitmap stackBlur(Bitmap source, int radius) {
        // The mutable ARGB_8888 copy leaves the source untouched and makes each pixel one int of
        // A, R, G and B bytes, the layout that blurLines unpacks.
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        if (radius < 1) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        int[] buffer = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        // Rows go from pixels into buffer, with lines width apart and pixels one apart. Columns
        // then come back into pixels, with lines one apart and pixels width apart, so each pass
        // ends in pixels. In a 4 by 3 image, row 1 starts at index 4 and column 1 starts at index
        // 1.
        for (int pass = 0; pass < 2; pass++) {
            blurLines(pixels, buffer, height, width, radius, width, 1);
            blurLines(buffer, pixels, width, height, radius, 1, width);
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * Averages each pixel of each line with its neighbours within the radius; past a line's ends
     * its end pixel stands in.
     */
    private static void blurLines(int[] in, int[] out, int lines, int length, int radius,
                                  int lineStep, int pixelStep) {
        // The window holds 2 * radius + 1 pixels, so radius 1 averages three; the integer divide
        // rounds each channel down.
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            // Seeds the sums with the window around the first pixel. For radius 2 the indices -2
            // to 2 clamp to 0, 0, 0, 1, 2, so the edge pixel weighs three.
            for (int i = -radius; i <= radius; i++) {
                int pixel = in[start + clamp(i, length) * pixelStep];
                // The unsigned shift keeps alpha in 0 to 255; a signed shift would go negative for
                // opaque pixels.
                a += pixel >>> 24;
                r += (pixel >> 16) & 0xFF;
                g += (pixel >> 8) & 0xFF;
                b += pixel & 0xFF;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * pixelStep] = (a / window) << 24 | (r / window) << 16
                        | (g / window) << 8 | (b / window);
                // Once pixel i is written, the window slides one on, dropping index i - radius and
                // taking in i + radius + 1, so each step costs the same at any radius.
                int leaving = in[start + clamp(i - radius, length) * pixelStep];
                int entering = in[start + clamp(i + radius + 1, length) * pixelStep];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xFF) - ((leaving >> 16) & 0xFF);
                g += ((entering >> 8) & 0xFF) - ((leaving >> 8) & 0xFF);
                b += (entering & 0xFF) - (leaving & 0xFF);
            }
        }
    }

    private static int clamp(int index, int length) {
        return Math.max(0, Math.min(length - 1, index));
    }

    /**
     * Blurs with RenderScript at its largest radius. RenderScript is deprecated from Android 12
     * on, where it runs on the CPU alone (and this host has no runtime for it): there the same
     * radius is blurred in plain Java.
     */
    public static Bitmap renderScriptBlur(Context context, Bitmap source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return stackBlur(source, RENDER_SCRIPT_RADIUS);
        }
        Bitmap bitmap = source.copy(Bitmap.Config.ARGB_8888, true);
        RenderScript renderScript = RenderScript.create(context);
        Allocation input = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation output = Allocation.createTyped(renderScript, input.getType());
        ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        blur.setRadius(RENDER_SCRIPT_RADIUS);
        blur.setInput(input);
        // Input and output share one type, so the blur writes a same-sized image, and copyTo puts
        // it back into the copy before the context is destroyed.
        blur.forEach(output);
        output.copyTo(bitmap);
        renderScript.destroy();
        return bitmap;
    }
}
