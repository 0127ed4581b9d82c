/*
 * Inflates a single web view and points it at the policy address once, in onCreate; the screen
 * does nothing else.
 */
package norsanor.callerscreen.phonedailer;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy page of Norsanor_const.PRIVACY_POLICY2.
 */
public class Privacy_Policy_activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy_activity);
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.loadUrl(Norsanor_const.PRIVACY_POLICY2);
    }
}
