package com.quadafen.android.bento.util;

/**
 * Static helper string functions
 */
public class StringUtil
{
    /**
     * Check if String is defined (not null or empty string)
     */
    public static boolean isDefined(String str)
    {
        // A whitespace-only string counts as defined.
        if (str != null && ! "".equals(str))
        {
            return true;
        }
        return false;
    }


    /**
     * Expects "WIDTHxHEIGHT" with a lowercase x, so "640x480" gives 640. If there is no x,
     * substring(0, -1) throws.
     */
    public static int getWidthFromSizeString(String str)
    {
        int index = str.indexOf('x');
        String widthStr = str.substring(0,index);
        return Integer.parseInt(widthStr);
    }


    public static int getHeightFromSizeString(String str)
    {
        // "640x480" gives 480. If there is no x, the whole string is parsed.
        int index = str.indexOf('x');
        String heightStr = str.substring(index + 1);
        return Integer.parseInt(heightStr);
    }
}
