package com.quadafen.android.bento.vo;

import android.view.ViewGroup;

/**
 * One static display ad request, sent with DISPLAY_AD: the layout the ad view is added to and the
 * ad unit settings. A static width or height of -1 means "use the ad size".
 */
public class DoubleClickParamVO
{
	public ViewGroup layout;
	public String size = "";
	public String keyValues = "";
	public String sections = "";
	public String dfpData = "";
	public int slot;
	public int staticWidth = -1;
	public int staticHeight = -1;
}
