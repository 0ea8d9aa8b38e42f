/*
 * Shows a splash layout, registers two lockscreen broadcast receivers on the application context,
 * and then opens StarMainActivity after a 3-second delay, but only once storage, phone-state and
 * accounts permissions are granted. The delayed launch is a single Runnable posted on a shared
 * Handler. onBackPressed and onDestroy remove that Runnable so a closed splash never starts the
 * main activity. On API 23 or later, a missing permission sends the flow through the system
 * request dialog to onRequestPermissionsResult, which either schedules the launch or finishes.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import fifo.livelockscreen.utils.DIYLockscreenIntentReceiver;
import fifo.livelockscreen.utils.DIYLockscreenServiceReceiver;

/*
 * Splash screen: registers the lockscreen receivers, asks for permissions
 * and then opens the main activity after a short delay.
 */
public class StarSplashActivity extends AppCompatActivity {

    /**
     * Shared by scheduleLaunch, onBackPressed and onDestroy, so the same Runnable instance can be
     * posted and later cancelled.
     */
    Handler handler = new Handler();
    Runnable launchMainTask = new Runnable() {
        @Override
        public void run() {
            // Finishing right after starting the main activity takes the splash off the back
            // stack, so Back from the main screen does not return here.
            Intent intent = new Intent(StarSplashActivity.this, StarMainActivity.class);
            startActivity(intent);
            finish();
        }
    };
    DIYLockscreenIntentReceiver bootCallReceiver;
    DIYLockscreenServiceReceiver screenReceiver;
    public void scheduleLaunch(){
        // Runs 3000 ms after posting. It is called from onCreate when no request is needed, or
        // from the permission callback after a full grant.
        handler.postDelayed(launchMainTask, 3000);
    }

    /**
     * Returns true only when no request was made. False means the decision moves to
     * onRequestPermissionsResult.
     */
    boolean ensurePermissions() {
        // Must equal the code checked in onRequestPermissionsResult, or the result is ignored and
        // the splash never advances.
        final int PERMISSION_REQUEST = 201;
        boolean shallRequstPermission
                = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        boolean shallRequestPermissionPhone
                = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED;
        boolean shallRequestPermissionGetAccounts
                = ActivityCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED;

        // A request is made only on API 23 or later and when any of the three permissions is
        // missing. If all are already granted, this returns true and the launch goes ahead
        // without asking.
        if(Build.VERSION.SDK_INT>=23&&(shallRequstPermission||shallRequestPermissionPhone||shallRequestPermissionGetAccounts)){
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS},
                    PERMISSION_REQUEST);
            // Returning false keeps onCreate from scheduling the launch before the user answers.
            return false;
        }else
            return true;
    }

    @Override
    public void onBackPressed() {
        try {
            // Cancels a pending launch so the main activity does not open after the user has
            // backed out.
            handler.removeCallbacks(launchMainTask);
        }catch (Exception e){}finally{
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        bootCallReceiver = new DIYLockscreenIntentReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_BOOT_COMPLETED);
        filter.addAction("android.intent.action.PHONE_STATE");
        filter.addAction(Intent.ACTION_NEW_OUTGOING_CALL);
        // Registered on the application context and unregistered in onDestroy, so each splash
        // leaves no receiver behind.
        this.getApplicationContext().registerReceiver(bootCallReceiver, filter);

        screenReceiver = new DIYLockscreenServiceReceiver();
        IntentFilter screenStateFilter = new IntentFilter();
        screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
        getApplicationContext().registerReceiver(screenReceiver, screenStateFilter);

        // Example: on API 23+ with phone state denied, this is false, and nothing is scheduled
        // until the dialog result arrives.
        if (ensurePermissions()) {
            scheduleLaunch();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Covers the denial path too: finish() leads here, and any posted launch is dropped.
        handler.removeCallbacks(launchMainTask);
        getApplicationContext().unregisterReceiver(bootCallReceiver);
        getApplicationContext().unregisterReceiver(screenReceiver);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        final int PERMISSION_REQUEST = 201;
        // Results with any other request code fall through and do nothing.
        switch (requestCode) {
            case PERMISSION_REQUEST: {

                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED
                        && grantResults[1] == PackageManager.PERMISSION_GRANTED
                        && grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                    scheduleLaunch();
                } else {
                    Toast.makeText(StarSplashActivity.this, "Premission not granted", Toast.LENGTH_SHORT).show();
                    finish();
                }
                return;
            }
        }
    }


}
