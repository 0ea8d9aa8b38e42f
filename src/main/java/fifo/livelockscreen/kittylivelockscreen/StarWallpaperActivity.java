/*
 * Lists the built-in wallpapers as a grid of thumbnails from WallpaperResources.wallpaperIds.
 * Tapping one stores its grid position, as a string, under "Wallpaper" in the "pref" preferences
 * and closes the screen.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import fifo.livelockscreen.adapter.ThumbnailAdapter;
import fifo.livelockscreen.wallpaper.WallpaperResources;

/**
 * The built-in wallpapers: choosing one saves its index as the "Wallpaper" preference.
 */
public class StarWallpaperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallpaper);
        GridView grid = (GridView) findViewById(R.id.grid_view);
        // The grid is backed by the same array the lock screen reads, so a grid position is an
        // index into it; for example, tapping the fourth thumbnail stores "3", which selects
        // wallpaperIds[3].
        grid.setAdapter(new ThumbnailAdapter(this, R.layout.items_div, WallpaperResources.wallpaperIds));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Stored as a string because the same key holds "false" when a gallery picture is
                // the wallpaper.
                getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                        .putString("Wallpaper", String.valueOf(position)).apply();
                Toast.makeText(getApplicationContext(), "Wallpaper set", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
