/*
 * Lets callers replace a card's main image by URI.
 */
package com.obvitro.blue.ui.tv.common.views;

import android.net.Uri;

public interface TVMutableMainImageHolder {
	
	public void setMainImageURI(Uri value);
}
