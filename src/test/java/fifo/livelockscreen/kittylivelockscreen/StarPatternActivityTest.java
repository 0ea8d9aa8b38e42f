/*
 * Plays the pattern screen with synthetic touches. Cells are numbered 1 to 9 row by row inside
 * LayoutPasscode, and touch sends an event at a cell's centre in grid coordinates. draw makes one
 * stroke and tap makes a down and up on one cell. The test draws a pattern, then a differing
 * confirmation that shakes the grid and saves nothing, then confirms by tapping the cells one by
 * one.
 */
package fifo.livelockscreen.kittylivelockscreen;

import static fifo.livelockscreen.kittylivelockscreen.Screens.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarPatternActivityTest {

    private static void touch(ViewGroup grid, int action, int cellNumber) {
        // Cell 6 gives row (6-1)/3 = 1 and column (6-1)%3 = 2, the third cell of the second row.
        View cell = ((ViewGroup) grid.getChildAt((cellNumber - 1) / 3)).getChildAt((cellNumber - 1) % 3);
        View row = (View) cell.getParent();
        // The cell's offset is relative to its row and the row's offset to the grid, so their sum
        // is in grid coordinates; this holds only for these two levels.
        float x = row.getLeft() + cell.getLeft() + cell.getWidth() / 2f;
        float y = row.getTop() + cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // The event goes to the grid itself, which is why the coordinates are grid-local.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** Draws the cells in one stroke, finger down on the first and up on the last. */
    static void draw(Activity screen, int... cells) {
        draw(screen.getWindow().getDecorView(), cells);
    }

    static void draw(View screen, int... cells) {
        ViewGroup grid = (ViewGroup) screen.findViewById(R.id.LayoutPasscode);
        touch(grid, MotionEvent.ACTION_DOWN, cells[0]);
        for (int i = 1; i < cells.length; i++) {
            touch(grid, MotionEvent.ACTION_MOVE, cells[i]);
        }
        // The up event on the last cell ends the stroke.
        touch(grid, MotionEvent.ACTION_UP, cells[cells.length - 1]);
    }

    private static void tap(Activity screen, int cell) {
        ViewGroup grid = (ViewGroup) screen.findViewById(R.id.LayoutPasscode);
        touch(grid, MotionEvent.ACTION_DOWN, cell);
        touch(grid, MotionEvent.ACTION_UP, cell);
    }

    @Test
    public void aPatternIsDrawnAndConfirmedByTapping() {
        Intent intent = new Intent(Screens.app(), StarPatternActivity.class).putExtra("NewPasscode", "Yes");
        StarPatternActivity screen = Robolectric.buildActivity(StarPatternActivity.class, intent).setup().get();

        draw(screen, 1, 5, 9, 6);
        // Ends on 8 instead of 6, so the confirmation differs from the first stroke.
        draw(screen, 1, 5, 9, 8);
        // An animation set on the grid marks the rejected confirmation.
        assertNotNull(screen.findViewById(R.id.LayoutPasscode).getAnimation());
        assertEquals("0", pref("PasscodeValue"));

        // Tapping the cells one at a time is accepted as the confirmation of 1596.
        for (int cell : new int[] {1, 5, 9, 6}) {
            tap(screen, cell);
        }
        assertEquals("1596", pref("PasscodeValue"));
        assertEquals("Pattern", pref("PasscodeType"));
        assertTrue(screen.isFinishing());
    }
}
