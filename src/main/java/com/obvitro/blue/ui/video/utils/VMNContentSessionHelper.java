/*
 * Converts between app content and player identifiers. One method builds an MGID from the
 * content's type and id. The other checks whether a player content item refers to given content by
 * comparing its MGID's content identifier with the content id.
 */
package com.obvitro.blue.ui.video.utils;

import com.obvitro.blue.config.NickApiConfigUtils;
import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.olmec.rest.models.NickContent;
import com.quadafen.android.player.model.MGID;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.functional.Optional;

public final class VMNContentSessionHelper {

    public static MGID makeMGIDFromNickContent(NickAppApiConfig nickApiConfig, NickContent nickContent) {
        String mgid;
        // Episodes and videos use different MGID formats, both built from config and the content
        // id.
        switch (nickContent.type()) {
            case EPISODE:
                mgid = NickApiConfigUtils.getEpisodeMGID(nickApiConfig, nickContent.id());
                break;
            case VIDEO:
                mgid = NickApiConfigUtils.getVideoMGID(nickApiConfig, nickContent.id());
                break;
            // Any other content type throws, so callers must pass only episodes or videos.
            default:
                throw new IllegalArgumentException("Unknown Video Type");
        }
        return MGID.make(mgid);
    }

    public static boolean nickContentMatchesVMNContentItem(NickContent nickContent, Optional<VMNContentItem> contentItem) {
        boolean matches;
        // An absent item never matches any content.
        if (!contentItem.isPresent()) {
            matches = false;
        } else {
            MGID contentItemMgid = contentItem.get().getMgid();
            matches = contentItemMgid.getContentIdentifier().equals(nickContent.id());
        }
        return matches;
    }
}
