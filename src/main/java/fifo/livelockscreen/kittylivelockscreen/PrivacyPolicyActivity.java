/*
 * Shows the privacy policy in a WebView with JavaScript enabled. It loads the hosted page when
 * NetworkChecker reports connectivity and the bundled asset copy otherwise. A cancelable progress
 * dialog covers the load and is dismissed by the WebViewClient when the page finishes, or directly
 * if loadUrl throws.
 */
package fifo.livelockscreen.kittylivelockscreen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import fifo.livelockscreen.utils.NetworkChecker;

public class PrivacyPolicyActivity extends AppCompatActivity {

	android.webkit.WebView webView;
	ProgressDialog loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_privacy_policy);
		Toolbar toolbar = (Toolbar) findViewById(R.id.tool_bar);
		toolbar.setTitleTextColor(Color.WHITE);
		setSupportActionBar(toolbar);

		if (getSupportActionBar() != null) {
			getSupportActionBar().setTitle("Privacy Page");
			getSupportActionBar().setHomeButtonEnabled(true);
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		}
		// Cancelable by back or by a touch outside it, so the user can close it if the page never
		// finishes.
		loadingDialog = new ProgressDialog(this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
		loadingDialog.setMessage("Please wait...");
		loadingDialog.setCancelable(true);
		loadingDialog.setCanceledOnTouchOutside(true);
		// A final reference lets the anonymous WebViewClient use this activity for its error
		// toast.
		final Activity activity=this;
		webView = (WebView) findViewById(R.id.webView1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url) {
				loadingDialog.dismiss();
				super.onPageFinished(view, url);    
			}
			@Override
			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				// A load error only shows its description as a toast; the dialog is not dismissed
				// here.
				Toast.makeText(activity, description, Toast.LENGTH_SHORT).show();
			}
		}        );
		// Online: load the hosted policy page; offline: fall back to the bundled copy
		if (NetworkChecker.getInstance(getApplicationContext()).checkConnectivity(
				getApplicationContext()))
		{
			loadingDialog.show();
			try {
				webView.loadUrl("http://policy-pages.example/2018/06/privacy-policy.html");
			}
			catch (Exception e) {
				// If loadUrl throws, the dialog is closed at once so it does not wait for a
				// page-finished callback.
				loadingDialog.dismiss();
			}
		}
		else
		{
			loadingDialog.show();
			try {
				webView.loadUrl("file:///android_asset/Privacypolicy.html");
			}
			catch (Exception e) {
				loadingDialog.dismiss();
			}

			// The offline path still shows the bundled policy, with a long toast asking the user
			// to connect.
			Toast.makeText(getApplicationContext(), "Please connect to internet! ", Toast.LENGTH_LONG).show();
		}

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId()!=android.R.id.home) {
			return super.onOptionsItemSelected(item);
		}
		finish();
		return true;
	}
}
