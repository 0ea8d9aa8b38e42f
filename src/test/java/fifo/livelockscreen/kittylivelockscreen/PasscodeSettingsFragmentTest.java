/*
 * Checks the passcode settings screen while a four-digit PhotoHeart passcode is saved. Its style
 * row opens the style grid. Choosing a length in its dialog opens the PhotoHeart setup screen with
 * that length, which shows exactly that many dots and saves a passcode of that length without
 * changing the type.
 */
package fifo.livelockscreen.kittylivelockscreen;

import static fifo.livelockscreen.kittylivelockscreen.Screens.nextStarted;
import static fifo.livelockscreen.kittylivelockscreen.Screens.pref;
import static fifo.livelockscreen.kittylivelockscreen.Screens.setPref;
import static fifo.livelockscreen.kittylivelockscreen.Screens.typeOnKeys;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class PasscodeSettingsFragmentTest {

    @Test
    public void theStyleGridOpensAndANewLengthIsSetWithThatManyDots() {
        setPref("PasscodeType", "PhotoHeart");
        setPref("PasscodeValue", "1234");
        NewPasscodeSettingActivity settings = Robolectric.setupActivity(NewPasscodeSettingActivity.class);

        settings.findViewById(R.id.passcode_style).performClick();
        // nextStarted takes the grid's start off the queue, so the next check sees only the length
        // screen.
        nextStarted(PasscodeSettingActivity.class);

        settings.findViewById(R.id.passcode_length).performClick();
        // Item 2 of the length dialog is expected to pass 6 in the extra, under the key spelled as
        // the code reads it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Intent next = nextStarted(SetPhotoHeartPasscodeActivity.class);
        assertEquals(6, next.getIntExtra("ChangePasscodeLenth", 0));
        Activity screen = Robolectric.buildActivity(SetPhotoHeartPasscodeActivity.class, next).setup().get();
        // Dot 6 shown and dot 7 gone proves the dot row was cut to the chosen length.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.PassDot6).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.PassDot7).getVisibility());

        typeOnKeys(screen, "902716");
        typeOnKeys(screen, "902716");
        assertEquals("902716", pref("PasscodeValue"));
        assertEquals("PhotoHeart", pref("PasscodeType"));
    }
}
