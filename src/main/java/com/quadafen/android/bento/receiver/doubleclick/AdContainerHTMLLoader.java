package com.quadafen.android.bento.receiver.doubleclick;

import com.quadafen.android.bento.facade.Facade;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Supplies the ad container page template (assets/doubleclick_ad_container.html), whose %name%
 * placeholders DoubleClickStaticAdWebView fills in. It is read once and then kept.
 */
class AdContainerHTMLLoader {

	static final String ASSET = "doubleclick_ad_container.html";

	private static String html;

	/**
	 * Calls the listener at once with the template. If the template cannot be read, the failure
	 * goes to the facade's exception handler and the listener is not called.
	 */
	static void getHtml(AdHTMLListener<String> listener) {
		if (html == null) {
			try {
				html = read(Facade.getInstance().getContext().getAssets().open(ASSET));
			} catch (IOException e) {
				Facade.getInstance().handleException(e);
				return;
			}
		}
		listener.done(html);
	}

	private static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) != -1; ) {
				out.write(buffer, 0, n);
			}
			return out.toString("UTF-8");
		} finally {
			in.close();
		}
	}
}
