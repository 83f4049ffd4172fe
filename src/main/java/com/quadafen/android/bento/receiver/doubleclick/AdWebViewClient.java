package com.quadafen.android.bento.receiver.doubleclick;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.vo.AppConfig;

/**
 * Keeps the ad container page in its view and opens the advertiser's pages (any http or https
 * page the ad navigates to) elsewhere: in the external browser when the app config asks for it
 * (useExtBrowserForAdvertiserSites), otherwise in DoubleClickBrowserActivity.
 */
class AdWebViewClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) {
			return false;
		}
		Context context = view.getContext();
		AppConfig appConfig = Facade.getInstance().getAppConfig();
		Intent intent;
		if (appConfig != null && appConfig.useExtBrowserForAdvertiserSites) {
			intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		} else {
			intent = new Intent(context, DoubleClickBrowserActivity.class)
					.putExtra(DoubleClickBrowserActivity.EXTRA_URL, url);
		}
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		return true;
	}
}
