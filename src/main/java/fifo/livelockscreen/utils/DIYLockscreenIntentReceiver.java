/*
 * Routes system broadcasts to the lock screen services. Screen off starts LockscreenService, boot
 * starts DIYLockscreenServiceStart, and an outgoing or ringing call stops LockscreenService.
 */
package fifo.livelockscreen.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import fifo.livelockscreen.kittylivelockscreen.LockscreenService;

/**
 * Screen off shows the lock screen; boot sets the lock screen going again; a ringing or outgoing
 * call takes the lock screen down so the call can be used.
 */
public class DIYLockscreenIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // equals is called on the constant, so a broadcast with a null action falls through every
        // branch instead of throwing.
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            context.startService(new Intent(context, LockscreenService.class));
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            context.startService(new Intent(context, DIYLockscreenServiceStart.class));
        } else if (Intent.ACTION_NEW_OUTGOING_CALL.equals(action)
                || TelephonyManager.EXTRA_STATE_RINGING.equals(intent.getStringExtra(TelephonyManager.EXTRA_STATE))) {
            context.stopService(new Intent(context, LockscreenService.class));
        }
    }
}
