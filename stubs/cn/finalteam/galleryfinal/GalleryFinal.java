/*
 * Stand-in for the photo picker library (no version of it is served): opens the picker and hands
 * its result to the caller's callback.
 */
package cn.finalteam.galleryfinal;

import android.content.Context;
import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.List;

public class GalleryFinal {

    static CoreConfig coreConfig;
    static int requestCode;
    static OnHanlderResultCallback callback;

    public static void init(CoreConfig config) {
        coreConfig = config;
    }

    /** Opens the picker for one photo; the result goes to the callback with the request code. */
    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        GalleryFinal.requestCode = requestCode;
        GalleryFinal.callback = callback;
        Context context = coreConfig.context;
        context.startActivity(new Intent(context, PhotoPickerActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public interface OnHanlderResultCallback {

        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
