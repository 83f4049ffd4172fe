/*
 * Holds a name, default content and parameter map, set once by the constructor.
 */
package com.quadafen.android.bento.vo;

import java.util.HashMap;

/**
 * One Adobe Target location request, sent with ADMS_TARGET_CALL.
 */
public class AdobeTargetingVO
{
	private final String name;
	private final String defaultContent;
	private final HashMap<String, Object> parameters;

	public AdobeTargetingVO( String name, String defaultContent, HashMap<String, Object> parameters )
	{
		this.name = name;
		this.defaultContent = defaultContent;
		this.parameters = parameters;
	}

	public String getName()
	{
		return name;
	}

	public String getDefaultContent()
	{
		return defaultContent;
	}

	public HashMap<String, Object> getParameters()
	{
		// Returns the map as given, not a copy, so changes made by the caller or the reader show
		// through.
		return parameters;
	}
}
