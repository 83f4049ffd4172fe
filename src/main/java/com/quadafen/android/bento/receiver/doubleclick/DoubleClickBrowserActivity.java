package com.quadafen.android.bento.receiver.doubleclick;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadafen.android.bento.R;

/**
 * In-app browser for an advertiser's page, opened by AdWebViewClient with the page in EXTRA_URL.
 * The back, forward, reload and close buttons use DoubleClickBrowserActivity$1 to $4; the progress
 * bar shows while a page loads.
 */
public class DoubleClickBrowserActivity extends Activity {

	public static final String EXTRA_URL = "url";

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doubleclick_static_ad_browser);

		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new ProgressClient(findViewById(R.id.progressBar)));

		findViewById(R.id.backButton).setOnClickListener(new DoubleClickBrowserActivity$1(this, webView));
		findViewById(R.id.forwardButton).setOnClickListener(new DoubleClickBrowserActivity$2(this, webView));
		findViewById(R.id.reloadButton).setOnClickListener(new DoubleClickBrowserActivity$3(this, webView));
		findViewById(R.id.closeButton).setOnClickListener(new DoubleClickBrowserActivity$4(this));

		String url = getIntent().getStringExtra(EXTRA_URL);
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		webView.destroy();
		super.onDestroy();
	}

	/**
	 * Keeps every page in this browser and shows the progress bar while one loads.
	 */
	static class ProgressClient extends WebViewClient {
		private final View progressBar;

		ProgressClient(View progressBar) {
			this.progressBar = progressBar;
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return false;
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			progressBar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			progressBar.setVisibility(View.GONE);
		}
	}
}
