/*
 * Checks the PIN setup screen when it sets a new passcode. After the first entry it asks for
 * confirmation. A differing confirmation shakes the key area, vibrates for 500 ms, saves nothing
 * and leaves the screen open. A matching retry saves the PIN with type Pin and finishes the
 * screen.
 */
package fifo.livelockscreen.kittylivelockscreen;

import static fifo.livelockscreen.kittylivelockscreen.Screens.pref;
import static fifo.livelockscreen.kittylivelockscreen.Screens.typeOnKeys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarSetPinPasscodeActivityTest {

    @Test
    public void aWrongConfirmationShakesAndTheNextTryCounts() {
        Intent intent = new Intent(Screens.app(), StarSetPinPasscodeActivity.class).putExtra("NewPasscode", "Yes");
        StarSetPinPasscodeActivity screen = Robolectric.buildActivity(StarSetPinPasscodeActivity.class, intent).setup().get();

        typeOnKeys(screen, "1357");
        // The prompt changes once the first four digits are in.
        assertEquals("Confirm Passcode", ((TextView) screen.findViewById(R.id.TxtEnterPasscode)).getText().toString());
        // clickKeys does not idle afterwards, so the shake animation is still set when it is
        // checked.
        Screens.clickKeys(screen, "1358");
        assertNotNull(screen.findViewById(R.id.LayoutPasscode).getAnimation());
        Vibrator vibrator = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        assertEquals("0", pref("PasscodeValue"));
        assertFalse(screen.isFinishing());

        // The retry is compared with the first entry, 1357, which is kept after the mismatch.
        typeOnKeys(screen, "1357");
        assertEquals("1357", pref("PasscodeValue"));
        assertEquals("Pin", pref("PasscodeType"));
        assertTrue(screen.isFinishing());
    }
}
