package com.quadafen.socialmedia.model.view.theme;

import android.graphics.drawable.Drawable;

import com.quadafen.socialmedia.util.ThemeUtility;

import org.json.JSONObject;

/**
 * The Background class is a representation of a background for an android.
 * View like a Button or TextView. It has the needed
 * background color, border color, border width and border radius.
 *
 */

public class BackgroundStyle {
	
	private int backgroundColor;
	private int borderColor;
	private int borderWidth;
	private int borderRadius;
	
	/**
	 * These flags record which keys the theme JSON actually had, and patch uses them to decide
	 * what to overwrite. The int constructor leaves them false, so patch then overwrites every
	 * value.
	 */
	private boolean backgroundColorLoaded, borderColorLoaded, borderWidthLoaded, borderRadiusLoaded;
	
	public BackgroundStyle(int backgroundColor, int borderColor, int borderWidth, int borderRadius) {
		this.backgroundColor = backgroundColor;
		this.borderColor = borderColor;
		this.borderWidth = borderWidth;
		this.borderRadius = borderRadius;
	}
	
	public BackgroundStyle(JSONObject styleJSON) {
		backgroundColorLoaded = false;
		borderColorLoaded = false;
		borderWidthLoaded = false;
		borderRadiusLoaded = false;
		
		boolean stylesNotNull = (styleJSON != null);
		
		// Missing colors default to 0, and missing width or radius to -1. patch treats a negative
		// width or radius as unset.
		backgroundColor = ThemeUtility.getJSONColor(styleJSON, "background-color", 0);
		// A null styleJSON counts as nothing loaded.
		backgroundColorLoaded = stylesNotNull && styleJSON.has("background-color");
		
		borderColor = ThemeUtility.getJSONColor(styleJSON, "border-color", 0);
		borderColorLoaded = stylesNotNull && styleJSON.has("border-color");
		
		borderWidth = ThemeUtility.getJSONMetricInt(styleJSON, "border-width", -1);
		borderWidthLoaded = stylesNotNull && styleJSON.has("border-width");
		
		borderRadius = ThemeUtility.getJSONMetricInt(styleJSON, "border-radius", -1);
		borderRadiusLoaded = stylesNotNull && styleJSON.has("border-radius");
	}
	
	/**
	 * Give this style some default styles in case those styles weren't already loaded up by a theme
	 */
	public void patch(int backgroundColor, int borderColor, int borderWidth, int borderRadius) {
		// A loaded color is still replaced when it fails integerIsHexColor but the default passes.
		if(!backgroundColorLoaded || (!ThemeUtility.integerIsHexColor(this.backgroundColor) && ThemeUtility.integerIsHexColor(backgroundColor))) {
			this.backgroundColor = backgroundColor;
		}
		
		if(!borderColorLoaded || (!ThemeUtility.integerIsHexColor(this.borderColor) && ThemeUtility.integerIsHexColor(borderColor))) {
			this.borderColor = borderColor;
		}
		
		// A loaded negative value is replaced only by a non-negative default, e.g. -1 loaded with
		// 2 offered gives 2.
		if(!borderWidthLoaded || (this.borderWidth < 0 && borderWidth >= 0)) {
			this.borderWidth = borderWidth;
		}
		
		if(!borderRadiusLoaded || (this.borderRadius < 0 && borderRadius >= 0)) {
			this.borderRadius = borderRadius;
		}
	}
	
	/**
	 * Generate the android Drawable needed for View backgrounds
	 */
	public Drawable generateBackgroundDrawable() {
		return ThemeUtility.createGradientDrawable(backgroundColor, borderColor, borderWidth, borderRadius);
	}
	
}
