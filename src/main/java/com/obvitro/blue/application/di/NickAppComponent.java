/*
 * Extends the base application component with four TV-specific accessors. Code holding this
 * component can fetch the browse fragment factory, both activity launchers and an args builder,
 * alongside every base service.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragmentArgs;
import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragmentFactory;
import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;
import com.obvitro.blue.ui.tv.video.activities.TVVideoActivity;

public interface NickAppComponent extends NickBaseAppComponent {
    TVContentBrowseFragmentFactory tvContentBrowseFragmentFactory();
    TVMainLobbyActivity.Launcher tvMainActivityLauncher();
    TVVideoActivity.Launcher tvVideoActivityLauncher();
    TVContentBrowseFragmentArgs.Builder contentTVBrowseFragmentArgsBuilder();
}
