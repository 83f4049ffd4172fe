/*
 * Contract for one caption format's reader, taking the raw stream and its character encoding;
 * failures surface as XmlPullParserException or IOException.
 */
package com.quadafen.android.player.plugin.captions;

import com.quadafen.android.player.plugin.captions.model.CaptionDocument;

import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads one caption format into a {@link CaptionDocument}.
 */
public interface CaptionParser {
    CaptionDocument parseStream(InputStream stream, String encoding) throws XmlPullParserException, IOException;
}
