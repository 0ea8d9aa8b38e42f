/*
 * Backs the passcode style grid from two parallel lists, icons and names, which must have the same
 * length and order. Positions index both lists, and the count comes from names. Each getView reads
 * the saved PasscodeType from the pref store and marks only the item whose name matches it,
 * ignoring case. Calling refresh after saving a new type makes every visible item check again.
 */
package fifo.livelockscreen.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import fifo.livelockscreen.kittylivelockscreen.R;

/**
 * The passcode style grid: each style's icon and name, with the active mark on the saved
 * PasscodeType.
 */
public class PasscodeStyleAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<Integer> icons;
    private final ArrayList<String> names;

    public PasscodeStyleAdapter(Context context, ArrayList<Integer> icons, ArrayList<String> names) {
        this.context = context;
        this.icons = icons;
        this.names = names;
    }

    private String readSavedType() {
        // With nothing saved the default "0" is compared, so only a style whose name is "0" could
        // be marked.
        return context.getSharedPreferences("pref", Context.MODE_PRIVATE).getString("PasscodeType", "0");
    }

    /** Redraws the grid, which reads the saved type again. */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_passcode_style, parent, false);
        ((ImageView) view.findViewById(R.id.style_icon)).setImageResource(icons.get(position));
        ((TextView) view.findViewById(R.id.style_name)).setText(names.get(position));
        // The preference is read again for every item drawn, so a new type shows as soon as the
        // views redraw; GONE, unlike INVISIBLE, also frees the mark's space in the item.
        view.findViewById(R.id.isActive).setVisibility(
                names.get(position).equalsIgnoreCase(readSavedType()) ? View.VISIBLE : View.GONE);
        return view;
    }
}
