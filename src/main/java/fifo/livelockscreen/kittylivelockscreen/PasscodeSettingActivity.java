/*
 * Lets the user pick a lock-screen passcode style from a grid of nine entries and routes each
 * choice to its setup screen. Icons and names sit in parallel lists whose indexes match the switch
 * positions in the click listener. The current choice is kept as strings in the private "pref"
 * SharedPreferences under PasscodeType and PasscodeValue. Choosing None, or moving a photo-style
 * passcode to Pin, writes the preference directly; other choices start a setup activity with
 * NewPasscode=Yes. The grid is rebuilt in onResume and, for the pin setup only, refreshed again
 * when it returns a result.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import fifo.livelockscreen.adapters.PasscodeStyleAdapter;
import fifo.livelockscreen.utils.AdHelper;

@SuppressLint("NewApi") public class PasscodeSettingActivity extends AppCompatActivity {
	GridView gridView;
	PasscodeStyleAdapter adapter;
    /**
     * Parallel to passcodeNames: index i of both lists describes grid cell i and switch case i in
     * onItemClick.
     */
    ArrayList<Integer> passcodeIcons=new ArrayList<Integer>();
    ArrayList<String> passcodeNames=new ArrayList<String>();
    
    Toolbar toolbar;
    private String readPref(String key)
	{
		// An unset key reads as "0", so a fresh install reports PasscodeType "0" rather than
		// "None"; the Pin branch treats "0" the same as "None".
		final SharedPreferences prefs = getSharedPreferences("pref", Context.MODE_PRIVATE);
		String value = prefs.getString(key, "0");
		return value;
	}
	private void populateOptions()
	{
		// Positional add only lines the entries up as intended on empty lists; onResume clears
		// both lists first, otherwise a second call would insert nine more at the front and leave
		// 18 entries.
		passcodeIcons.add(0,R.drawable.img_passcode_thumb_none);
		passcodeIcons.add(1,R.drawable.img_passcode_thumb_passcode);
		passcodeIcons.add(2,R.drawable.img_passcode_thumb_pattern);
		passcodeIcons.add(3,R.drawable.img_passcode_thumb_photocircle);
		passcodeIcons.add(4,R.drawable.img_passcode_thumb_photoheart);
		passcodeIcons.add(5,R.drawable.img_passcode_thumb_photosquere);
		passcodeIcons.add(6,R.drawable.img_passcode_thumb_photobigstar);
		passcodeIcons.add(7,R.drawable.img_passcode_thumb_photoocta);
		passcodeIcons.add(8,R.drawable.img_passcode_thumb_photostar);
		
		passcodeNames.add(0,"None");
		passcodeNames.add(1,"Pin");
		passcodeNames.add(2,"Pattern");
		passcodeNames.add(3,"Photo");
		passcodeNames.add(4,"PhotoHeart");
		passcodeNames.add(5,"PhotoSquare");
		passcodeNames.add(6,"PhotoBigStar");
		passcodeNames.add(7,"PhotoOcta");
		passcodeNames.add(8,"PhotoStar");
	}
	private void writePref(String key, String value) 
	{
		SharedPreferences settings = getSharedPreferences("pref", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString(key, value);
		// apply writes to disk asynchronously, but a readPref right after it already sees the new
		// value.
		editor.apply();
	}
	
	 @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data)
		{
			// Only request code 100, the pin setup started from case 1, comes back here; the other
			// setup screens are started with startActivity and never deliver a result.
			if (resultCode == RESULT_OK && requestCode == 100)
			{
				this.adapter.notifyDataSetChanged();
                this.adapter.refresh();
			}
			super.onActivityResult(requestCode, resultCode, data);
			
		}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_passcode_setting);
		gridView = (GridView)findViewById(R.id.GridForPassCodeSetting);
		toolbar = (Toolbar) findViewById(R.id.tool_bar);
		setSupportActionBar(toolbar);
		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle("Change Passcode Style");
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
        populateOptions();
		// The adapter gets this activity plus both lists, which populateOptions has just filled.
		adapter = new PasscodeStyleAdapter ( this,this.passcodeIcons,this.passcodeNames);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new PasscodeItemClickListener());
        AdView adView=(AdView)findViewById(R.id.adView);
		AdHelper adHelper=new AdHelper();
		adHelper.loadBanner(adView);
	}
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
		
		    if(item.getItemId()!=android.R.id.home)    return super.onOptionsItemSelected(item);
		    this.finish();
	        return true;
    }
	
	@Override
	protected void onResume() {
		// Refills the same list objects the adapter received in onCreate instead of creating new
		// lists, then notifies the adapter so the grid redraws after returning from a setup
		// screen.
		this.passcodeIcons.clear();
		this.passcodeNames.clear();
		populateOptions();
		adapter.notifyDataSetChanged();
		super.onResume();
	}

	class PasscodeItemClickListener implements  AdapterView.OnItemClickListener{
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			Intent intent;
			// isActive is the marker image inside the tapped cell; only the None branch and the
			// photo-to-Pin branch change it.
			ImageView isActive = (ImageView)view.findViewById(R.id.isActive);
			switch (position)
            {
				case 0:
					// A stored "None" means there is nothing to remove; any other value, including
					// the default "0", takes the else branch, which sets the type to "None" and
					// resets PasscodeValue to "0".
					if(readPref("PasscodeType").equalsIgnoreCase("None"))
					{
						Toast.makeText(getApplicationContext(),"You already select none",Toast.LENGTH_SHORT).show();
					}
					else{
						writePref("PasscodeType","None");
						writePref("PasscodeValue","0");
						
						SweetAlertDialog dlg=new SweetAlertDialog(PasscodeSettingActivity.this, SweetAlertDialog.SUCCESS_TYPE);
						dlg.setTitleText("Good!")
								.setContentText("Your passcode removed successfully").setConfirmText("OK").
								setConfirmClickListener(new SweetDialogDismissListener());
						dlg.show();
						// The marker is shown on the tapped cell directly, then the adapter is
						// notified and refreshed.
						isActive.setVisibility(View.VISIBLE);
						adapter.notifyDataSetChanged();
						isActive.setVisibility(View.VISIBLE);
						adapter.notifyDataSetInvalidated();
						adapter.refresh();
					}

					break;
				case 1:
					// An existing passcode other than pattern or pin is switched to pin without asking for a new one
					if(!readPref("PasscodeType").equalsIgnoreCase("None")&&!readPref("PasscodeType").equalsIgnoreCase("0")&&!readPref("PasscodeType").equalsIgnoreCase("Pattern")&&!readPref("PasscodeType").equalsIgnoreCase("Pin"))
	                {
	                    // For example, a stored "PhotoHeart" takes this branch and becomes "Pin"
	                    // while PasscodeValue is left unchanged.
	                    Toast.makeText(getApplicationContext(),"Passcode set",Toast.LENGTH_SHORT).show();
	                    isActive.setVisibility(View.VISIBLE);
	                    adapter.notifyDataSetChanged();
	                    writePref("PasscodeType","Pin");
	                }
	                else if(readPref("PasscodeType").equalsIgnoreCase("Pin"))
                    {
                        Toast.makeText(getApplicationContext(),"You already select pin-passcode",Toast.LENGTH_SHORT).show();
                    }
	                else
	                {
	                    // Reached when the stored type is "None", "0" or "Pattern"; request code
	                    // 100 ties the result back to onActivityResult.
	                    intent = new Intent(getApplicationContext(),StarSetPinPasscodeActivity.class);
                        intent.putExtra("NewPasscode","Yes");
	                    startActivityForResult(intent,100);
	                }
					break;
				
					case 2:
                        // Besides Pin, Pattern is the only choice that refuses a repeat selection;
                        // cases 3 to 8 always open their setup screen, even when that style is
                        // already active.
                        if (readPref("PasscodeType").equalsIgnoreCase("Pattern")) {
                            Toast.makeText(getApplicationContext(), "You already select pattern", Toast.LENGTH_SHORT).show();
                        }
                        else {

                            intent = new Intent(getApplicationContext(), StarPatternActivity.class);
                            intent.putExtra("NewPasscode", "Yes");
                            startActivity(intent);
                        }
                        break;

					case 3:
                        intent = new Intent(getApplicationContext(), StarSetPhotoActivity.class);
                        intent.putExtra("NewPasscode", "Yes");
                        startActivity(intent);
                        break;
					case 4:
                        intent = new Intent(getApplicationContext(), SetPhotoHeartActivity.class);
                        intent.putExtra("NewPasscode", "Yes");
                        startActivity(intent);
                        break;
					case 5:
                        intent = new Intent(getApplicationContext(), StarSetPhotoSquareActivity.class);
                        intent.putExtra("NewPasscode", "Yes");
                        startActivity(intent);
                        break;
					case 6:
                        intent = new Intent(getApplicationContext(), SetPhotoBigStarActivity.class);
                        intent.putExtra("NewPasscode", "Yes");
                        startActivity(intent);
                        break;
					case 7:
                        intent = new Intent(getApplicationContext(), SetPhotoOctaActivity.class);
                        intent.putExtra("NewPasscode", "Yes");
                        startActivity(intent);
                        break;
					case 8:
                        intent = new Intent(getApplicationContext(), StarSetPhotoStarActivity.class);
                        intent.putExtra("NewPasscode", "Yes");
                        startActivity(intent);
                        break;
			}
		}

		/**
		 * Confirm handler for the removal dialog; it only closes the dialog with its animation.
		 */
		class SweetDialogDismissListener implements SweetAlertDialog.OnSweetClickListener
		{
			@Override
			public void onClick(SweetAlertDialog sweetAlertDialog) {
				sweetAlertDialog.dismissWithAnimation();
			}
		}
	}
}
