/*
 * Frame layout that shows one DoubleClick ad in a WebView. It takes its config either from XML
 * attributes plus the app config or from a caller. It then sizes the inner container in pixels,
 * loads an HTML template with the config's values substituted, and removes itself when ads are
 * disabled. A JavaScript bridge lets the page expand the ad into the shared full-screen overlay,
 * close it, set orientation, and start intents for links, calendar events and pictures.
 */
package com.quadafen.android.bento.receiver.doubleclick;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Events;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quadafen.android.bento.R;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.vo.AppConfig;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * this class is a view that will be used to hold the static double click ads
 */
public class DoubleClickStaticAdWebView extends FrameLayout {

	private RelativeLayout container;

	private WebView webView;
	private AdIndicator adIndicator;
	private DoubleClickAdFullScreen fullscreenLayout;
	private DoubleClickAdConfig doubleClickAdConfig;

	private boolean isMraid = false;
	/**
	 * Ratio of static size to ad size, passed to the page; 1.0 when no static size is set.
	 */
	private double xScale = 1.0;
	private double yScale = 1.0;
	/**
	 * Set by the page through onAdReady, on the web view's thread.
	 */
	public boolean domReady = false;

	/**
	 * This constructor is only here to allow instantiation from xml.
	 */
	public DoubleClickStaticAdWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Null when the app config is missing; initializeViews then schedules the view's removal.
		doubleClickAdConfig = init(attrs);
		initializeViews(context);
	}

	public DoubleClickStaticAdWebView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		doubleClickAdConfig = init(attrs);
		initializeViews(context);
	}

	public DoubleClickStaticAdWebView(Context context,
			DoubleClickAdConfig dblConfig) {
		super(context);
		this.doubleClickAdConfig = dblConfig;
		// A config given by the caller gets its stored segments and default keys appended here, as
		// the XML path does in init(attrs).
		this.doubleClickAdConfig.appendAAMSegment(Facade.getInstance()
				.getContext());
		initializeViews(context);
	}

	private DoubleClickAdConfig init(AttributeSet attrs) {
		AppConfig appConfig = Facade.getInstance().getAppConfig();
		if (appConfig == null) {
			return null;
		} else {
			DoubleClickAdConfig config = new DoubleClickAdConfig(appConfig);
			config.parseAttrs(attrs, Facade.getInstance().getContext());
			config.appendAAMSegment(Facade.getInstance().getContext());
			return config;
		}

	}

	public DoubleClickAdConfig getDoubleClickAdConfig() {
		return doubleClickAdConfig;
	}

	private void initializeViews(Context context) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.doubleclick_ad_container, this);

		container = (RelativeLayout) findViewById(R.id.ad_container);

		if (doubleClickAdConfig == null) {
			init();
			return;
		}

		// The cast holds only while ad_container is a direct child of this FrameLayout.
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container
				.getLayoutParams();
		params.gravity = Gravity.CENTER;
		// dp values become pixels through density. Example: a static width of 150 with an ad width
		// of 300 at density 2 gives 300 px and an xScale of 0.5.
		if (doubleClickAdConfig.mStaticWidth != -1) {
			params.width = (int) (doubleClickAdConfig.mStaticWidth * getResources()
					.getDisplayMetrics().density);
			xScale = (double) doubleClickAdConfig.mStaticWidth
					/ doubleClickAdConfig.mAdWidth;
		} else {
			params.width = (int) (doubleClickAdConfig.mAdWidth * getResources()
					.getDisplayMetrics().density);
		}

		if (doubleClickAdConfig.mStaticHeight != -1) {
			params.height = (int) (doubleClickAdConfig.mStaticHeight * getResources()
					.getDisplayMetrics().density);
			yScale = (double) doubleClickAdConfig.mStaticHeight
					/ doubleClickAdConfig.mAdHeight;
		} else {
			params.height = (int) (doubleClickAdConfig.mAdHeight * getResources()
					.getDisplayMetrics().density);
		}

		init();
	}

	private void init() {
		if (doubleClickAdConfig == null || !doubleClickAdConfig.mAdEnabled) {
			// This runs from the constructor, before the view has a parent: it leaves its layout
			// once it is attached.
			post(new Runnable() {

				public void run() {
					((ViewGroup) getParent()).removeView(DoubleClickStaticAdWebView.this);
				}
			});
			return;
		}
		// JavaScript is on so the template can run and call back through the bridge named
		// doubleClickStaticWebView.
		webView = (WebView) findViewById(R.id.ad_web_view);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(false);
		webView.setWebViewClient(new AdWebViewClient());
		webView.addJavascriptInterface(new AdWebViewJSInterface(),
				"doubleClickStaticWebView");

		// The overlay is shared per activity window, so every ad view that expands uses the same
		// layer.
		fullscreenLayout = DoubleClickAdFullScreen.getInstance(Facade
				.getInstance().getContext());

		// The label bar is added only when both COPPA compliance and the default ad label are set.
		if (doubleClickAdConfig.mIsCoppaCompliant
				&& doubleClickAdConfig.mAdIndicatorVisible) {
			adIndicator = AdIndicatorFactory.getAdIndicator(Facade.getInstance()
					.getContext(), doubleClickAdConfig.mSize);
			container.addView(adIndicator);
		}
		AdContainerHTMLLoader
				.getHtml(new AdHTMLListener<java.lang.String>() {

					public void done(java.lang.String html) {
						loadContainerHTML(html);
					}
				});
	}

	/**
	 * Fills each placeholder in the template. Example: with mIsDfp true and app id X, %codaQS%
	 * becomes "app=X&Ads_DFP=1&Ads=0". Double quotes in the key values get a backslash, and an
	 * empty DFP data string is written as the literal null.
	 */
	private void loadContainerHTML(java.lang.String html) {
		html = html
				.replace("%width%",
						java.lang.String.valueOf(doubleClickAdConfig.mAdWidth))
				.replace("%height%",
						java.lang.String.valueOf(doubleClickAdConfig.mAdHeight))
				.replace("%size%", doubleClickAdConfig.mSize)
				.replace("%keyvalues%",
						doubleClickAdConfig.mKeyValues.replace("\"", "\\\""))
				.replace("%sections%", doubleClickAdConfig.mSections)
				.replace("%iscoppa%",
						java.lang.String.valueOf(doubleClickAdConfig.mIsCoppaCompliant))
				.replace("%appId%", doubleClickAdConfig.mAppId)
				.replace(
						"%codaQS%",
						"app="
								+ doubleClickAdConfig.mAppId
								+ "&"
								+ (doubleClickAdConfig.mIsDfp ? "Ads_DFP=1&Ads=0"
										: "adOnly=1"))
				.replace("%isDfp%",
						(doubleClickAdConfig.mIsDfp ? "true" : "false"))
				.replace(
						"%dfpData%",
						(doubleClickAdConfig.mDfpData != null && !doubleClickAdConfig.mDfpData
								.equals("")) ? doubleClickAdConfig.mDfpData
								: "null")
				.replace("%slot%",
						java.lang.String.valueOf(doubleClickAdConfig.mSlot))
				.replace("%devicetype%", doubleClickAdConfig.mDeviceType)
				.replace("%xScale%", java.lang.String.valueOf(xScale))
				.replace("%yScale%", java.lang.String.valueOf(yScale));

		// The web view is null once the view has left the window, and the HTML is then dropped.
		if (webView != null) {
			webView.loadDataWithBaseURL("http://adserver.example", html,
					"text/html", "UTF-8", "about:blank");
		}
	}

	private void toFullScreen() {
		fullscreenLayout.showFullScreen(container);
	}

	private void fromFullScreen() {
		fullscreenLayout.hideFullScreen(this);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Clearing webView is what makes loadContainerHTML skip loading after the view is
		// detached.
		adIndicator = null;
		webView = null;
		container = null;
		fullscreenLayout = null;
	}

	/**
	 * When rotation is not allowed, the current orientation is locked first; the orientation
	 * string then sets the final request, and any value other than "portrait" or "landscape" gives
	 * UNSPECIFIED.
	 */
	private void setOrientation(boolean allowRotation, java.lang.String orientation) {
		if (!allowRotation) {
			if (Facade.getInstance().getContext().getResources()
					.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
				Facade.getInstance().getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else {
				Facade.getInstance().getActivity().setRequestedOrientation(
						ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}

		if (orientation.equals("portrait")) {
			Facade.getInstance().getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		} else if (orientation.equals("landscape")) {
			Facade.getInstance().getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		} else {
			Facade.getInstance().getActivity().setRequestedOrientation(
					ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
		}
	}

	private class AdWebViewJSInterface {

		public void callBack(java.lang.String param) {
			// Do nothing
		}

		/**
		 * Called by the page once its content is ready, telling whether it runs as MRAID.
		 */
		public void onAdReady(boolean mraid) {
			isMraid = mraid;
			domReady = true;
		}

		// The page calls these on the web view's own thread; the views change on the UI thread.
		public void mraidCloseAd(final java.lang.String state) {
			post(new Runnable() {

				public void run() {
					// A "hidden" state hides the container and "default" brings it back from the
					// overlay; in every case the page is told the ad closed and the orientation
					// lock is released.
					if (state.equals("hidden")) {
						container.setVisibility(View.GONE);
					} else if (state.equals("default")) {
						fromFullScreen();
						container.setVisibility(View.VISIBLE);
					}
					webView.loadUrl("javascript:mraid_controller.closed();");

					setOrientation(true, "unspecified");
				}
			});
		}

		public void mraidExpandAd(final boolean rotate, final java.lang.String orientation) {
			post(new Runnable() {

				public void run() {
					toFullScreen();
					setOrientation(rotate, orientation);
				}
			});
		}

		/**
		 * Width and height are not used; a resize shows the same full-screen layer as an expand.
		 */
		public void mraidResizeAd(int width, int height) {
			post(new Runnable() {

				public void run() {
					toFullScreen();
				}
			});
		}

		public void mraidOpenUrl(java.lang.String url) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
			// NEW_TASK lets the intent start from a context that may not be an activity.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			getContext().startActivity(intent);
		}

		/**
		 * Dates use minute precision with no zone and are read in the device's default time zone;
		 * a parse failure is reported and no calendar screen opens.
		 */
		public void mraidAddToCalendar(java.lang.String startDate, java.lang.String endDate,
				java.lang.String summary, java.lang.String description, java.lang.String location) {
			try {
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd'T'HH:mm");
				Calendar startTime = Calendar.getInstance();
				startTime.setTime(format.parse(startDate));

				Calendar endTime = Calendar.getInstance();
				endTime.setTime(format.parse(endDate));

				Intent intent = new Intent(Intent.ACTION_EDIT)
						.setType("vnd.android.cursor.item/event")
						.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime.getTimeInMillis())
						.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
						.putExtra(Events.TITLE, summary)
						.putExtra(Events.DESCRIPTION, description)
						.putExtra(Events.EVENT_LOCATION, location);
				getContext().startActivity(intent);
			} catch (ParseException e) {
				Facade.getInstance().handleException(e);
			}
		}

		public void mraidStorePicture(java.lang.String image) {
			// Asks the media scanner to index the file at the given URI.
			Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
			intent.setData(Uri.parse(image));
			getContext().sendBroadcast(intent);
		}
	}
}
