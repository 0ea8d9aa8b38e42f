/*
 * Shows a grid of picture-in-picture thumbnails. A tap stores its position and opens the
 * GalleryFinal single-photo picker. PickCallback then starts EditDIYActivity with the picked
 * photo's path and the mask and foreground drawables at that position. onCreateView builds the
 * adapter, theme, loader and picker options the click listener reads, and creates photoList for
 * the callback, so it runs before any tap. thumbRes, maskRes and foregroundRes are parallel arrays
 * of 15 entries indexed by selectedIndex.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;
import android.support.v4.content.ContextCompat;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;
import cn.finalteam.galleryfinal.model.PhotoInfo;
import cn.finalteam.galleryfinal.ImageLoader;

import fifo.livelockscreen.adapter.ThumbnailAdapter;
import fifo.livelockscreen.gellery_action.GlideImageLoader;
import fifo.livelockscreen.gellery_action.GlidePauseOnScrollListener;

import java.util.ArrayList;
import java.util.List;

public class PipFragment extends android.support.v4.app.Fragment {


    /**
     * Foreground drawables, sent as the Forground extra. Entry i belongs to thumbnail i, so all
     * three arrays must keep the same length and order.
     */
    Integer[] foregroundRes={
            R.drawable.pip_obj_1,
            R.drawable.pip_obj_2,
            R.drawable.pip_obj_3,
            R.drawable.pip_obj_4,
            R.drawable.pip_obj_5,
            R.drawable.pip_obj_6,
            R.drawable.pip_obj_7,
            R.drawable.pip_obj_8,
            R.drawable.pip_obj_9,
            R.drawable.pip_obj_10,
            R.drawable.pip_obj_11,
            R.drawable.pip_obj_12,
            R.drawable.pip_obj_13,
            R.drawable.pip_obj_14,
            R.drawable.pip_obj_15

    };

    /**
     * Mask drawables aligned with foregroundRes; tapping position 4 sends pip_mask_5 together with
     * pip_obj_5.
     */
    Integer[] maskRes={
            R.drawable.pip_mask_1,
            R.drawable.pip_mask_2,
            R.drawable.pip_mask_3,
            R.drawable.pip_mask_4,
            R.drawable.pip_mask_5,
            R.drawable.pip_mask_6,
            R.drawable.pip_mask_7,
            R.drawable.pip_mask_8,
            R.drawable.pip_mask_9,
            R.drawable.pip_mask_10,
            R.drawable.pip_mask_11,
            R.drawable.pip_mask_12,
            R.drawable.pip_mask_13,
            R.drawable.pip_mask_14,
            R.drawable.pip_mask_15

    };

    ThumbnailAdapter adapter;
    GridView gridView;
    /**
     * Thumbnails shown in the grid; their order defines the index into the other two arrays.
     */
    private Integer[] thumbRes = {
            R.drawable.pip_thumb_1,
            R.drawable.pip_thumb_2,
            R.drawable.pip_thumb_3,
            R.drawable.pip_thumb_4,
            R.drawable.pip_thumb_5,
            R.drawable.pip_thumb_6,
            R.drawable.pip_thumb_7,
            R.drawable.pip_thumb_8,
            R.drawable.pip_thumb_9,
            R.drawable.pip_thumb_10,
            R.drawable.pip_thumb_11,
            R.drawable.pip_thumb_12,
            R.drawable.pip_thumb_13,
            R.drawable.pip_thumb_14,
            R.drawable.pip_thumb_15

    };
    /**
     * Exists before the view does, but writes into photoList only after a pick, and picks start
     * only from the grid built in onCreateView.
     */
    private GalleryFinal.OnHanlderResultCallback callback = new PickCallback();

    /**
     * Set by the latest tap and read when the picker result arrives.
     */
    Integer selectedIndex;
    Integer requestCode;



    CoreConfig coreConfig;
    FunctionConfig galleryOptions;
    ImageLoader imageLoader;
    GlidePauseOnScrollListener scrollListener;

    ThemeConfig theme;
    private List<PhotoInfo> photoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.tab_one_pip, container, false);

        gridView = (GridView) view.findViewById(R.id.grid_view);
        requestCode = 1000;
        // Created here rather than at declaration; it must exist before the first result is copied
        // into it.
        photoList = new ArrayList<>();
        adapter = new ThumbnailAdapter(getActivity(), R.layout.items_div, thumbRes);
        // Same theme settings as the other photo-picking tabs, stored so each tap can hand it to
        // CoreConfig.
        theme = new ThemeConfig.Builder()
                .a(ContextCompat.getDrawable(this.getActivity(), R.drawable.background_app))
                .b(ContextCompat.getDrawable(this.getActivity(), R.drawable.background_app))
                .a(ContextCompat.getColor(this.getActivity(), R.color.transpent))
                .e(ContextCompat.getColor(this.getActivity(), R.color.transpent))
                .b(ContextCompat.getColor(this.getActivity(), R.color.transpent))
                .a(ContextCompat.getColor(this.getActivity(), R.color.white))
                .h(ContextCompat.getColor(this.getActivity(), R.color.transpent))
                .c(Color.BLACK)
                .build();
        imageLoader = new GlideImageLoader();

        scrollListener = new GlidePauseOnScrollListener(false,true);
        galleryOptions = new FunctionConfig.Builder()
                .d(false)
                .a(true)
                .b(true)
                .c(true)
                .h(true)
                .f(false)
                .e(false)
                .g(false)
                .build();
        if (null!=adapter){
            gridView.setAdapter(adapter);
        }
        // Set last, once every field the listener reads is ready.
        gridView.setOnItemClickListener(new GridItemClickListener());

        return view;
    }


    class GridItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedIndex=position;

            // GalleryFinal is re-initialised on every tap, so the configuration in force when the
            // picker opens is the one built here from this fragment's loader, theme and options.
            coreConfig = new CoreConfig.Builder(getActivity(), imageLoader, theme)
                    .setFunctionConfig(galleryOptions)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false,true))
                    .build();
            GalleryFinal.init(coreConfig);
            // Returns at once; the chosen photo comes back through callback, so the tapped
            // position must already be saved.
            GalleryFinal.openGallerySingle(requestCode, callback);



        }
    }
    class PickCallback implements GalleryFinal.OnHanlderResultCallback {

        @Override
        public void onHanlderFailure(int errorCode, String errorMsg) {
            // Only a toast; no editor starts.
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> photoList) {
            if (photoList != null) {
                // Qualified because the parameter of the same name hides the field; clearing first
                // keeps only the current pick.
                PipFragment.this.photoList.clear();
                PipFragment.this.photoList.addAll(photoList);
                // The first picked photo is edited with the selected mask and foreground
                String m_path=PipFragment.this.photoList.get(0).getPhotoPath();
                // Forground is the key as spelled here, and the receiver has to use that spelling.
                // Mask and Forground carry drawable ids from the tapped index.
                Intent i=new Intent(getActivity(),EditDIYActivity.class);
                i.putExtra("Path",m_path);
                i.putExtra("Mask",maskRes[selectedIndex]);
                i.putExtra("Forground",foregroundRes[selectedIndex]);
                startActivity(i);


            }
        }
    }
}
