/*
 * Binds the sound and vibration switches to booleans in the PrefLockscreenSetting store. These are
 * the same keys the lock service reads when a pad unlocks or rejects an entry. The screen also
 * opens the style grid and the privacy page.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.CompoundButton;

/**
 * The settings: the lock pads' sound and vibration switches, and the ways to the passcode style
 * grid and the privacy page.
 */
public class StarMainSettingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_setting);
        bindSwitch(R.id.sound_switch, "PrefLockscreenSound");
        bindSwitch(R.id.vibration_switch, "PrefLockscreenVibration");
        findViewById(R.id.passcode_style).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StarMainSettingActivity.this, PasscodeSettingActivity.class));
            }
        });
        findViewById(R.id.privacy_policy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(StarMainSettingActivity.this, PrivacyPolicyActivity.class));
            }
        });
    }

    /** Shows the saved setting on the switch, and saves each change. */
    private void bindSwitch(int switchId, final String key) {
        // A switch that was never saved shows off, matching the false default the lock service
        // reads.
        final SharedPreferences settings = getSharedPreferences("PrefLockscreenSetting", Context.MODE_PRIVATE);
        CompoundButton toggle = (CompoundButton) findViewById(switchId);
        // The saved state is set before the listener is attached, so loading it does not write it
        // back.
        toggle.setChecked(settings.getBoolean(key, false));
        toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // apply writes in the background, and the lock service picks up the new value the
                // next time it checks.
                settings.edit().putBoolean(key, isChecked).apply();
            }
        });
    }
}
