/*
 * Checks that the boost screen ends background processes of user apps but not of system apps, and
 * that its animation finishes on the done state. KillRecorder replaces the ActivityManager shadow
 * for this class through @Config and records every package passed to killBackgroundProcesses in a
 * static list. The list outlives each test, so the test clears it first. Packages are installed in
 * the shadow package manager with or without FLAG_SYSTEM so that the screen's own app listing sees
 * both kinds.
 */
package fifo.livelockscreen.kittylivelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = PhoneBoostActivityTest.KillRecorder.class)
public class PhoneBoostActivityTest {

    /** Keeps every package whose background processes are ended. */
    @Implements(ActivityManager.class)
    public static class KillRecorder extends ShadowActivityManager {
        /**
         * Static so the test can read it without the shadow instance.
         */
        static final List<String> killed = new ArrayList<>();

        @Implementation
        @Override
        protected void killBackgroundProcesses(String packageName) {
            // Only records the name, so no process is ended.
            killed.add(packageName);
        }
    }

    /**
     * The package name is set on both PackageInfo and its ApplicationInfo, and the flags decide
     * whether the app counts as a system app.
     */
    private static void install(String packageName, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.flags = flags;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    @Test
    public void endsUserAppsAndPlaysThroughToDone() {
        KillRecorder.killed.clear();
        install("com.example.game", 0);
        install("com.example.system", ApplicationInfo.FLAG_SYSTEM);

        PhoneBoostActivity activity = Robolectric.setupActivity(PhoneBoostActivity.class);

        // The processes are ended during setupActivity, before any looper time passes.
        assertTrue(KillRecorder.killed.contains("com.example.game"));
        assertFalse(KillRecorder.killed.contains("com.example.system"));
        View done = activity.findViewById(R.id.ic_done);
        View boostText = activity.findViewById(R.id.textForBoost);
        // Advances the main looper in 100 ms steps until the text shows, at most 100 steps or 10 s
        // of looper time, so the test does not depend on the animation's exact length; if the text
        // never shows, the asserts below fail.
        for (int step = 0; step < 100 && boostText.getVisibility() != View.VISIBLE; step++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals(View.GONE, activity.findViewById(R.id.rocket).getVisibility());
        assertEquals(View.VISIBLE, done.getVisibility());
        assertEquals(View.VISIBLE, boostText.getVisibility());
    }
}
