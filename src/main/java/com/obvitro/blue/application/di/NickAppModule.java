/*
 * Supplies the TV UI objects and the startup initializer. Each method holds no state and builds a
 * new instance on every call, so any caching is left to the caller. The browse fragment factory is
 * the only one that needs an input. It takes its ContentBrowseFragmentArgsProvider as a parameter
 * instead of creating one, so the caller decides which instance it gets.
 */
package com.obvitro.blue.application.di;

import com.obvitro.blue.application.NickAppStartupInitializer;
import com.obvitro.blue.application.NickAppStartupInitializerImpl;
import com.obvitro.blue.ui.tv.browse.fragments.ContentBrowseFragmentArgsProvider;
import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragmentArgs;
import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragmentFactory;
import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;
import com.obvitro.blue.ui.tv.video.activities.TVVideoActivity;

public class NickAppModule {

    // launchers
    public TVVideoActivity.Launcher provideTVVideoActivityLauncher() {
        return new TVVideoActivity.Launcher();
    }

    public TVMainLobbyActivity.Launcher provideTVMainActivityLauncher() {
        return new TVMainLobbyActivity.Launcher();
    }

    // fragment factories
    public ContentBrowseFragmentArgsProvider provideContentBrowseFragmentArgsProvider() {
        return new ContentBrowseFragmentArgsProvider();
    }

    public TVContentBrowseFragmentFactory provideTVContentBrowseFragmentFactory(
            ContentBrowseFragmentArgsProvider fragmentArgsProvider) {
        return new TVContentBrowseFragmentFactory(fragmentArgsProvider);
    }

    // fragment argument builders
    public TVContentBrowseFragmentArgs.Builder provideTVContentBrowseFragmentArgsBuilder() {
        return TVContentBrowseFragmentArgs.builder();
    }

    // application initializers
    public NickAppStartupInitializer provideNickAppStartupInitializer() {
        return new NickAppStartupInitializerImpl();
    }
}
