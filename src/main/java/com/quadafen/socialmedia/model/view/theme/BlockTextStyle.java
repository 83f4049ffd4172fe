/*
 * Builds the font color, link color, font size and pressed-state background for text in a block
 * from a theme JSON object, passing fixed defaults for whatever the theme leaves out; the
 * no-argument constructor passes null in place of a theme.
 */
package com.quadafen.socialmedia.model.view.theme;

import android.graphics.Color;

import com.quadafen.socialmedia.util.Logger;
import com.quadafen.socialmedia.util.ThemeUtility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The BlockTextStyle class is a behavioral class for texts inside a Block
 *
 */

public class BlockTextStyle {
	
	private int fontSize;
	private int fontColor;
	private int linkColor;
	private BackgroundStyle onPressBackgroundStyle;
	
	public BlockTextStyle() {
		this(null);
		Logger.i("BlockTextStyle", "Used defaults for Block Text styles");
	}
	
	public BlockTextStyle(JSONObject styleJSON) {
		Logger.v("BlockTextStyle", "Loading Block Text styles");
		fontColor = ThemeUtility.getJSONColor(styleJSON, "font-color", Color.BLACK);
		linkColor = ThemeUtility.getJSONColor(styleJSON, "link-color", 0xFF0033CC);
		fontSize = ThemeUtility.getJSONMetricInt(styleJSON, "font-size", 14);
		
		if(styleJSON != null) {
			try {
				// getJSONObject throws when on-press is missing, leaving the field null for the
				// fallback below; a present object is patched so only its unset or invalid parts
				// take the defaults.
				JSONObject onPressJSON = styleJSON.getJSONObject("on-press");
				onPressBackgroundStyle = new BackgroundStyle(onPressJSON);
				onPressBackgroundStyle.patch(0xFFC5C5C5, Color.BLACK, 0, 0);
			} catch(JSONException e) {
				Logger.d("BlockTextStyle", "No on-press style provided by theme");
			}
		}
		
		// Covers both a null theme and a missing on-press object, so the getter does not return
		// null.
		if(onPressBackgroundStyle == null) {
			onPressBackgroundStyle = new BackgroundStyle(0xFFC5C5C5, Color.BLACK, 0, 0);
		}
		
		Logger.i("BlockTextStyle", "Loaded Block Text styles");
	}
	
	public int getFontSize() { return fontSize; }
	public int getFontColor() { return fontColor; }
	public int getLinkColor() { return linkColor; }
	public BackgroundStyle getOnPressBackgroundStyle() { return onPressBackgroundStyle; }
	
}
