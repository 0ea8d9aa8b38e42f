/*
 * Drawable ids of the built-in wallpapers, in grid order; reordering them changes what every saved
 * index selects.
 */
package fifo.livelockscreen.wallpaper;

import fifo.livelockscreen.kittylivelockscreen.R;

/**
 * The built-in wallpapers. The saved "Wallpaper" preference is an index into this array.
 */
public class WallpaperResources {

    public static final Integer[] wallpaperIds = {
            R.drawable.wallpaper_1,
            R.drawable.wallpaper_2,
            R.drawable.wallpaper_3,
            R.drawable.wallpaper_4,
    };
}
