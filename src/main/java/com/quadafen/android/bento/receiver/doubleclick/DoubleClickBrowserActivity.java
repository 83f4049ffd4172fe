/*
 * Shows the page given in the Intent inside a WebView with its own toolbar. onCreate wires the
 * WebView, a client that keeps links in place and toggles the progress bar, and four button
 * listeners that each act on that same WebView or on the activity. onBackPressed walks the page
 * history before closing, and onDestroy releases the WebView.
 */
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
 * The back, forward, reload and close buttons use the click listeners below; the progress
 * bar shows while a page loads.
 */
public class DoubleClickBrowserActivity extends Activity {

	public static final String EXTRA_URL = "url";

	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.doubleclick_static_ad_browser);

		// The webView field set here is read later by onBackPressed and onDestroy, so both depend
		// on onCreate having assigned it.
		webView = (WebView) findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);
		// The progress bar view is looked up once and held by the client, which shows and hides it
		// for each page.
		webView.setWebViewClient(new ProgressClient(findViewById(R.id.progressBar)));

		findViewById(R.id.backButton).setOnClickListener(new BackClickListener(this, webView));
		findViewById(R.id.forwardButton).setOnClickListener(new ForwardClickListener(this, webView));
		findViewById(R.id.reloadButton).setOnClickListener(new ReloadClickListener(this, webView));
		findViewById(R.id.closeButton).setOnClickListener(new CloseClickListener(this));

		String url = getIntent().getStringExtra(EXTRA_URL);
		// With no URL extra the view stays blank; the buttons still respond but have no history to
		// move through.
		if (url != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		// Back first steps through the page history; only when there is none does the default
		// behavior finish the activity.
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			super.onBackPressed();
		}
	}

	@Override
	protected void onDestroy() {
		// Releases the WebView's resources before the activity itself is torn down; the field must
		// not be used after this.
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
			// Returning false lets the WebView load every link itself, so navigation never leaves
			// this activity.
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

	static class BackClickListener implements View.OnClickListener {

		final DoubleClickBrowserActivity activity;
		final WebView view;


		BackClickListener(DoubleClickBrowserActivity browserActivity, WebView webView) {
			view = webView;
		
			activity = browserActivity;
		}

		public void onClick(View view) {
			this.view.goBack();
		}
	}

	static class ForwardClickListener implements View.OnClickListener {

		final DoubleClickBrowserActivity activity;
		final WebView view;


		ForwardClickListener(DoubleClickBrowserActivity browserActivity, WebView webView) {
			this.view = webView;
			this.activity = browserActivity;
		}

		public void onClick(View view) {
			this.view.goForward();
		}
	}

	static class ReloadClickListener implements View.OnClickListener {

		final DoubleClickBrowserActivity activity;
		final WebView view;


		ReloadClickListener(DoubleClickBrowserActivity browserActivity, WebView webView) {
			this.view = webView;
			this.activity = browserActivity;
		}

		public void onClick(View view) {
			this.view.reload();
		}
	}

	static class CloseClickListener implements View.OnClickListener {

		final DoubleClickBrowserActivity activity;


		CloseClickListener(DoubleClickBrowserActivity browserActivity) {
		
			this.activity = browserActivity;
		}

		public void onClick(View view) {
			this.activity.finish();
		}
	}
}
