/*
 * Taps each main-menu button and checks which screen starts. The passcode button opens the
 * new-passcode setup when no type is stored; otherwise it opens the stored type's screen with
 * "Confirm" set to "Yes".
 */
package fifo.livelockscreen.kittylivelockscreen;

import static fifo.livelockscreen.kittylivelockscreen.Screens.nextStarted;
import static fifo.livelockscreen.kittylivelockscreen.Screens.setPref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    @Test
    public void eachButtonOpensItsScreen() {
        StarMainActivity main = Robolectric.setupActivity(StarMainActivity.class);
        Screens.idle(10);
        main.findViewById(R.id.btn_setting).performClick();
        nextStarted(StarMainSettingActivity.class);
        main.findViewById(R.id.btn_wallpaper).performClick();
        nextStarted(StarWallpaperActivity.class);
        main.findViewById(R.id.btn_diy).performClick();
        nextStarted(DIVLockSceenActivity.class);
        main.findViewById(R.id.btn_lock).performClick();
        nextStarted(StarSetStyleActivity.class);

        main.findViewById(R.id.btn_passcode).performClick();
        // No passcode type is stored yet, so the setup opens without asking for a current code.
        assertFalse(nextStarted(NewPasscodeSettingActivity.class).hasExtra("Confirm"));
        // Once a type is stored, the same button must ask for that code first.
        setPref("PasscodeType", "PhotoOcta");
        main.findViewById(R.id.btn_passcode).performClick();
        assertEquals("Yes", nextStarted(SetPhotoOctaPasscodeActivity.class).getStringExtra("Confirm"));
    }
}
