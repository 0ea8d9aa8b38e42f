/*
 * Shows a grid of shape thumbnails and sends the chosen shape and a picked photo to
 * EditDIYActivity. A tap saves its position, builds a GalleryFinal configuration from fields
 * prepared in onCreateView, and opens the single-photo picker. When the picker reports success,
 * PickCallback copies the result into photoList and passes the first photo's path plus the mask
 * and shadow at the saved position. thumbRes, maskRes and shadowRes are parallel arrays of 24
 * entries, so the grid position selects one entry from each.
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

public class ShapeFragment extends android.support.v4.app.Fragment {
    /**
     * Shadow drawables for the shapes, sent as the Background extra; index i matches thumbRes[i]
     * and maskRes[i].
     */
    Integer[] shadowRes={
            R.drawable.mask_shape_shadow_1,
            R.drawable.mask_shape_shadow_2,
            R.drawable.mask_shape_shadow_3,
            R.drawable.mask_shape_shadow_4,
            R.drawable.mask_shape_shadow_5,
            R.drawable.mask_shape_shadow_6,
            R.drawable.mask_shape_shadow_7,
            R.drawable.mask_shape_shadow_8,
            R.drawable.mask_shape_shadow_9,
            R.drawable.mask_shape_shadow_10,
            R.drawable.mask_shape_shadow_11,
            R.drawable.mask_shape_shadow_12,
            R.drawable.mask_shape_shadow_13,
            R.drawable.mask_shape_shadow_14,
            R.drawable.mask_shape_shadow_15,
            R.drawable.mask_shape_shadow_16,
            R.drawable.mask_shape_shadow_17,
            R.drawable.mask_shape_shadow_18,
            R.drawable.mask_shape_shadow_19,
            R.drawable.mask_shape_shadow_20,
            R.drawable.mask_shape_shadow_21,
            R.drawable.mask_shape_shadow_22,
            R.drawable.mask_shape_shadow_23,
            R.drawable.mask_shape_shadow_24
    };

    /**
     * Mask drawables in shape order; tapping the first cell (position 0) sends mask_shape_1
     * together with mask_shape_shadow_1.
     */
    Integer[] maskRes={
            R.drawable.mask_shape_1,
            R.drawable.mask_shape_2,
            R.drawable.mask_shape_3,
            R.drawable.mask_shape_4,
            R.drawable.mask_shape_5,
            R.drawable.mask_shape_6,
            R.drawable.mask_shape_7,
            R.drawable.mask_shape_8,
            R.drawable.mask_shape_9,
            R.drawable.mask_shape_10,
            R.drawable.mask_shape_11,
            R.drawable.mask_shape_12,
            R.drawable.mask_shape_13,
            R.drawable.mask_shape_14,
            R.drawable.mask_shape_15,
            R.drawable.mask_shape_16,
            R.drawable.mask_shape_17,
            R.drawable.mask_shape_18,
            R.drawable.mask_shape_19,
            R.drawable.mask_shape_20,
            R.drawable.mask_shape_21,
            R.drawable.mask_shape_22,
            R.drawable.mask_shape_23,
            R.drawable.mask_shape_24
    };

    ThumbnailAdapter adapter;
    GridView gridView;
    /**
     * Grid thumbnails. Adding a shape means adding its thumbnail, mask and shadow at the same
     * index, otherwise the click position picks mismatched or out-of-range entries.
     */
    private Integer[] thumbRes = {
            R.drawable.shape_thumb_1,
            R.drawable.shape_thumb_2,
            R.drawable.shape_thumb_3,
            R.drawable.shape_thumb_4,
            R.drawable.shape_thumb_5,
            R.drawable.shape_thumb_6,
            R.drawable.shape_thumb_7,
            R.drawable.shape_thumb_8,
            R.drawable.shape_thumb_9,
            R.drawable.shape_thumb_10,
            R.drawable.shape_thumb_11,
            R.drawable.shape_thumb_12,
            R.drawable.shape_thumb_13,
            R.drawable.shape_thumb_14,
            R.drawable.shape_thumb_15,
            R.drawable.shape_thumb_16,
            R.drawable.shape_thumb_17,
            R.drawable.shape_thumb_18,
            R.drawable.shape_thumb_19,
            R.drawable.shape_thumb_20,
            R.drawable.shape_thumb_21,
            R.drawable.shape_thumb_22,
            R.drawable.shape_thumb_23,
            R.drawable.shape_thumb_24
    };
    /**
     * Created with the fragment; it writes into photoList only after a pick, which cannot start
     * before onCreateView has run.
     */
    private GalleryFinal.OnHanlderResultCallback callback = new PickCallback();

    /**
     * Tapped position, kept in a field because the picker result arrives later in a separate
     * callback.
     */
    Integer selectedIndex;
    Integer requestCode;



    CoreConfig coreConfig;
    FunctionConfig galleryOptions;
    ImageLoader imageLoader;
    GlidePauseOnScrollListener scrollListener;

    ThemeConfig theme;
    /**
     * Last picker result, created in onCreateView and refilled on each successful pick.
     */
    private List<PhotoInfo> photoList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @SuppressLint("ResourceAsColor")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated unattached; the fragment manager attaches the returned view to container.
        View view = inflater.inflate(R.layout.tab_two_shape, container, false);

        gridView = (GridView) view.findViewById(R.id.grid_view);
        requestCode = 1000;
        photoList = new ArrayList<>();
        // The adapter receives thumbRes, and the position reported by a tap is used unchanged as
        // the index into maskRes and shadowRes.
        adapter = new ThumbnailAdapter(getActivity(), R.layout.items_div, thumbRes);
        // Picker theme from the background_app drawable, the transpent and white colours and
        // black, stored so every tap can reuse it.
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
        // Picker options reused by each CoreConfig built in onItemClick.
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
        // Attached after imageLoader, theme and galleryOptions are assigned, since the listener
        // reads them.
        gridView.setOnItemClickListener(new GridItemClickListener());

        return view;
    }


    class GridItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedIndex=position;

            // A fresh CoreConfig and GalleryFinal.init on every tap make the picker use this
            // fragment's settings at the moment it opens; the Alphabet and Pip tabs init it with
            // their own.
            coreConfig = new CoreConfig.Builder(getActivity(), imageLoader, theme)
                    .setFunctionConfig(galleryOptions)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false,true))
                    .build();
            GalleryFinal.init(coreConfig);
            // The pick is reported later through callback; nothing is returned here.
            GalleryFinal.openGallerySingle(requestCode, callback);



        }
    }
    class PickCallback implements GalleryFinal.OnHanlderResultCallback {

        @Override
        public void onHanlderFailure(int errorCode, String errorMsg) {
            // Shows the picker's error text and starts nothing; selectedIndex and photoList stay
            // as they were.
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> photoList) {
            // A null list ends the flow without opening the editor.
            if (photoList != null) {
                // The ShapeFragment.this qualifier is needed because the parameter photoList hides
                // the field; clearing first keeps only the newest pick.
                ShapeFragment.this.photoList.clear();
                ShapeFragment.this.photoList.addAll(photoList);
                // The first picked photo is edited with the selected mask and shadow
                String m_path=ShapeFragment.this.photoList.get(0).getPhotoPath();
                // Extras are read back by the exact keys Path, Mask and Background. Mask and
                // Background are drawable ids taken from the same index, so tapping the tenth cell
                // sends mask_shape_10 with mask_shape_shadow_10.
                Intent i=new Intent(getActivity(),EditDIYActivity.class);
                i.putExtra("Path",m_path);
                i.putExtra("Mask",maskRes[selectedIndex]);
                i.putExtra("Background",shadowRes[selectedIndex]);
                startActivity(i);


            }
        }
    }
}
