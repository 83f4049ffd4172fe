package com.quadafen.android.bento.vo;

/**
 * The TV-provider sign-in state sent with TVE_AUTH_CHECK. authNStatus 1 means authenticated.
 */
public class TVEverywhereVO
{
	public String provider;
	public int authNStatus;
	public int authZStatus;

	public TVEverywhereVO()
	{
	}

	public TVEverywhereVO( String provider, int authNStatus, int authZStatus )
	{
		this.provider = provider;
		this.authNStatus = authNStatus;
		this.authZStatus = authZStatus;
	}
}
