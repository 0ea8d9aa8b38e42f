/*
 * Lists font files from assets, one row each. Every row is a white, centered TextView showing the
 * slide-to-unlock string in that row's font, so the user sees a sample rather than a file name.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The slide-to-unlock fonts: each item a sample of the text in that font from assets.
 */
public class FontListAdapter extends BaseAdapter {

    private final Context context;
    private final String[] fontFiles;

    public FontListAdapter(Context context, String[] fontFiles) {
        this.context = context;
        this.fontFiles = fontFiles;
    }

    @Override
    public int getCount() {
        return fontFiles.length;
    }

    @Override
    public Object getItem(int position) {
        // The item is the asset path itself, the same value getView loads, so a caller can keep or
        // save the font that a row shows.
        return fontFiles[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are built in code with no layout, so any recycled view is a TextView made here, and
        // every property is set again on reuse.
        TextView sample = convertView != null ? (TextView) convertView : new TextView(context);
        sample.setText(R.string.slide_to_unlock);
        sample.setTextColor(Color.WHITE);
        sample.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        sample.setGravity(Gravity.CENTER);
        sample.setPadding(0, 24, 0, 24);
        sample.setTypeface(Typeface.createFromAsset(context.getAssets(), fontFiles[position]));
        return sample;
    }
}
