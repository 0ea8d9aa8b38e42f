/*
 * Drives the passcode style grid and checks what each choice writes to the "pref" preferences and
 * how the grid marks the active style. Position 0 clears the passcode, position 1 opens the PIN
 * setup screen and position 2 opens the pattern screen. The tests play those screens with the
 * helpers in Screens and StarPatternActivityTest, then look at the grid again after a delivered
 * result or a resume. Each test puts a fresh activity into the grid field before it calls choose
 * or markedActive.
 */
package fifo.livelockscreen.kittylivelockscreen;

import static fifo.livelockscreen.kittylivelockscreen.Screens.nextStarted;
import static fifo.livelockscreen.kittylivelockscreen.Screens.pref;
import static fifo.livelockscreen.kittylivelockscreen.Screens.setPref;
import static fifo.livelockscreen.kittylivelockscreen.Screens.typeOnKeys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasscodeSettingActivityTest {

    /**
     * Set by each test before choose or markedActive runs, since both look up the grid inside this
     * activity.
     */
    private PasscodeSettingActivity grid;

    private void choose(int position) {
        GridView styles = (GridView) grid.findViewById(R.id.GridForPassCodeSetting);
        // Clicking through the shadow runs the activity's item click listener as a tap would.
        shadowOf(styles).performItemClick(position);
    }

    private boolean markedActive(int position) {
        // Lets 100 ms of main looper time pass so that a refresh posted after a click or resume is
        // drawn before the indicator is read; the child at the position must be laid out.
        Screens.idle(100);
        GridView styles = (GridView) grid.findViewById(R.id.GridForPassCodeSetting);
        return styles.getChildAt(position).findViewById(R.id.isActive).getVisibility() == View.VISIBLE;
    }

    @Test
    public void noneClearsThePasscodeOnce() {
        // A PIN is saved first so that clearing it can be seen.
        setPref("PasscodeType", "Pin");
        setPref("PasscodeValue", "1234");
        grid = Robolectric.setupActivity(PasscodeSettingActivity.class);

        choose(0);
        assertEquals("None", pref("PasscodeType"));
        // pref also returns "0" for a missing key, so this passes whether the value was written as
        // "0" or removed.
        assertEquals("0", pref("PasscodeValue"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof SweetAlertDialog && dialog.isShowing());
        assertTrue(markedActive(0));

        // A second choice of none only shows a toast.
        choose(0);
        assertEquals("You already select none", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pinIsSetOnItsScreenAndMarkedActive() {
        grid = Robolectric.setupActivity(PasscodeSettingActivity.class);
        choose(1);
        Intent pin = nextStarted(StarSetPinPasscodeActivity.class);
        // "Yes" makes the next screen set a new passcode.
        assertEquals("Yes", pin.getStringExtra("NewPasscode"));

        StarSetPinPasscodeActivity screen = Robolectric.buildActivity(StarSetPinPasscodeActivity.class, pin).setup().get();
        // The first entry is followed by a matching confirmation.
        typeOnKeys(screen, "2580");
        typeOnKeys(screen, "2580");
        assertEquals("Pin", pref("PasscodeType"));
        assertEquals("2580", pref("PasscodeValue"));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // Robolectric does not route a result between activities, so the grid is handed the result
        // by hand before item 1 is checked.
        shadowOf(grid).receiveResult(shadowOf(grid).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue(markedActive(1));
    }

    @Test
    public void aNineCellPatternIsMarkedOnReturnAndOtherPasscodesSwitchToPin() {
        ActivityController<PasscodeSettingActivity> controller = Robolectric.buildActivity(PasscodeSettingActivity.class).setup();
        grid = controller.get();
        choose(2);
        Intent patternIntent = nextStarted(StarPatternActivity.class);
        assertEquals("Yes", patternIntent.getStringExtra("NewPasscode"));
        StarPatternActivity pattern = Robolectric.buildActivity(StarPatternActivity.class, patternIntent).setup().get();
        // The same stroke is drawn twice, first to set and then to confirm.
        StarPatternActivityTest.draw(pattern, 1, 2, 3, 6, 5, 4, 7, 8, 9);
        StarPatternActivityTest.draw(pattern, 1, 2, 3, 6, 5, 4, 7, 8, 9);
        assertEquals("12365478", pref("PasscodeValue"));
        // No result is delivered here; a pause and resume of the grid is what makes it mark the
        // pattern style.
        controller.pause().resume();
        assertTrue(markedActive(2));

        choose(1);
        StarSetPinPasscodeActivity pin = Screens.openNext(StarSetPinPasscodeActivity.class);
        // An eight-digit PIN replaces the pattern value.
        typeOnKeys(pin, "12345678");
        typeOnKeys(pin, "12345678");
        assertEquals("12345678", pref("PasscodeValue"));

        // With a photo style saved, choosing PIN switches the type to Pin, keeps the saved four
        // digits and shows a toast.
        setPref("PasscodeType", "PhotoHeart");
        setPref("PasscodeValue", "1234");
        choose(1);
        assertEquals("Pin", pref("PasscodeType"));
        assertEquals("1234", pref("PasscodeValue"));
        assertEquals("Passcode set", ShadowToast.getTextOfLatestToast());
    }
}
