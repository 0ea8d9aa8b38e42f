/*
 * Starts the app from its launcher intent and follows the splash screen along each path. The
 * splash registers receivers for boot, phone state and screen off, and asks for three permissions
 * with code 201 unless all are already held. After a delay it opens the main screen, which starts
 * the lock screen service. Refused permissions, backing out and a recreate each change that path.
 * The last test sends boot and call broadcasts directly and checks which services start and stop.
 * Looper time is advanced with Screens.idle.
 */
package fifo.livelockscreen.kittylivelockscreen;

import static fifo.livelockscreen.kittylivelockscreen.Screens.app;
import static fifo.livelockscreen.kittylivelockscreen.Screens.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import fifo.livelockscreen.utils.DIYLockscreenIntentReceiver;
import fifo.livelockscreen.utils.DIYLockscreenServiceReceiver;
import fifo.livelockscreen.utils.DIYLockscreenServiceStart;

/** The app started from its manifest's launcher, as a person starts it. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * The order matters, because assertArrayEquals compares it with the array the splash
     * requested.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS};

    private static ActivityController<StarSplashActivity> start() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        return Robolectric.buildActivity(StarSplashActivity.class, launcher).setup();
    }

    private static StarSplashActivity launch() {
        return start().get();
    }

    /** The system's permission screen, which the request opens. */
    private static void answerPermissions(StarSplashActivity splash, int... results) {
        // The request opens the system permission screen; reading it here also takes it off the
        // queue, so later checks see only starts made by the app.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(app()).getNextStartedActivity().getAction());
        // The results are delivered by hand with the same code the request used.
        splash.onRequestPermissionsResult(201, PERMISSIONS, results);
    }

    private static boolean registered(Class<?> receiver, String action) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app()).getRegisteredReceivers()) {
            // A match needs both a receiver of the given class and a filter that holds the action.
            if (receiver.isInstance(wrapper.broadcastReceiver) && wrapper.intentFilter.hasAction(action)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void grantedPermissionsLeadToTheMainScreenWhichSetsTheLockScreenGoing() {
        StarSplashActivity splash = launch();
        assertTrue(registered(DIYLockscreenIntentReceiver.class, Intent.ACTION_BOOT_COMPLETED));
        assertTrue(registered(DIYLockscreenIntentReceiver.class, "android.intent.action.PHONE_STATE"));
        assertTrue(registered(DIYLockscreenServiceReceiver.class, Intent.ACTION_SCREEN_OFF));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(201, request.requestCode);
        assertArrayEquals(PERMISSIONS, request.requestedPermissions);

        int granted = PackageManager.PERMISSION_GRANTED;
        answerPermissions(splash, granted, granted, granted);
        // Nothing opens after 2900 ms, but the main screen does after 200 ms more, so the delay
        // lies between 2.9 s and 3.1 s.
        idle(2900);
        assertNull(shadowOf(app()).getNextStartedActivity());
        idle(200);
        StarMainActivity main = Screens.openNext(StarMainActivity.class);
        assertTrue(splash.isFinishing());
        assertTrue(main.findViewById(R.id.btn_passcode).isShown());
        // The service start is checked only after 10 ms more of looper time.
        idle(10);
        assertEquals(DIYLockscreenServiceStart.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void refusedPermissionsEndTheStart() {
        // Only storage is held beforehand, so the splash still requests the missing permissions.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        StarSplashActivity splash = launch();
        // One denial among three ends the start with a toast and finishes the splash.
        answerPermissions(splash, PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_GRANTED);
        assertEquals("Premission not granted", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // Even past the delay, no screen opens.
        idle(3100);
        assertNull(shadowOf(app()).getNextStartedActivity());
    }

    @Test
    public void backingOutStopsTheMainScreenFromOpening() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
        StarSplashActivity splash = launch();
        // All three permissions are already held, so no request is made.
        assertNull(shadowOf(splash).getLastRequestedPermission());
        // Backing out during the delay cancels the pending open of the main screen.
        splash.onBackPressed();
        idle(3100);
        assertNull(shadowOf(app()).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aTurnedSplashOpensTheMainScreenOnceAndLeavesNoReceiver() {
        shadowOf(app()).grantPermissions(PERMISSIONS);
        ActivityController<StarSplashActivity> splash = start();
        idle(1000);
        // The splash is recreated 1 s into its delay; 3100 ms later exactly one main screen start
        // is queued, not one from each instance.
        splash.recreate();
        idle(3100);
        assertEquals(StarMainActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(app()).getNextStartedActivity());
        splash.pause().stop().destroy();
        // Destroying the splash leaves no screen-off receiver registered.
        assertFalse(registered(DIYLockscreenServiceReceiver.class, Intent.ACTION_SCREEN_OFF));
    }

    @Test
    public void bootSetsTheLockScreenGoingAndACallTakesItDown() {
        // No screen has been opened in this test, so the broadcasts reach only receivers
        // registered without the splash.
        app().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle(10);
        assertEquals(DIYLockscreenServiceStart.class.getName(),
                shadowOf(app()).getNextStartedService().getComponent().getClassName());

        app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING));
        idle(10);
        assertEquals(LockscreenService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
        app().sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE));
        idle(10);
        // The idle state stops nothing.
        assertNull(shadowOf(app()).getNextStoppedService());
        // An outgoing call also stops the service.
        app().sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL));
        idle(10);
        assertEquals(LockscreenService.class.getName(),
                shadowOf(app()).getNextStoppedService().getComponent().getClassName());
    }
}
