/*
 * Plain holder for a new and an old ad identifier.
 */
package com.quadafen.android.bento.vo;

public class AdTrackingVO
{
	public String newAdId;
	public String oldAdId;
}
