package com.quadafen.android.bento.receiver.nielsen;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadafen.android.bento.R;
import com.quadafen.android.bento.event.Event;
import com.quadafen.android.bento.facade.Facade;

/**
 * Shows Nielsen's opt-out page (the "optOutUrl" extra, see Nielsen.onShowNielsenAbout). When the
 * page answers with a "nielsenappsdk://" link, the answer is sent with RESULT_NIELSEN_ABOUT, which
 * Nielsen passes to the SDK, and the screen closes.
 */
public class NielsenOptOutActivity extends Activity {

    static final String OPT_OUT_SCHEME = "nielsenappsdk://";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nielsen_opt_out);

        WebView webView = (WebView) findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new OptOutClient(this));

        String url = getIntent().getStringExtra("optOutUrl");
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    static class OptOutClient extends WebViewClient {
        private final Activity activity;

        OptOutClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url != null && url.startsWith(OPT_OUT_SCHEME)) {
                Facade.getInstance().sendNotification(Event.RESULT_NIELSEN_ABOUT, url);
                activity.finish();
                return true;
            }
            return false;
        }
    }
}
