/*
 * Checks that the main settings screen saves its sound and vibration switches to
 * "PrefLockscreenSetting" under the keys the lock pads read, and that a reopened screen shows the
 * saved state. It also checks that the style and privacy rows open their screens.
 */
package fifo.livelockscreen.kittylivelockscreen;

import static fifo.livelockscreen.kittylivelockscreen.Screens.app;
import static fifo.livelockscreen.kittylivelockscreen.Screens.nextStarted;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StarMainSettingActivityTest {

    @Test
    public void switchesAreSavedWhereTheLockPadsReadThem() {
        StarMainSettingActivity settings = Robolectric.setupActivity(StarMainSettingActivity.class);
        ((CompoundButton) settings.findViewById(R.id.sound_switch)).setChecked(true);
        ((CompoundButton) settings.findViewById(R.id.vibration_switch)).setChecked(true);
        ((CompoundButton) settings.findViewById(R.id.vibration_switch)).setChecked(false);
        // Vibration goes on and then off, so a saved false proves the off change is written too;
        // each getBoolean default is the opposite of the expected value, so a missing key fails.
        SharedPreferences saved = app().getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE);
        assertTrue(saved.getBoolean("PrefLockscreenSound", false));
        assertFalse(saved.getBoolean("PrefLockscreenVibration", true));

        // A new instance must read the saved sound setting back.
        StarMainSettingActivity reopened = Robolectric.setupActivity(StarMainSettingActivity.class);
        assertTrue(((CompoundButton) reopened.findViewById(R.id.sound_switch)).isChecked());
        reopened.findViewById(R.id.passcode_style).performClick();
        // Taking this start off the queue leaves only the privacy screen's start for the next
        // check.
        nextStarted(PasscodeSettingActivity.class);
        reopened.findViewById(R.id.privacy_policy).performClick();
        nextStarted(PrivacyPolicyActivity.class);
    }
}
