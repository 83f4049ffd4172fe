/*
 * Interned identifier made of five colon-separated parts. make hands back the same instance for
 * the same string by caching it in a static map, and equality, hashing and ordering all use the
 * full string.
 */
package com.quadafen.android.player.model;

import com.quadafen.util.Utils;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class MGID implements Serializable, Comparable<MGID>
{
    private static final Map<String, MGID> mgids = new HashMap<>();
    
    public static MGID make(final String mgid)
    {
        // The entry is stored only after the constructor returns, so a rejected string throws and
        // leaves nothing cached.
        if (!mgids.containsKey(mgid))
        {
            mgids.put(mgid, new MGID(mgid));
        }

        return mgids.get(mgid);
    }


    private final String mgid;
    private final String[] parts;

    private MGID()
    {
        this.mgid = "";
        this.parts = new String[0];
    }


    private MGID(final String mgid)
    {
        this.mgid = Utils.requireArgument("mgid", mgid);

        parts = mgid.split(":");
        // String.split drops trailing empty strings, so "a:b:c:d:" yields four parts and is
        // rejected, as is any string with six or more parts.
        if (parts.length != 5)
        {
            throw new IllegalArgumentException("MGID must match the form mgid:cdn:type:domain:identifier");
        }
    }

    public String getContentIdentifier()
    {
        return parts[4];
    }


    /**
     * Joins the first four parts, so "mgid:x:y:z:42" gives "mgid:x:y:z".
     */
    public String withoutContentIdentifier()
    {
        return String.format("%s:%s:%s:%s", parts[0], parts[1], parts[2], parts[3]);
    }


    @Override
    public String toString()
    {
        return mgid;
    }


    public String asString()
    {
        return mgid;
    }


    @Override
    public int compareTo(final MGID o)
    {
        return mgid.compareTo(o.mgid);
    }


    @Override
    public int hashCode()
    {
        return mgid.hashCode();
    }


    @Override
    public boolean equals(final Object o)
    {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MGID mgid1 = (MGID) o;

        return mgid.equals(mgid1.mgid);
    }
}
