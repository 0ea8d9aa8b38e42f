/*
 * Runs the lock screen once per passcode type, None included, with built-in wallpaper 3 and with
 * sound and vibration turned on. After the start service has been started twice, a screen-off
 * broadcast must start exactly one LockscreenService, which adds one window showing
 * wallpaperIds[3]. Then the text is slid and, for real types, a wrong code and the right one are
 * entered. LockState must end at "OPEN", the service must be stopped, and destroying the service
 * must remove its window.
 */
package fifo.livelockscreen.kittylivelockscreen;

import static fifo.livelockscreen.kittylivelockscreen.Screens.app;
import static fifo.livelockscreen.kittylivelockscreen.Screens.idle;
import static fifo.livelockscreen.kittylivelockscreen.Screens.pref;
import static fifo.livelockscreen.kittylivelockscreen.Screens.setPref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import fifo.livelockscreen.utils.DIYLockscreenServiceStart;
import fifo.livelockscreen.wallpaper.WallpaperResources;

/** The lock screen for each passcode type, shown when the screen goes off. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class LockScreenTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> types() {
        return Arrays.asList(new Object[][] {{"None"}, {"Pin"}, {"Pattern"}, {"Photo"}, {"PhotoHeart"},
                {"PhotoSquare"}, {"PhotoBigStar"}, {"PhotoOcta"}, {"PhotoStar"}});
    }

    private final String type;

    public LockScreenTest(String type) {
        this.type = type;
    }

    /**
     * Takes the lock window rather than an activity, because the passcode views live in a window
     * added by the service.
     */
    private void enter(View window, String passcode) {
        if (type.equals("Pattern")) {
            int[] cells = new int[passcode.length()];
            for (int i = 0; i < cells.length; i++) {
                cells[i] = passcode.charAt(i) - '0';
            }
            StarPatternActivityTest.draw(window, cells);
        } else {
            Screens.typeOnKeys(window, passcode);
        }
    }

    /**
     * A press at x 5 and a release 5 pixels short of the right edge, 100 ms later on the same row:
     * a full-width swipe with no move events in between.
     */
    private static void slide(View text) {
        long now = SystemClock.uptimeMillis();
        text.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        text.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, text.getWidth() - 5, 5, 0));
    }

    @Test
    public void screenOffShowsTheLockAndOnlyTheRightPasscodeOpensIt() {
        setPref("PasscodeType", type);
        // None stores "0" as its value; every other type uses "2468".
        setPref("PasscodeValue", type.equals("None") ? "0" : "2468");
        setPref("Wallpaper", "3");
        app().getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE).edit()
                .putBoolean("PrefLockscreenSound", true).putBoolean("PrefLockscreenVibration", true).commit();
        final List<DataSource> sounds = new ArrayList<>();
        // Records every sound the lock tries to play, each reported as 300 ms long.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(300, 0);
        });

        // Starting the start service twice checks that the screen-off handling happens once: a
        // second handler would start a second LockscreenService and fail the null check below.
        Robolectric.buildService(DIYLockscreenServiceStart.class).create().startCommand(0, 1).startCommand(0, 2);
        app().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idle(10);
        Intent started = shadowOf(app()).getNextStartedService();
        assertNull(shadowOf(app()).getNextStartedService());
        assertEquals(LockscreenService.class.getName(), started.getComponent().getClassName());
        // Built from the exact intent the broadcast produced rather than a fresh one.
        ServiceController<LockscreenService> lock = Robolectric.buildService(LockscreenService.class, started).create();
        ShadowWindowManagerImpl windows = Shadow.extract(lock.get().getSystemService(Context.WINDOW_SERVICE));
        assertEquals(1, windows.getViews().size());
        View window = windows.getViews().get(0);
        idle(10);
        ImageView wallpaper = (ImageView) window.findViewById(R.id.lock_wallpaper);
        assertEquals((int) WallpaperResources.wallpaperIds[3], shadowOf(wallpaper.getDrawable()).getCreatedFromResId());

        slide(window.findViewById(R.id.slide_text));
        idle(10);
        if (!type.equals("None")) {
            // The stored "2468" with its last two digits swapped.
            enter(window, "2486");
            assertEquals(500, shadowOf((Vibrator) app().getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
            assertNotEquals("OPEN", pref("LockState"));
            // A wrong code must play no sound, while the right one below must.
            assertTrue(sounds.isEmpty());
            idle(1000);
            enter(window, "2468");
            assertFalse(sounds.isEmpty());
        }
        assertEquals("OPEN", pref("LockState"));
        Intent stopped = shadowOf(app()).getNextStoppedService();
        // Counts either a stopSelf inside the service or a stopService call from outside as
        // stopping it.
        assertTrue(shadowOf(lock.get()).isStoppedBySelf()
                || stopped != null && stopped.getComponent().getClassName().equals(LockscreenService.class.getName()));
        lock.destroy();
        assertTrue(windows.getViews().isEmpty());
    }
}
