/*
 * Loads the URL from the "key_web" extra into a WebView with JavaScript turned on; the
 * WebViewClient keeps link taps inside this view instead of opening a browser app.
 */
package techno.project.app.newsfinal.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import techno.project.app.newsfinal.R;

/**
 * Shows the web page at the "key_web" extra.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        WebView webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("key_web"));
    }
}
