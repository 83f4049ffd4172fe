/*
 * Builds a player content session for a piece of content. VMNContentSessionHelper turns the
 * content's type and id into an MGID. The player context then builds a session from that MGID, the
 * app name, the COPPA flag and the content's own auth requirement. The app name and the COPPA flag
 * are read once in the constructor, so later config changes don't reach an existing factory.
 */
package com.obvitro.blue.ui.video.activties.mvp;

import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.ui.video.activities.mvp.VideoSessionFactory;
import com.obvitro.blue.ui.video.utils.VMNContentSessionHelper;
import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;
import com.obvitro.olmec.rest.models.NickContent;
import com.quadafen.android.player.AndroidPlayerContext;
import com.quadafen.android.player.model.MGID;
import com.quadafen.android.player.model.VMNContentSession;

public class VideoSessionFactoryImpl implements VideoSessionFactory {

    private final NickAppApiConfig nickApiConfig;
    private final AndroidPlayerContext playerContext;
    private final String appName;
    private final boolean isVideoCoppaCompliant;

    public VideoSessionFactoryImpl(NickAppConfig appConfig,
                                   NickAppApiConfig nickApiConfig,
                                   AndroidPlayerContext playerContext,
                                   BaseVideoPlayerAppNamePolicy videoPlayerAppNamePolicy,
                                   LocaleCodeProvider localeCodeProvider) {
        this.nickApiConfig = nickApiConfig;
        this.playerContext = playerContext;
        // The name comes through the policy object rather than straight from appConfig, so the
        // session uses whatever name that policy captured.
        this.appName = videoPlayerAppNamePolicy.getAppName();
        this.isVideoCoppaCompliant = appConfig.isVideoCoppaCompliant();
    }

    @Override
    public VMNContentSession createVMNContentSession(NickContent currentVideoNickContent) {
        // Throws IllegalArgumentException for content whose type is neither episode nor video, so
        // no session is built for it.
        MGID mgid = VMNContentSessionHelper.makeMGIDFromNickContent(nickApiConfig, currentVideoNickContent);
        // The auth flag is per content item, while the name and COPPA flag are the same for every
        // session this factory builds.
        VMNContentSession session = playerContext.buildSession(mgid, appName, isVideoCoppaCompliant)
                .authRequired(currentVideoNickContent.authRequired())
                .build();
        return session;
    }
}
