package com.quadafen.android.player.content;

import com.quadafen.util.PlayerException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

import static com.quadafen.android.player.content.MediaRssService.MRSS_PARSE_ERROR;

/**
 * Checks that a parsed MRSS response is a feed: an "rss" root holding a channel.
 */
final class MediaRSSValidator {
    private MediaRSSValidator() {
    }

    /**
     * @return the document, when valid.
     * @throws PlayerException MRSS_PARSE_ERROR when the document is not an MRSS feed.
     */
    static Document validateMRSSDocument(Document document) throws PlayerException {
        final Element root = document.getDocumentElement();
        if (root == null || !"rss".equals(root.getNodeName())) {
            throw PlayerException.make(MRSS_PARSE_ERROR)
                    .addMessage("MRSS document has no rss root element");
        }
        if (root.getElementsByTagName("channel").getLength() == 0) {
            throw PlayerException.make(MRSS_PARSE_ERROR)
                    .addMessage("MRSS document has no channel");
        }
        return document;
    }
}
