/*
 * Shows a grid of letter thumbnails and turns a tap into a photo edit. A tap records its position
 * and opens the GalleryFinal single-photo picker. PickCallback then starts EditDIYActivity with
 * the picked photo's path and the mask and shadow drawables at that position. onCreateView fills
 * the fields that the click listener and callback read, so it must run before any tap. thumbRes,
 * maskRes and shadowRes are parallel arrays indexed by selectedIndex.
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

public class AlphabetFragment extends android.support.v4.app.Fragment {
    /**
     * Shadow drawables in letter order. Entry i is sent as the Background extra when grid cell i
     * was tapped, so length and order must stay aligned with thumbRes and maskRes (26 entries
     * each).
     */
    Integer[] shadowRes = {
            R.drawable.mask_shadow_a,
            R.drawable.mask_shadow_b,
            R.drawable.mask_shadow_c,
            R.drawable.mask_shadow_d,
            R.drawable.mask_shadow_e,
            R.drawable.mask_shadow_f,
            R.drawable.mask_shadow_g,
            R.drawable.mask_shadow_h,
            R.drawable.mask_shadow_i,
            R.drawable.mask_shadow_j,
            R.drawable.mask_shadow_k,
            R.drawable.mask_shadow_l,
            R.drawable.mask_shadow_m,
            R.drawable.mask_shadow_n,
            R.drawable.mask_shadow_o,
            R.drawable.mask_shadow_p,
            R.drawable.mask_shadow_q,
            R.drawable.mask_shadow_r,
            R.drawable.mask_shadow_s,
            R.drawable.mask_shadow_t,
            R.drawable.mask_shadow_u,
            R.drawable.mask_shadow_v,
            R.drawable.mask_shadow_w,
            R.drawable.mask_shadow_x,
            R.drawable.mask_shadow_y,
            R.drawable.mask_shadow_z
    };

    /**
     * Mask drawables in the same order as shadowRes, sent as the Mask extra from the same index.
     */
    Integer[] maskRes = {
            R.drawable.mask_alpha_a,
            R.drawable.mask_alpha_b,
            R.drawable.mask_alpha_c,
            R.drawable.mask_alpha_d,
            R.drawable.mask_alpha_e,
            R.drawable.mask_alpha_f,
            R.drawable.mask_alpha_g,
            R.drawable.mask_alpha_h,
            R.drawable.mask_alpha_i,
            R.drawable.mask_alpha_j,
            R.drawable.mask_alpha_k,
            R.drawable.mask_alpha_l,
            R.drawable.mask_alpha_m,
            R.drawable.mask_alpha_n,
            R.drawable.mask_alpha_o,
            R.drawable.mask_alpha_p,
            R.drawable.mask_alpha_q,
            R.drawable.mask_alpha_r,
            R.drawable.mask_alpha_s,
            R.drawable.mask_alpha_t,
            R.drawable.mask_alpha_u,
            R.drawable.mask_alpha_v,
            R.drawable.mask_alpha_w,
            R.drawable.mask_alpha_x,
            R.drawable.mask_alpha_y,
            R.drawable.mask_alpha_z
    };

    ThumbnailAdapter adapter;
    GridView gridView;
    /**
     * Drawables shown in the grid. A cell's position here is the index later used for maskRes and
     * shadowRes, so a new letter must be inserted at the same place in all three arrays.
     */
    private Integer[] thumbRes = {
            R.drawable.alpha_thumb_1,
            R.drawable.alpha_thumb_2,
            R.drawable.alpha_thumb_3,
            R.drawable.alpha_thumb_4,
            R.drawable.alpha_thumb_5,
            R.drawable.alpha_thumb_6,
            R.drawable.alpha_thumb_7,
            R.drawable.alpha_thumb_8,
            R.drawable.alpha_thumb_9,
            R.drawable.alpha_thumb_10,
            R.drawable.alpha_thumb_11,
            R.drawable.alpha_thumb_12,
            R.drawable.alpha_thumb_13,
            R.drawable.alpha_thumb_14,
            R.drawable.alpha_thumb_15,
            R.drawable.alpha_thumb_16,
            R.drawable.alpha_thumb_17,
            R.drawable.alpha_thumb_18,
            R.drawable.alpha_thumb_19,
            R.drawable.alpha_thumb_20,
            R.drawable.alpha_thumb_21,
            R.drawable.alpha_thumb_22,
            R.drawable.alpha_thumb_23,
            R.drawable.alpha_thumb_24,
            R.drawable.alpha_thumb_25,
            R.drawable.alpha_thumb_26
    };
    /**
     * Built with the fragment, before photoList exists. It only touches photoList after a pick,
     * and a pick can only start from the grid set up in onCreateView.
     */
    private GalleryFinal.OnHanlderResultCallback callback = new PickCallback();

    /**
     * Position of the latest tap, written in onItemClick and read in PickCallback. A second tap
     * before a result arrives changes which mask and shadow are sent.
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
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.tab_three_alphabets, container, false);

        gridView = (GridView) view.findViewById(R.id.grid_view);
        requestCode = 1000;
        photoList = new ArrayList<>();
        // The grid shows thumbRes, and onItemClick's position is used unchanged as the index into
        // maskRes and shadowRes.
        adapter = new ThumbnailAdapter(getActivity(), R.layout.items_div, thumbRes);
        // Picker theme built from the background_app drawable, the transpent and white colours and
        // black. It is kept in a field because each tap passes it to a new CoreConfig.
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
        // Registered after imageLoader, theme and galleryOptions are set, because the listener
        // reads all three.
        gridView.setOnItemClickListener(new GridItemClickListener());

        return view;
    }


    class GridItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectedIndex=position;

            // A new CoreConfig is built and GalleryFinal.init is called on every tap. This way the
            // configuration in force when the picker opens is the one built here; the Pip and
            // Shape fragments init it with their own copies.
            coreConfig = new CoreConfig.Builder(getActivity(), imageLoader, theme)
                    .setFunctionConfig(galleryOptions)
                    .setPauseOnScrollListener(new GlidePauseOnScrollListener(false,true))
                    .build();
            GalleryFinal.init(coreConfig);
            // The selection is delivered later through callback rather than returned here, which
            // is why the position has to be kept in selectedIndex.
            GalleryFinal.openGallerySingle(requestCode, callback);



        }
    }
    class PickCallback implements GalleryFinal.OnHanlderResultCallback {

        @Override
        public void onHanlderFailure(int errorCode, String errorMsg) {
            // On failure only the picker's message is shown; nothing is started and photoList
            // keeps its previous contents.
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> photoList) {
            // A null result ends here without starting the editor.
            if (photoList != null) {
                // The outer-class qualifier is needed because the parameter photoList shadows the
                // field. Clearing first leaves only this pick's photos.
                AlphabetFragment.this.photoList.clear();
                AlphabetFragment.this.photoList.addAll(photoList);
                // The first picked photo is edited with the selected mask and shadow
                String m_path=AlphabetFragment.this.photoList.get(0).getPhotoPath();
                // The receiver reads these extras by the exact keys Path, Mask and Background.
                // Mask and Background are drawable ids from the same index, so tapping the third
                // cell sends mask_alpha_c with mask_shadow_c.
                Intent i=new Intent(getActivity(),EditDIYActivity.class);
                i.putExtra("Path",m_path);
                i.putExtra("Mask",maskRes[selectedIndex]);
                i.putExtra("Background",shadowRes[selectedIndex]);
                startActivity(i);


            }
        }
    }
}
