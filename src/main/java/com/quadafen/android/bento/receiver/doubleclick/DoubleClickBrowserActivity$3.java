package com.quadafen.android.bento.receiver.doubleclick;

import android.view.View;
import android.webkit.WebView;

class DoubleClickBrowserActivity$3 implements View.OnClickListener {

	final DoubleClickBrowserActivity activity;
	final WebView view;


	DoubleClickBrowserActivity$3(DoubleClickBrowserActivity browserActivity, WebView webView) {
		this.view = webView;
		this.activity = browserActivity;
	}

	public void onClick(View view) {
		this.view.reload();
	}
}
