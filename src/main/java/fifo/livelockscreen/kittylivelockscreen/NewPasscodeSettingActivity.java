/*
 * Hosts the passcode settings screen: a full-screen activity with a white-titled toolbar whose up
 * arrow closes it, a PasscodeSettingsFragment placed into content_frame, and a banner ad loaded
 * through AdHelper.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.annotation.SuppressLint;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.ads.AdView;

import fifo.livelockscreen.utils.AdHelper;

@SuppressLint("NewApi")
public class NewPasscodeSettingActivity extends AppCompatActivity {

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	Toolbar toolbar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The no-title feature and fullscreen flag are applied before super.onCreate and
		// setContentView, because window features must be requested before any content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.new_passcode_setting);

		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		toolbar.setTitleTextColor(Color.WHITE);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle("Passcode Setting");
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		// Uses the framework FragmentManager, not the support one, so PasscodeSettingsFragment has
		// to be a framework fragment; replace swaps out whatever already sits in content_frame.
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction transaction1 = fragmentManager.beginTransaction();
		PasscodeSettingsFragment fragment = new PasscodeSettingsFragment();
		transaction1.replace(R.id.content_frame, fragment);
		transaction1.commit();
		AdView adView = (AdView) findViewById(R.id.adView);
		AdHelper adHelper = new AdHelper();
		adHelper.loadBanner(adView);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the toolbar's up arrow is handled here; any other item goes to the default
		// handling.
		if (item.getItemId()!=android.R.id.home) {
			return super.onOptionsItemSelected(item);
		}
		finish();
		return true;
	}

}
