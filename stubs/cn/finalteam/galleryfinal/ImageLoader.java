/*
 * Stand-in for the photo picker library (no version of it is served): what draws the picker's
 * thumbnails; the app hands in its own.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.widget.ImageView;

public interface ImageLoader {

    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
