/*
 * Converts report parameter maps with Object values into new String-valued maps, optionally
 * stripping the "v." key prefix the report classes use. Both methods return null for null input
 * and otherwise return a fresh map, leaving the input unchanged.
 */
package com.quadafen.android.bento.util;

import com.quadafen.android.bento.facade.Facade;

import java.util.HashMap;
import java.util.Map;

/**
 * Static hashmap helper functions
 */
public class HashMapUtil
{
    /**
     * convert generic object hashmap to string
     */
    public static HashMap<String, String> objectToStringHashmap(HashMap<String, Object> data)
    {
        if(data == null) {
            return null;
        }
        HashMap<String, String>result = new HashMap<String, String>();
        // Each value goes through String.valueOf, so a null value becomes the string "null"
        // instead of being skipped.
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            try
            {
                // Convert generic object to String
                result.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            catch(ClassCastException cce)
            {
                Facade.getInstance().handleException(cce);
            }
        }
        return result;
    }

    /**
     * Remove v. namespace from reporting parameters
     */
    public static HashMap<String, String> removeNamespace(HashMap<String, Object>data)
    {
        if(data == null) {
            return null;
        }
        HashMap<String, String>result = new HashMap<String, String>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
            try
            {
                // For example, "v.pageID" becomes "pageID" and "pageName" is kept as is. If both
                // "v.x" and "x" are present they collapse into one key "x", and the value that
                // wins depends on HashMap iteration order.
                if(entry.getKey().startsWith("v.")) {
                    // Remove v. prefix
                    result.put(entry.getKey().substring(2), String.valueOf(entry.getValue()));
                }
                else {
                    // Convert generic object to String
                    result.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
            }
            catch(ClassCastException cce)
            {
                Facade.getInstance().handleException(cce);
            }
        }
        return result;
    }
}
