/*
 * Turns a button's theme JSON into a font color, font size and a two-state background: the normal
 * background reads the top-level keys, the pressed one a nested on-press object, and both are
 * patched with defaults.
 */
package com.quadafen.socialmedia.model.view.theme;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

import com.quadafen.socialmedia.util.Logger;
import com.quadafen.socialmedia.util.ThemeUtility;

import org.json.JSONException;
import org.json.JSONObject;

public class ButtonStyle {
	
	private int fontColor, fontSize;
	
	private BackgroundStyle normalBackgroundStyle;
	private BackgroundStyle onPressBackgroundStyle;
	
	public ButtonStyle() {
		this(null);
		Logger.i("ButtonStyle", "Used defaults for Button styles");
	}
	
	public ButtonStyle(JSONObject styleJSON) {
		Logger.v("ButtonStyle", "Loading Button styles");
		fontColor = ThemeUtility.getJSONColor(styleJSON, "font-color", Color.WHITE);
		fontSize = ThemeUtility.getJSONMetricInt(styleJSON, "font-size", 14);
		
		normalBackgroundStyle = new BackgroundStyle(styleJSON);
		// patch only replaces values the JSON did not set or set to a non-color or negative width
		// or radius; with a null theme every flag is unset, so all four take these values.
		normalBackgroundStyle.patch(Color.BLACK, Color.BLACK, 0, 0);
		
		if(styleJSON != null) {
			try {
				JSONObject onPressJSON = styleJSON.getJSONObject("on-press");
				onPressBackgroundStyle = new BackgroundStyle(onPressJSON);
				onPressBackgroundStyle.patch(0xFF303030, Color.BLACK, 0, 0);
			} catch(JSONException e) {
				Logger.d("ButtonStyle", "No on-press style provided by theme");
			}
		}
		
		if(onPressBackgroundStyle == null) {
			onPressBackgroundStyle = new BackgroundStyle(0xFF303030, Color.BLACK, 0, 0);
		}
	}
	
	/**
	 * StateListDrawable uses the first entry that matches, so the pressed entry must come before
	 * WILD_CARD, which matches every state; fresh drawables are built on each call.
	 */
	public Drawable getBackgroundDrawable() {
		StateListDrawable stateListDrawable = new StateListDrawable();
		stateListDrawable.addState(new int[] { android.R.attr.state_pressed }, onPressBackgroundStyle.generateBackgroundDrawable());
		stateListDrawable.addState(StateSet.WILD_CARD, normalBackgroundStyle.generateBackgroundDrawable());
		
		return stateListDrawable;
	}
	
	public int getFontSize() { return fontSize; }
	public int getFontColor() { return fontColor; }
	
}
