/*
 * Shows the main menu fragment and, on every creation, broadcasts ServiceStart to
 * DIYLockscreenServiceReceiver, naming that class so the intent goes to it directly.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import fifo.livelockscreen.utils.DIYLockscreenServiceReceiver;

/**
 * The main screen: the main menu. Opening it sets the lock screen going.
 */
public class StarMainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // After a recreate the fragment manager restores MainMenuFragment itself, so adding it
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.main_frame, new MainMenuFragment())
                    .commit();
        }
        sendBroadcast(new Intent(this, DIYLockscreenServiceReceiver.class).putExtra("Service", "ServiceStart"));
    }
}
