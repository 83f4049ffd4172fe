/*
 * Holds the font color and size for group titles, read from a theme JSON object with Color.BLACK
 * and 16 passed as defaults; the no-argument constructor passes null in place of a theme.
 */
package com.quadafen.socialmedia.model.view.theme;

import android.graphics.Color;

import com.quadafen.socialmedia.util.Logger;
import com.quadafen.socialmedia.util.ThemeUtility;

import org.json.JSONObject;

public class GroupTitleStyle {
	
	private int fontColor, fontSize;
	
	public GroupTitleStyle() {
		this(null);
		Logger.i("GroupTitleStyle", "Used defaults for Group Title styles");
	}
	
	public GroupTitleStyle(JSONObject styleJSON) {
		Logger.v("GroupTitleStyle", "Loading Group Title styles");
		fontColor = ThemeUtility.getJSONColor(styleJSON, "font-color", Color.BLACK);
		fontSize = ThemeUtility.getJSONMetricInt(styleJSON, "font-size", 16);
		Logger.i("GroupTitleStyle", "Loaded Group Title styles");
	}
	
	public int getFontSize() { return fontSize; }
	public int getFontColor() { return fontColor; }
	
}
