package com.quadafen.socialmedia.model.view.theme;

import android.content.Context;
import android.graphics.Typeface;

import com.quadafen.socialmedia.util.Logger;
import com.quadafen.socialmedia.util.ThemeUtility;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The BaseStyle class holds the background color and typeface
 * shared by the themed views.
 *
 */
public class BaseStyle {
	
	public static final Typeface DEFAULT_TYPEFACE = Typeface.DEFAULT;
	
	private int backgroundColor;
	private Typeface typeface;
	
	/**
	 * Remember to pass in the app context when loading global styles.
	 * The context is needed to load external typeface files. Without the
	 * application context, loading an external typeface throws an
	 * IllegalArgumentException.
	 */
	public BaseStyle(JSONObject styleJSON, Context appContext) {
		Logger.v("BaseStyle", "Loading Base styles");
		// Defaults to -1, the same value the no-argument constructor sets.
		backgroundColor = ThemeUtility.getJSONColor(styleJSON, "background-color", -1);
		
		boolean typefaceLoaded = false;
		
		if(styleJSON != null) {
			try {
				String typefaceName = styleJSON.getString("typeface");
				// Names containing .ttf or .otf are loaded from the app's assets. Any other name
				// is treated as a font family name.
				if(typefaceName.contains(".ttf") || typefaceName.contains(".otf")) {
					if(appContext == null) {
						// We can't do anything without contexts!
						throw new IllegalArgumentException("appContext is required to load external typeface");
					}
					
					typeface = Typeface.createFromAsset(appContext.getAssets(), typefaceName);
				} else {
					typeface = Typeface.create(typefaceName, Typeface.NORMAL);
				}
				
				typefaceLoaded = true;
			} catch(JSONException e) {
				Logger.v("BaseStyle", "Base style typeface style not found, using default typeface");
			} catch(IllegalArgumentException e) {
				// The missing-context exception thrown above is rethrown, so the constructor
				// fails. Other IllegalArgumentExceptions fall back to the default typeface. This
				// catch must stay ahead of the RuntimeException catch.
				if(e.getMessage().contains("appContext")) {
					throw e;
				} else {
					Logger.w("BaseStyle", "Somehow ran into an Illegal Argument Exception while doing typeface loading, please check your typeface");
				}
			} catch(RuntimeException e) {
				Logger.w("BaseStyle", "Provided Base style typeface couldn't properly load, using default typeface.");
			}
		}
		
		// Any caught failure leaves typefaceLoaded false, so the typeface is never null.
		typeface = (typefaceLoaded == true) ? typeface : DEFAULT_TYPEFACE;
		Logger.i("BaseStyle", "Loaded values for Base styles");
	}
	
	public BaseStyle() {
		backgroundColor = -1;
		typeface = DEFAULT_TYPEFACE;
		Logger.i("BaseStyle", "Used defaults for Base styles");
	}
	
	public int getBackgroundColor() { return backgroundColor; }
	public Typeface getTypeface() { return typeface; }
	
}
