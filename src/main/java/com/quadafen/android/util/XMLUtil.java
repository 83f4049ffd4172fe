package com.quadafen.android.util;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * XML helpers.
 */
public final class XMLUtil {

    /** Thrown when a text cannot be parsed as XML. */
    public static class XMLUtilException extends Exception {
        public XMLUtilException(Throwable cause) {
            super(cause);
        }
    }

    private XMLUtil() {
    }

    /**
     * Parses the text into a DOM document. Namespaces are not processed, so prefixed names such as
     * "media:content" stay as written.
     */
    public static Document parseXML(String xml) throws XMLUtilException {
        try {
            return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(new InputSource(new StringReader(xml)));
        } catch (ParserConfigurationException | SAXException | IOException e) {
            throw new XMLUtilException(e);
        }
    }
}
