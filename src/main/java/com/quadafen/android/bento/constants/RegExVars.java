package com.quadafen.android.bento.constants;

import java.util.regex.Pattern;

/**
 * Patterns for reading ids out of mgids ("mgid:<namespace>:<type>:<owner>:<id>") and ID3 tags.
 */
public class RegExVars
{
	/**
	 * The whole match is the video id: the last colon-separated part of the mgid.
	 */
	public static final Pattern MATCH_VIDEOID_PATTERN = Pattern.compile("[^:]+$");
	/**
	 * Group 2 is the owner: the part after the namespace and the type.
	 */
	public static final Pattern MATCH_OWNER_PATTERN = Pattern.compile("^mgid:([^:]+):[^:]+:([^:]+):");
	/**
	 * Group 1 is the Nielsen payload of an ID3 tag, from "www.nielsen.com/" up to the first character
	 * that is not part of it.
	 */
	public static final Pattern MATCH_ID3TAG_PATTERN = Pattern.compile("(www\\.nielsen\\.com/[A-Za-z0-9+/=_.-]+)");
}
