/*
 * Builds the objects the TV main lobby activity and its child dialogs need, creating a new
 * instance on every call because nothing is cached here. The activity given to the constructor
 * goes to the base module and is kept in a field, which is later handed to the locked-content
 * helper and the time-travel extension. Two helpers are tied to fixed dialogs from NickTVDialogId:
 * the loading-screen helper to TV_LOADING_SCREEN and the locked-content helper to
 * TV_MORE_EPISODES. The bala notifications and time-travel objects receive only the matching
 * sub-module taken from NickApi, not NickApi itself.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import android.content.Context;
import android.os.Bundle;

import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityModule;
import com.obvitro.blue.ui.common.dialogs.restart.di.TVRestartAppInfoDialogFragmentModule;
import com.obvitro.blue.ui.common.utils.ViewSettings;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentModule;
import com.obvitro.blue.ui.tv.common.dialogs.NickTVDialogId;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.TVBalaNotificationsManager;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.di.TVBalaNotificationDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.mvp.TVBalaNotificationMessageHelper;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di.TVCCDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di.TVGrownupsDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.di.TVSettingsArticleDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.TVLegalDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di.TVMoreEpisodesDialogFragmentModule;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.di.TVSupportDialogFragmentModule;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVLoadingScreenHelper;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.di.TVLoadingScreenDialogFragmentModule;
import com.obvitro.blue.ui.tv.mainlobby.TVMainLobbyActivityTimeTravelExtension;
import com.obvitro.blue.ui.tv.mainlobby.TVMainLobbyActivityTimeTravelExtensionImpl;
import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;
import com.obvitro.blue.ui.tv.mainlobby.activities.mvp.TVMainLobbyActivityModel;
import com.obvitro.blue.ui.tv.mainlobby.activities.mvp.TVMainLobbyActivityModelImpl;
import com.obvitro.blue.ui.tv.mainlobby.activities.mvp.TVMainLobbyActivityView;
import com.obvitro.blue.ui.tv.mainlobby.activities.mvp.TVMainLobbyActivityViewImpl;
import com.obvitro.blue.ui.video.LockedContentDialogArgumentsExtender;
import com.obvitro.blue.ui.video.LockedContentHelper;
import com.obvitro.olmec.rest.NickApi;
import com.obvitro.olmec.ui.dialogs.NickDialog;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

import javax.inject.Provider;

/**
 * The base module gets the same activity through super, so the base bindings and this module's
 * bindings both refer to one activity.
 */
public class TVMainLobbyActivityModule extends NickBaseActivityModule {
    /**
     * Kept with its concrete TVMainLobbyActivity type so it can be passed to constructors that
     * take the lobby activity itself.
     */
    private final TVMainLobbyActivity tvMainLobbyActivity;

    public TVMainLobbyActivityModule(TVMainLobbyActivity tvMainLobbyActivity) {
        super(tvMainLobbyActivity);
        this.tvMainLobbyActivity = tvMainLobbyActivity;
    }

    /**
     * A new model is returned on every call. Any sharing of one model must come from the caller's
     * scope, not from this method.
     */
    public TVMainLobbyActivityModel provideMainLobbyTVActivityModel() {
        return new TVMainLobbyActivityModelImpl();
    }

    /**
     * Like the model, the view is created new on each call.
     */
    public TVMainLobbyActivityView provideMainLobbyTVActivityView() {
        return new TVMainLobbyActivityViewImpl();
    }

    /**
     * The child-screen module methods from here on take no arguments and return a freshly
     * constructed module each time.
     */
    public TVContentBrowseFragmentModule provideBrowseFragmentModule() {
        return new TVContentBrowseFragmentModule();
    }

    public TVGrownupsDialogFragmentModule provideGrownupsDialogFragmentModule() {
        return new TVGrownupsDialogFragmentModule();
    }

    public TVSupportDialogFragmentModule provideTVSupportDialogFragmentModule() {
        return new TVSupportDialogFragmentModule();
    }

    public TVLoadingScreenDialogFragmentModule provideTVLoadingScreenDialogFragmentModule() {
        return new TVLoadingScreenDialogFragmentModule();
    }

