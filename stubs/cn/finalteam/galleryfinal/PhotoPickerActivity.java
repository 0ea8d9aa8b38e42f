/*
 * Stand-in for the photo picker library (no version of it is served): a grid of the image files
 * under external storage's DCIM and Pictures folders, drawn through the configured ImageLoader.
 * A tap hands that one photo to the callback; with none found, the callback is told so.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Walks external storage's DCIM and Pictures folders recursively, in sorted order, keeping .jpg,
 * .jpeg and .png paths, and shows them as a three-column grid of square thumbnails (a
 * 1080-pixel-wide screen gives 360-pixel squares) drawn by the configured ImageLoader. A tap
 * passes that one photo to the callback that GalleryFinal.openGallerySingle stored and closes;
 * finding none calls onHanlderFailure instead.
 */
public class PhotoPickerActivity extends Activity {

    private static final int COLUMNS = 3;

    private final List<String> photos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        File storage = Environment.getExternalStorageDirectory();
        collectPhotos(new File(storage, Environment.DIRECTORY_DCIM));
        collectPhotos(new File(storage, Environment.DIRECTORY_PICTURES));
        if (photos.isEmpty()) {
            GalleryFinal.callback.onHanlderFailure(GalleryFinal.requestCode, "No photos found");
            finish();
            return;
        }
        final CoreConfig config = GalleryFinal.coreConfig;
        final int size = getResources().getDisplayMetrics().widthPixels / COLUMNS;
        GridView grid = new GridView(this);
        grid.setNumColumns(COLUMNS);
        if (config.themeConfig != null) {
            grid.setBackground(config.themeConfig.background);
        }
        grid.setOnScrollListener(config.pauseOnScrollListener);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public Object getItem(int position) {
                return photos.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView thumbnail = convertView instanceof ImageView ? (ImageView) convertView
                        : new ImageView(PhotoPickerActivity.this);
                thumbnail.setLayoutParams(new AbsListView.LayoutParams(size, size));
                thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                config.imageLoader.displayImage(PhotoPickerActivity.this, photos.get(position),
                        thumbnail, size, size);
                return thumbnail;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<PhotoInfo> picked = new ArrayList<>();
                picked.add(new PhotoInfo(photos.get(position)));
                GalleryFinal.callback.onHanlderSuccess(GalleryFinal.requestCode, picked);
                finish();
            }
        });
        setContentView(grid);
    }

    private void collectPhotos(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        List<File> sorted = new ArrayList<>();
        Collections.addAll(sorted, files);
        Collections.sort(sorted);
        for (File file : sorted) {
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                collectPhotos(file);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")) {
                photos.add(file.getPath());
            }
        }
    }
}
