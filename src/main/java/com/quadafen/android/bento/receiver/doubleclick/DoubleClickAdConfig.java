/*
 * Holds the settings for one DoubleClick ad slot, filled in three stages: the constructor copies
 * app-wide flags from AppConfig, parseAttrs reads the slot's XML attributes, and appendAAMSegment
 * merges stored audience segments into the key-value string and adds default keys. The view later
 * copies these public fields into its HTML template and sizes itself from them. Key values must be
 * set before appendAAMSegment runs, since it completes mKeyValues in place.
 */
package com.quadafen.android.bento.receiver.doubleclick;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.quadafen.android.bento.R;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.logging.Logger;
import com.quadafen.android.bento.util.StringUtil;
import com.quadafen.android.bento.vo.AppConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class DoubleClickAdConfig {

	/**
	 * Matches one key, an optional '=' and a value, with spaces around them; both groups may be
	 * empty, so find() also yields empty matches at separators.
	 */
	private static final Pattern aamPattern = Pattern
			.compile("\\s*(\\w*)\\s*=?\\s*(\\w*)\\s*");

	public String mSize = "";
	/**
	 * Chosen from mSize by setSize; they stay 0 until a size is set.
	 */
	public int mAdHeight;
	public int mAdWidth;

	public String mKeyValues = "";
	public String mSections = "";
	public boolean mIsDfp = false;
	public String mDfpData = "";
	public int mSlot;

	public boolean mAdEnabled = false;
	public boolean mIsCoppaCompliant = false;
	public boolean mUseExternalBrowser = false;
	public String mAppId = "";

	public boolean mAdIndicatorVisible = false;

	public String mDeviceType = "";

	/**
	 * -1 means no fixed display size, and the view then uses mAdWidth and mAdHeight directly.
	 */
	public int mStaticWidth = -1;
	public int mStaticHeight = -1;

	/**
	 * When ads are disabled or no application id is set, the fields keep their defaults and a
	 * Throwable is passed to the exception handler instead of being thrown.
	 */
	public DoubleClickAdConfig(AppConfig appConfig) {
		if (appConfig.disableDisplayAds != false
				|| !StringUtil.isDefined(Facade.getInstance().getApplicationId())) {
			mAdEnabled = false;
			Facade.getInstance()
					.handleException(
							new Throwable(
									"doubleClickStaticAd settings are NULL on init()"));
		} else {
			mAdEnabled = true;
			// DFP is on unless the legacy ad call is requested; parseAttrs may still override
			// this.
			mIsDfp = !appConfig.useLegacyAdCall;
			mIsCoppaCompliant = appConfig.isCoppaCompliant;
			mUseExternalBrowser = appConfig.useExtBrowserForAdvertiserSites;
			mAppId = Facade.getInstance().getApplicationId();
			mAdIndicatorVisible = appConfig.useDefaultAdLabel;
			// Only "mobile" or "tablet" are kept; anything else becomes empty.
			if (appConfig.deviceType != null
					&& !"".equals(appConfig.deviceType)
					&& ("mobile".equals(appConfig.deviceType) || "tablet"
							.equals(appConfig.deviceType))) {
				mDeviceType = appConfig.deviceType;
			} else {
				mDeviceType = "";
			}
		}
	}

	public void parseAttrs(AttributeSet attrs, Context context) {
		if (attrs == null)
			return;

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.DoubleClickStaticAdWebView);

		// getIndexCount counts only the attributes actually set in XML, so unset ones keep their
		// field defaults.
		final int attributeCount = typedArray.getIndexCount();

		for (int i = 0; i < attributeCount; i++) {
			int attr = typedArray.getIndex(i);
			if (attr == R.styleable.DoubleClickStaticAdWebView_size) {
				setSize(typedArray.getString(attr));
			} else if (attr == R.styleable.DoubleClickStaticAdWebView_keyValues) {
				setKeyValues(typedArray.getString(attr));
			} else if (attr == R.styleable.DoubleClickStaticAdWebView_sections) {
				setSections(typedArray.getString(attr));
			} else if (attr == R.styleable.DoubleClickStaticAdWebView_isDfp) {
				setIsDfp(typedArray.getBoolean(attr, false));
			} else if (attr == R.styleable.DoubleClickStaticAdWebView_dfpData) {
				setDfpData(typedArray.getString(attr));
			} else if (attr == R.styleable.DoubleClickStaticAdWebView_slot) {
				setSlot(typedArray.getInt(attr, 0));
			}
		}
		// The TypedArray must be recycled once read and not used afterwards.
		typedArray.recycle();

	}

	/**
	 * Keeps the whole string in mSize and picks the widest entry whose height matches the first
	 * accepted height. Example: if the helpers read 300 by 250 from the first entry and 728 by 90
	 * from the second, the first is taken since mAdHeight is 0; 728 is wider, but 90 differs from
	 * 250, so it is skipped.
	 */
	public void setSize(String size) {
		mSize = size;
		String[] alternateSizes = size.split(",");
		for (String possibleSize : alternateSizes) {
			int newWidth = StringUtil.getWidthFromSizeString(possibleSize);
			int newHeight = StringUtil.getHeightFromSizeString(possibleSize);
			if (newWidth > mAdWidth) {

				if (newHeight == mAdHeight || mAdHeight == 0) {
					mAdHeight = newHeight;
					mAdWidth = newWidth;
				}
			}
		}
	}

	public void setKeyValues(String keyValues) {
		this.mKeyValues = keyValues;
	}

	public void setSections(String sections) {
		this.mSections = sections;
	}

	public void setIsDfp(boolean isDfp) {
		this.mIsDfp = isDfp;
	}

	/**
	 * Stores the JSON object's compact re-serialised form; input that does not parse as a JSON
	 * object is reported and leaves mDfpData unchanged.
	 */
	public void setDfpData(String dfpData) {

		try {
			Object json = new JSONObject(dfpData);
			if (json instanceof JSONObject) {
				mDfpData = ((JSONObject) json).toString();
			} else {
				mDfpData = json.toString();
			}
		} catch (JSONException e) {
			Facade.getInstance().handleException(e);
		}

	}

	public void setSlot(int slot) {
		this.mSlot = slot;
	}

	/**
	 * Reads the "AAMSegments" preference; when present, it is normalised by formatSegment and
	 * appended after a ';' if StringUtil.isDefined accepts the existing key values. The default
	 * keys are added afterwards whether or not a segment was found.
	 */
	public void appendAAMSegment(Context context) {
		String segment = Facade.getInstance().getSharedPref()
				.getString("AAMSegments");
		if (segment != null) {
			segment = formatSegment(segment);
			if (Logger.debugMode()) {
				Logger.debug("DoubleClickAdConfig", "Segments from Storage: " + segment);
			}
			mKeyValues += (StringUtil.isDefined(mKeyValues)) ? ";" : "";
			mKeyValues += segment;
		}
		mKeyValues = replaceKeyValues(context, mKeyValues);
	}

	/**
	 * Ensures a trailing ';' and then appends each default key that is absent. Example: "a=1"
	 * becomes "a=1;ver=V;excl_cat=;sdk=V;!category=;", where V is the version string resource. An
	 * input that StringUtil.isDefined rejects gets no leading ';'.
	 */
	private String replaceKeyValues(Context context, String kv) {
		String modKeyvalues = kv;
		if (StringUtil.isDefined(modKeyvalues) && !modKeyvalues.endsWith(";")) {
			modKeyvalues += ";";
		}

		if (!modKeyvalues.contains("ver=")) {
			modKeyvalues += "ver="
					+ context
							.getString(R.string.bento_android_version)
					+ ";";
		}
		if (!modKeyvalues.contains("excl_cat=")) {
			modKeyvalues += "excl_cat=;";
		}
		if (!modKeyvalues.contains("sdk=")) {
			modKeyvalues += "sdk="
					+ context
							.getString(R.string.bento_android_version)
					+ ";";
		}
		if (!modKeyvalues.contains("!category=")) {
			modKeyvalues += "!category=;";
		}
		return modKeyvalues;
	}

	/**
	 * Merges repeated keys into one comma-joined value. Example: "a=1; a=2; b=3" gives a=1,2 and
	 * b=3, joined with ';' in HashMap order, which is not fixed. A key first seen with an empty
	 * value takes the next value in its place.
	 */
	private String formatSegment(String segment) {
		HashMap<String, String> aamMap = new HashMap<String, String>();
		Matcher matcher = aamPattern.matcher(segment);

		while (matcher.find()) {
			String key = matcher.group(1);
			String value = matcher.group(2);
			// Empty matches at separators give an empty key and are skipped.
			if (!key.equals("")) {
				if (aamMap.containsKey(key)
						&& (!aamMap.containsKey(key) || !aamMap.get(key).equals(
								""))) {
					if (!value.equals("")) {
						String newValue = aamMap.get(key) + "," + value;
						aamMap.put(key, newValue);
					}
				} else {
					aamMap.put(key, value);
				}
			}
		}

		String keyValues = "";
		Iterator it = aamMap.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry pairs = (Map.Entry) it.next();
			keyValues += pairs.getKey() + "=" + pairs.getValue();
			if (it.hasNext()) {
				keyValues += ";";
			}
			it.remove();
		}
		return keyValues;
	}

	/**
	 * Values are in dp; the view scales them by screen density and divides them by the ad size to
	 * get the page's scale factors.
	 */
	public void setStaticSize(int staticWidth, int staticHeight) {
		mStaticWidth = staticWidth;
		mStaticHeight = staticHeight;

	}

}