    public TVCCDialogFragmentModule provideTVCCDialogFragmentModule() {
        return new TVCCDialogFragmentModule();
    }

    public TVLegalDialogFragmentModule provideTVLegalDialogFragmentModule() {
        return new TVLegalDialogFragmentModule();
    }

    /**
     * Despite its method name, this returns the more-episodes dialog module.
     */
    public TVMoreEpisodesDialogFragmentModule provideStartTVEFlowDialogFragmentModule() {
        return new TVMoreEpisodesDialogFragmentModule();
    }

    /**
     * Pairs the injected dialog manager with the TV_LOADING_SCREEN dialog taken from
     * NickTVDialogId. Every helper built here therefore targets that one dialog.
     */
    public TVLoadingScreenHelper provideTVLoadingScreenHelper(NickDialogManager dialogManager) {
        NickDialog nickDialog = NickTVDialogId.TV_LOADING_SCREEN.dialog();
        return new TVLoadingScreenHelper(dialogManager, nickDialog);
    }

    public TVErrorDialogFragmentModule provideTvErrorDialogFragmentModule() {
        return new TVErrorDialogFragmentModule();
    }

    public TVBalaNotificationDialogFragmentModule provideTvBalaNotificationDialogFragmentModule() {
        return new TVBalaNotificationDialogFragmentModule();
    }

    public TVSettingsArticleDialogFragmentModule provideTVSettingsArticleDialogFragmentModule() {
        return new TVSettingsArticleDialogFragmentModule();
    }

    /**
     * bundleProvider is passed on as a Provider, not a Bundle. The helper decides when, and how
     * often, to fetch a Bundle from it.
     */
    public LockedContentHelper provideLockedContentHelper(NickDialogManager dialogManager,
            TVEAuthManager tveAuthManager, ViewSettings viewSettings, LockedContentDialogArgumentsExtender argumentsExtender,
            Provider<Bundle> bundleProvider) {

        // The locked-content helper is tied to the more-episodes dialog. It also receives the
        // lobby activity stored in this module rather than one taken from the graph.
        NickDialog moreEpisodesDialog = NickTVDialogId.TV_MORE_EPISODES.dialog();
        return new LockedContentHelper(dialogManager,
                moreEpisodesDialog,
                tveAuthManager,
                viewSettings,
                tvMainLobbyActivity,
                argumentsExtender,
                bundleProvider);
    }

    /**
     * The fixed string is the extender's only constructor argument, so every extender from this
     * method carries the same label.
     */
    public LockedContentDialogArgumentsExtender provideLockedContentDialogArgumentsExtender() {
        return new LockedContentDialogArgumentsExtender("Locked Full Episode Click");
    }

    /**
     * The manager gets nickApi.balaNotificationsModule() rather than the whole NickApi, which
     * limits it to that one sub-module.
     */
    public TVBalaNotificationsManager provideBalaNotificationsManager(NickApi nickApi,
                                                                      NickDialogManager dialogManager,
                                                                      TVBalaNotificationMessageHelper tvBalaNotificationMessageHelper) {
        return new TVBalaNotificationsManager(nickApi.balaNotificationsModule(),
                dialogManager,
                tvBalaNotificationMessageHelper);
    }

    /**
     * Combines the stored lobby activity, the injected launcher and NickApi's time-travel module.
     * The activity comes from this module's field, not from a parameter.
     */
    public TVMainLobbyActivityTimeTravelExtension provideTvMainLobbyActivityTimeTravelExtension(NickApi nickApi,
                                                                                                TVMainLobbyActivity.Launcher launcher) {
        return new TVMainLobbyActivityTimeTravelExtensionImpl(tvMainLobbyActivity, launcher, nickApi.timeTravelModule());
    }

    /**
     * Built from whichever Context the graph binds.
     */
    public TVBalaNotificationMessageHelper provideTVBalaNotificationMessageHelper(Context context) {
        return new TVBalaNotificationMessageHelper(context);
    }

    public TVRestartAppInfoDialogFragmentModule provideTVRestartAppInfoDialogFragmentModule() {
        return new TVRestartAppInfoDialogFragmentModule();
    }

}
