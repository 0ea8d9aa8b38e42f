/*
 * Plugs Glide into the gallery picker as its ImageLoader. Each thumbnail is decoded from its file
 * path, scaled to the cell's width and height and center-cropped to fill the cell, and it is never
 * written to Glide's disk cache.
 */
package fifo.livelockscreen.gellery_action;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import cn.finalteam.galleryfinal.ImageLoader;

import java.io.File;

/**
 * Draws the photo picker's thumbnails through Glide.
 */
public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        Glide.with(activity)
                .load(new File(path))
                .override(width, height)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(imageView);
    }
}
