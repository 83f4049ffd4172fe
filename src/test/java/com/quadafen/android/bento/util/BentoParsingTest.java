package com.quadafen.android.bento.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quadafen.android.bento.constants.RegExVars;

import java.util.Map;
import java.util.regex.Matcher;

import org.json.JSONObject;
import org.junit.Test;

public class BentoParsingTest {

    @Test
    public void mgidPatternsGiveVideoIdAndOwner() {
        String mgid = "mgid:arc:video:nick.com:0a1b2c3d-4e5f";
        Matcher id = RegExVars.MATCH_VIDEOID_PATTERN.matcher(mgid);
        assertTrue(id.find());
        assertEquals("0a1b2c3d-4e5f", id.group(0));
        Matcher owner = RegExVars.MATCH_OWNER_PATTERN.matcher(mgid);
        assertTrue(owner.find());
        assertEquals("nick.com", owner.group(2));
    }

    @Test
    public void id3PatternFindsNielsenPayload() {
        Matcher m = RegExVars.MATCH_ID3TAG_PATTERN.matcher("PRIV\u0000www.nielsen.com/X100zdCIGeIlgZnkYj6UvQ==/abc_DEF\u0000");
        assertTrue(m.find());
        assertEquals("www.nielsen.com/X100zdCIGeIlgZnkYj6UvQ==/abc_DEF", m.group(1));
        assertFalse(RegExVars.MATCH_ID3TAG_PATTERN.matcher("TIT2 some title").find());
    }

    @Test
    public void jsonHelpersStripNamespaceAndNest() throws Exception {
        JSONObject json = new JSONObject("{\"v.activity\":\"clipStart\",\"pageName\":\"home\",\"v.inner\":{\"a\":1}}");
        JSONObject stripped = JSONUtil.removeNamespace(json);
        assertEquals("clipStart", stripped.getString("activity"));
        assertEquals("home", stripped.getString("pageName"));
        assertTrue(json.has("v.activity"));
        Map<String, Object> map = JSONUtil.objectToHashMap(json);
        assertEquals(1, ((Map<?, ?>) map.get("v.inner")).get("a"));
    }
}
