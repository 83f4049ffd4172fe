package com.quadafen.android.bento.receiver.doubleclick;

import android.view.View;
import android.webkit.WebView;

class DoubleClickBrowserActivity$1 implements View.OnClickListener {

	final DoubleClickBrowserActivity activity;
	final WebView view;


	DoubleClickBrowserActivity$1(DoubleClickBrowserActivity browserActivity, WebView webView) {
		view = webView;
		
		activity = browserActivity;
	}

	public void onClick(View view) {
		this.view.goBack();
	}
}
