/*
 * Runs once per passcode type, opening that type's screen with "Confirm" set to "Yes" while "1478"
 * is stored. A wrong entry must vibrate for 500 ms, start nothing and keep the screen open. The
 * right entry must then open NewPasscodeSettingActivity and finish. Each parameter row pairs a
 * stored PasscodeType name with the screen class that handles it.
 */
package fifo.livelockscreen.kittylivelockscreen;

import static fifo.livelockscreen.kittylivelockscreen.Screens.nextStarted;
import static fifo.livelockscreen.kittylivelockscreen.Screens.setPref;
import static fifo.livelockscreen.kittylivelockscreen.Screens.typeOnKeys;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;

import java.util.Arrays;
import java.util.List;

/** The current passcode of each type, confirmed from the Confirm entry. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ConfirmPasscodeTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> types() {
        return Arrays.asList(new Object[][] {
                {"Pin", StarSetPinPasscodeActivity.class},
                {"Pattern", StarPatternActivity.class},
                {"Photo", SetPhotoPasscodeActivity.class},
                {"PhotoHeart", SetPhotoHeartPasscodeActivity.class},
                {"PhotoSquare", StarSetPhotoSquarePasscodeActivity.class},
                {"PhotoBigStar", SetPhotoBigStarPasscodeActivity.class},
                {"PhotoOcta", SetPhotoOctaPasscodeActivity.class},
                {"PhotoStar", StarSetPhotoStarPasscodeActivity.class},
        });
    }

    private final String type;
    /**
     * Built from an intent so that the Confirm extra is already present in onCreate.
     */
    private final Class<? extends Activity> screenClass;

    public ConfirmPasscodeTest(String type, Class<? extends Activity> screenClass) {
        this.type = type;
        this.screenClass = screenClass;
    }

    /**
     * Both kinds of passcode are given as a digit string: pattern screens get it as a drawn cell
     * sequence, and the other screens get key presses.
     */
    private void enter(Activity screen, String passcode) {
        if (screen instanceof StarPatternActivity) {
            int[] cells = new int[passcode.length()];
            for (int i = 0; i < cells.length; i++) {
                // Each digit becomes one cell index; for example, "1478" gives cells 1, 4, 7 and
                // 8.
                cells[i] = passcode.charAt(i) - '0';
            }
            StarPatternActivityTest.draw(screen, cells);
        } else {
            typeOnKeys(screen, passcode);
        }
    }

    @Test
    public void aRightPasscodeOpensTheSettingsAndAWrongOneShakes() {
        setPref("PasscodeType", type);
        setPref("PasscodeValue", "1478");
        Intent intent = new Intent(Screens.app(), screenClass).putExtra("Confirm", "Yes");
        Activity screen = Robolectric.buildActivity(screenClass, intent).setup().get();

        // Differs from the stored code only in its last digit, so a check that compared fewer
        // digits would wrongly accept it.
        enter(screen, "1475");
        Vibrator vibrator = (Vibrator) screen.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        assertNull(shadowOf(Screens.app()).getNextStartedActivity());
        assertFalse(screen.isFinishing());

        // Entered on the same screen instance, so the screen must accept another try after a
        // failure.
        enter(screen, "1478");
        nextStarted(NewPasscodeSettingActivity.class);
        assertTrue(screen.isFinishing());
    }
}
