/*
 * Checks which page the privacy policy screen loads into its WebView. With no active network it
 * loads the page bundled in assets; otherwise it loads a remote address. loadedUrl builds a fresh
 * activity each time, so the connectivity setting a test makes is in place before onCreate runs.
 */
package fifo.livelockscreen.kittylivelockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Scanner;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyActivityTest {

    private String loadedUrl() {
        PrivacyPolicyActivity activity = Robolectric.setupActivity(PrivacyPolicyActivity.class);
        WebView webView = activity.findViewById(R.id.webView1);
        return shadowOf(webView).getLastLoadedUrl();
    }

    @Test
    public void offlineLoadsTheBundledPage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null active network info means offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        assertEquals("file:///android_asset/Privacypolicy.html", loadedUrl());
        try (InputStream page = context.getAssets().open("Privacypolicy.html")) {
            // The "\\A" delimiter reads the whole stream as one token, so contains searches the
            // full page.
            assertTrue(new Scanner(page).useDelimiter("\\A").next().contains("Privacy Policy"));
        }
    }

    @Test
    public void onlineLoadsThePolicyAddress() {
        // No network is set here, so this depends on the connected network that Robolectric
        // reports by default.
        assertEquals("http://policy-pages.example/2018/06/privacy-policy.html", loadedUrl());
    }
}
