/*
 * Feeds a list or grid view one item per drawable id. It inflates the caller's item layout for
 * each item and puts the drawable in that layout's thumbnail image, reusing item views that have
 * scrolled off.
 */
package fifo.livelockscreen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import fifo.livelockscreen.kittylivelockscreen.R;

/**
 * A grid of drawables, one item each, drawn in the given item layout.
 */
public class ThumbnailAdapter extends BaseAdapter {

    private final Context context;
    private final int itemLayout;
    /**
     * Drawable resource ids indexed by position; the array is held as passed, so later changes to
     * it show on the next redraw.
     */
    private final Integer[] drawables;

    public ThumbnailAdapter(Context context, int itemLayout, Integer[] drawables) {
        this.context = context;
        this.itemLayout = itemLayout;
        this.drawables = drawables;
    }

    @Override
    public int getCount() {
        return drawables.length;
    }

    @Override
    public Object getItem(int position) {
        return drawables[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already has the item layout, so only its image is set again; the item
        // layout must hold an ImageView with id thumbnail.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(itemLayout, parent, false);
        ((ImageView) view.findViewById(R.id.thumbnail)).setImageResource(drawables[position]);
        return view;
    }
}
