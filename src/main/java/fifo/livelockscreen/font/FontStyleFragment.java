/*
 * Shows a grid of font files for the slide-to-unlock text and reports the chosen index to the
 * hosting activity. The host must implement OnFontStyleListener, which onAttach checks. When the
 * view is created, the fragment re-reports any index saved under "SlideFontStyle". Each grid tap
 * stores the tapped index and reports it, always with type 2 and the string "null". The listener
 * is cleared on detach, so reports made after that are dropped.
 */
package fifo.livelockscreen.font;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import fifo.livelockscreen.kittylivelockscreen.FontListAdapter;
import fifo.livelockscreen.kittylivelockscreen.R;

@SuppressLint("NewApi")
public class FontStyleFragment extends Fragment
{
    String selectedFont;
    GridView fontGrid;
    Typeface thinFont;
    Typeface lightFont;
    Typeface mediumFont;
    OnFontStyleListener listener;
    /**
     * Grid positions index this array directly; for example, tapping position 3 selects
     * "font_3.otf" and stores "3".
     */
    public static final String[] fontFiles = {
        "Roboto-Medium.ttf",
        "font_1.ttf",
        "font_2.ttf",
        "font_3.otf",
        "font_4.ttf",
        "font_5.ttf",
        "font_6.ttf",
        "font_7.ttf"
    };

    private String getSavedPref(String key)
    {
        // The "0" default also stands for "nothing saved", so a saved index 0 looks the same as no
        // choice and is not re-reported in onCreateView.
        return getActivity().getSharedPreferences("pref", Context.MODE_PRIVATE).getString(key, "0");
    }

    private void savePref(String key, String value)
    {
        SharedPreferences sp = getActivity().getSharedPreferences("pref",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, value);
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate getSavedPref already sees the new value.
        editor.apply();
    }

    public void notifyFontSelected(int position)
    {
        // The listener is null before onAttach and after onDetach, and in those cases the report
        // is skipped.
        if (listener != null)
            listener.onStyleChanged(position, 2, "null");
    }

    @Override
    public void onAttach(Activity activity)
    {

        super.onAttach(activity);
        try
        {
            // A host that does not implement the interface fails here at attach time, with the
            // activity named in the exception message.
            listener = (OnFontStyleListener) activity;
        }
        catch (ClassCastException e)
        {
            throw new ClassCastException(activity.toString()
                + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {

        View view = inflater.inflate(R.layout.slidetounlock_style, container,
                    false);
        thinFont = Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Thin.ttf");
        mediumFont = Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Medium.ttf");
        lightFont = Typeface.createFromAsset(getActivity().getAssets(),
                "Roboto-Light.ttf");

        // Report the previously saved style, if any
        if (!getSavedPref("SlideFontStyle").equalsIgnoreCase("0"))
            notifyFontSelected(Integer.parseInt(getSavedPref("SlideFontStyle")));

        fontGrid = (GridView) view.findViewById(R.id.GridForFontStyle);
        // The adapter gets the same fontFiles array, so a clicked grid position is a valid index
        // into it.
        fontGrid.setAdapter(new FontListAdapter(getActivity(), fontFiles));
        fontGrid.setOnItemClickListener(new FontItemClickListener());
        return view;
    }

    @Override
    public void onDetach()
    {
        super.onDetach();
        listener = null;
    }

    public interface OnFontStyleListener
    {
        void onStyleChanged(int position, int type, String value);
    }

    class FontItemClickListener implements AdapterView.OnItemClickListener
    {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id)
        {
            selectedFont = fontFiles[position];
            // The index is stored as a decimal string because onCreateView reads it back with
            // Integer.parseInt.
            savePref("SlideFontStyle", "" + position);
            notifyFontSelected(position);
        }

    }

}
