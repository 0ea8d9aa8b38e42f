/*
 * Reuses its parent's whole passcode flow and swaps only the input. setUpInput shows the 3 by 3
 * grid and sends each finished pattern to onPasscodeEntered, and passcodeType makes the save
 * record Pattern. The lock service uses PatternTracker too, with the same grid layout, and checks
 * its result against the saved passcode.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Sets a pattern on a 3 by 3 grid, in the PIN screen's flow: with NewPasscode it is drawn and
 * repeated, then saved as the Pattern passcode; with Confirm, the current pattern is checked
 * first and a right one goes on to the passcode settings. The pattern is saved as the numbers of
 * its cells, 1 to 9 row by row.
 */
public class StarPatternActivity extends StarSetPinPasscodeActivity {

    @Override
    protected String passcodeType() {
        return "Pattern";
    }

    @Override
    protected void setUpInput() {
        setContentView(R.layout.activity_pattern);
        ViewGroup grid = (ViewGroup) findViewById(R.id.LayoutPasscode);
        grid.setOnTouchListener(new PatternTracker(grid) {
            @Override
            protected void onPattern(String pattern) {
                onPasscodeEntered(pattern);
            }
        });
    }

    /**
     * Follows the finger over the grid's cells, drawn across or tapped one by one: each cell
     * joins the pattern once, up to eight cells, as many as the PIN screens have dots. When the
     * finger lifts with at least four cells joined, the pattern is complete and handed on.
     */
    public abstract static class PatternTracker implements View.OnTouchListener {

        static final int MIN_CELLS = 4;
        static final int MAX_CELLS = 8;

        /**
         * Cells in row-major order: a cell's index plus one is the digit it adds to the pattern.
         */
        private final ArrayList<ImageView> cells = new ArrayList<ImageView>();
        private String pattern = "";

        public PatternTracker(ViewGroup grid) {
            for (int row = 0; row < grid.getChildCount(); row++) {
                ViewGroup cellRow = (ViewGroup) grid.getChildAt(row);
                for (int column = 0; column < cellRow.getChildCount(); column++) {
                    cells.add((ImageView) cellRow.getChildAt(column));
                }
            }
        }

        @Override
        public boolean onTouch(View grid, MotionEvent event) {
            for (int i = 0; i < cells.size(); i++) {
                ImageView cell = cells.get(i);
                View row = (View) cell.getParent();
                // Touch points are relative to the grid, while a cell's position is relative to
                // its row, so both offsets are subtracted. A cell at left 100 in a row at left 20
                // is hit from x 120.
                float x = event.getX() - row.getLeft() - cell.getLeft();
                float y = event.getY() - row.getTop() - cell.getTop();
                char number = (char) ('1' + i);
                // A cell already in the pattern, or a pattern already at MAX_CELLS, adds nothing,
                // so sliding back over a cell does not repeat it.
                if (x >= 0 && y >= 0 && x < cell.getWidth() && y < cell.getHeight()
                        && pattern.indexOf(number) < 0 && pattern.length() < MAX_CELLS) {
                    pattern += number;
                    cell.setImageResource(R.drawable.pass_fill);
                }
            }
            // A lift with fewer than MIN_CELLS keeps the pattern and the filled cells, so the next
            // touch goes on adding to them.
            if (event.getAction() == MotionEvent.ACTION_UP && pattern.length() >= MIN_CELLS) {
                String complete = pattern;
                // Clearing before the callback leaves the grid empty and ready even if onPattern
                // finishes the screen.
                clear();
                onPattern(complete);
            }
            return true;
        }

        private void clear() {
            pattern = "";
            for (ImageView cell : cells) {
                cell.setImageResource(R.drawable.pass_border);
            }
        }

        protected abstract void onPattern(String pattern);
    }
}
