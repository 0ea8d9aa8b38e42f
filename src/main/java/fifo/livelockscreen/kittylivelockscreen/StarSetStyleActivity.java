/*
 * Shows the slide-to-unlock text above a font picker fragment. The text starts in the first entry
 * of FontStyleFragment.fontFiles and switches to whichever entry the fragment reports through
 * onStyleChanged.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import fifo.livelockscreen.font.FontStyleFragment;
import fifo.livelockscreen.view.ShinnyTextView;

/**
 * The lock style: the slide-to-unlock text, shown in the font chosen below it.
 */
public class StarSetStyleActivity extends AppCompatActivity implements FontStyleFragment.OnFontStyleListener {

    private ShinnyTextView slideText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_style);
        slideText = (ShinnyTextView) findViewById(R.id.slide_text);
        // Starts on entry 0 so the preview matches the first font in the list before any choice is
        // made; each call loads a new Typeface from the assets.
        slideText.setTypeface(Typeface.createFromAsset(getAssets(), FontStyleFragment.fontFiles[0]));
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.font_style_frame, new FontStyleFragment())
                    .commit();
        }
    }

    @Override
    public void onStyleChanged(int position, int type, String value) {
        // position is used directly as an index into fontFiles; type and value are not read.
        slideText.setTypeface(Typeface.createFromAsset(getAssets(), FontStyleFragment.fontFiles[position]));
    }
}
