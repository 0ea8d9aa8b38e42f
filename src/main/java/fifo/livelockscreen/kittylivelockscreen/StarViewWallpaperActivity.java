/*
 * Previews the picture whose file path arrives as the "WallpaperGallary" extra. The set button
 * records that path in the "pref" preferences and closes the screen.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

/**
 * Shows the finished DIY picture and sets it as the lock screen wallpaper: "Wallpaper" becomes
 * "false", the gallery wallpaper, whose picture is kept under "WallpaperGallery". The blurred
 * copy is saved by EditDIYActivity as "WallpaperGalleryBlur".
 */
public class StarViewWallpaperActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_wallpaper);
        // Final so that the click listener below stores the same path that was previewed.
        final String picture = getIntent().getStringExtra("WallpaperGallary");
        // Both Glide caches are skipped because the DIY editor can write a new picture under the
        // same file name, and a cached decode would then show the old one.
        Glide.with(this).load(new File(picture))
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
                .into((ImageView) findViewById(R.id.wallpaper_preview));
        findViewById(R.id.set_wallpaper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both keys go in one edit, so readers see the "false" marker together with the
                // picture path; apply writes to disk in the background.
                getSharedPreferences("pref", Context.MODE_PRIVATE).edit()
                        .putString("Wallpaper", "false")
                        .putString("WallpaperGallery", picture)
                        .apply();
                Toast.makeText(getApplicationContext(), "Wallpaper set", Toast.LENGTH_SHORT).show();
                // Closing returns to the screen that opened the preview.
                finish();
            }
        });
    }
}
