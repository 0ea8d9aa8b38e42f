/*
 * Hooks BitmapBlur.stackBlur into Glide's transformation step, using the radius given at
 * construction.
 */
package fifo.livelockscreen.transformation;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import fifo.livelockscreen.kittylivelockscreen.BitmapBlur;

/**
 * Glide transformation that blurs the loaded picture, for the blurred wallpaper behind the
 * passcode screens.
 */
public class BlurTransformation extends BitmapTransformation {

    private final int radius;

    public BlurTransformation(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth, outHeight and the pool are not used, so the result keeps the decoded bitmap's
        // size.
        return BitmapBlur.stackBlur(toTransform, radius);
    }

    @Override
    public String getId() {
        // Glide keys transformed results on this id; because the radius is part of it, pictures
        // blurred with different radii get different keys.
        return "BlurTransformation(radius=" + radius + ")";
    }
}
