/*
 * Builds an edit text's font size, font and hint colors, and a background that changes on focus,
 * from a theme JSON object. The top-level background-color is handed to patch for both nested
 * state styles, and getBackgroundDrawable joins the two.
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

public class EditTextStyle {
	
	private BackgroundStyle normalBackgroundStyle;
	private BackgroundStyle focusedBackgroundStyle;
	
	private int fontSize, fontColor, hintColor;
	
	public EditTextStyle() {
		this(new JSONObject());
	}
	
	public EditTextStyle(JSONObject editTextStyleJSON) {
		// Replacing null with an empty object makes the getJSONObject calls below throw
		// JSONException, handled as a missing state, instead of NullPointerException.
		if(editTextStyleJSON == null) {
			editTextStyleJSON = new JSONObject();
		}
		
		Logger.v("EditTextStyle", "Loading Edit Text styles");
		fontSize = ThemeUtility.getJSONMetricInt(editTextStyleJSON, "font-size", 14);
		
		fontColor = ThemeUtility.getJSONColor(editTextStyleJSON, "font-color", Color.BLACK);
		hintColor = ThemeUtility.getJSONColor(editTextStyleJSON, "hint-color", 0xFFC5C5C5);
		
		int backgroundColor = ThemeUtility.getJSONColor(editTextStyleJSON, "background-color", Color.WHITE);
		
		try {
			JSONObject normalStateJSON = editTextStyleJSON.getJSONObject("on-state-normal");
			normalBackgroundStyle = new BackgroundStyle(normalStateJSON);
			normalBackgroundStyle.patch(backgroundColor, 0xFFC5C5C5, 2, 0);
		} catch(JSONException e) {
			Logger.v("EditTextStyle", "on-state-normal styles object not found, defaulting");
			normalBackgroundStyle = new BackgroundStyle(Color.WHITE, 0xFFC5C5C5, 2, 0);
		}
		
		try {
			JSONObject focusedStateJSON = editTextStyleJSON.getJSONObject("on-state-focused");
			focusedBackgroundStyle = new BackgroundStyle(focusedStateJSON);
			// A focused object giving only border-width 3 keeps 3, while radius becomes 5 and the
			// fill becomes the top-level background-color.
			focusedBackgroundStyle.patch(backgroundColor, 0xFFFFA500, 5, 5);
		} catch(JSONException e) {
			Logger.v("EditTextStyle", "on-state-focused styles object not found, defaulting");
			focusedBackgroundStyle = new BackgroundStyle(Color.WHITE, 0xFFFFA500, 5, 5);
		}
		
		Logger.i("EditTextStyle", "Loaded Edit Text styles");
	}
	
	public int getFontSize() { return fontSize; }
	
	public int getFontColor() { return fontColor; }
	
	public int getHintColor() { return hintColor; }
	
	public Drawable getBackgroundDrawable() {
		StateListDrawable stateListDrawable = new StateListDrawable();
		// The focused entry is added first because the first matching entry wins and WILD_CARD
		// matches any state.
		stateListDrawable.addState(new int[] { android.R.attr.state_focused }, focusedBackgroundStyle.generateBackgroundDrawable());
		stateListDrawable.addState(StateSet.WILD_CARD, normalBackgroundStyle.generateBackgroundDrawable());
		
		return stateListDrawable;
	}
	
}
