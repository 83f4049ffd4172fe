/*
 * Hosts a TV browse screen whose model type, URL key and property theme are read from the
 * launching intent, defaulting to type 10 with no key or theme. onCreate sets the theme from the
 * type, injects dependencies and installs a browse fragment; for type 10 it hides the content
 * behind a loading screen. The fragment reports back through the Callback methods, which track
 * each click and then play content, start the locked-content flow, open a dialog, or relaunch this
 * activity for a category or series. A failed first load is held in a flag while the loading
 * screen shows, and handled when that screen is dismissed.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.common.views.bala.BaseBalaNotificationsManager;
import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragment;
import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragmentArgs;
import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragmentFactory;
import com.obvitro.blue.ui.tv.common.activities.TVNickBaseActivity;
import com.obvitro.blue.ui.tv.common.dialogs.NickTVDialogId;
import com.obvitro.blue.ui.tv.common.models.TVPrefsItem;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.TVBalaNotificationsManager;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVLoadingScreenHelper;
import com.obvitro.blue.ui.tv.mainlobby.TVMainLobbyActivityTimeTravelExtension;
import com.obvitro.blue.ui.tv.mainlobby.activities.di.DaggerTVMainLobbyActivityComponent;
import com.obvitro.blue.ui.tv.mainlobby.activities.di.TVMainLobbyActivityComponent;
import com.obvitro.blue.ui.tv.mainlobby.activities.di.TVMainLobbyActivityModule;
import com.obvitro.blue.ui.tv.mainlobby.activities.mvp.TVMainLobbyActivityModel;
import com.obvitro.blue.ui.tv.mainlobby.activities.mvp.TVMainLobbyActivityView;
import com.obvitro.blue.ui.tv.video.activities.TVVideoActivity;
import com.obvitro.blue.ui.video.LockedContentHelper;
import com.obvitro.olmec.common.distribution.NickCrashManager;
import com.obvitro.olmec.extra.TextUtils;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickProperty;
import com.obvitro.olmec.rest.models.NickPropertyTheme;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;
import com.obvitro.olmec.ui.dialogs.NickDialog;
import com.obvitro.olmec.ui.dialogs.NickDialogId;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

import javax.inject.Inject;
import javax.inject.Provider;

import timber.log.Timber;

public class TVMainLobbyActivity extends TVNickBaseActivity<
        TVMainLobbyActivityModel,
        TVMainLobbyActivityView,
        TVMainLobbyActivityComponent>
        implements TVContentBrowseFragment.Callback {

    /**
     * These keys are shared by Launcher, which writes the extras, and the getters near the end,
     * which read them, so each key must stay identical in both places.
     */
    private static final String EXTRA_MODEL_TYPE = "TVMainLobbyActivity.modelType";
    private static final String EXTRA_MODEL_URL_KEY = "TVMainLobbyActivity.modelUrlKey";
    private static final String EXTRA_PROPERTY_THEME = "TVMainLobbyActivity.propertyTheme";

    /**
     * Builds and starts intents for this activity. The no-argument variant sets no extras, so the
     * getters fall back to model type 10 and a null key and theme.
     */
    public static class Launcher {

        /**
         * onNickPropertyClicked calls this with type 11 or 12 and the property's key and theme. In
         * the new activity, setThemeForModelType throws IllegalStateException for any type other
         * than 10, 11 or 12.
         */
        public void startActivity(Context context,
                                  int modelType,
                                  String modelUrlKey,
                                  NickPropertyTheme propertyTheme) {
            Intent starter = new Intent(context, TVMainLobbyActivity.class);
            starter.putExtra(EXTRA_MODEL_TYPE, modelType);
            starter.putExtra(EXTRA_MODEL_URL_KEY, modelUrlKey);
            starter.putExtra(EXTRA_PROPERTY_THEME, propertyTheme);
            context.startActivity(starter);
        }

        public void startActivity(Context context) {
            Intent starter = new Intent(context, TVMainLobbyActivity.class);
            context.startActivity(starter);
        }
    }

    @Inject
    protected TVContentBrowseFragmentFactory browseFragmentFactory;
    @Inject
    protected Provider<TVContentBrowseFragmentArgs.Builder> browseFragmentArgBuilder;
    @Inject
    protected TVMainLobbyActivity.Launcher mainLobbyLauncher;
    @Inject
    protected TVVideoActivity.Launcher videoActivityLauncher;
    @Inject
    protected NickDialogManager dialogManager;
    @Inject
    protected TVLoadingScreenHelper tvLoadingScreenHelper;
    @Inject
    protected LockedContentHelper lockedContentHelper;
    @Inject
    protected TVBalaNotificationsManager balaNotificationsManager;
    @Inject
    protected NickImageSpecHelper imageSpecHelper;
    @Inject
    protected NickCrashManager nickCrashManager;
    @Inject
    protected TVMainLobbyActivityTimeTravelExtension timeTravelExtension;

    /**
     * Set when the first load fails while the loading screen is still showing, so the error is
     * handled after that screen closes rather than behind it.
     */
    private boolean checkForLoadingProblem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be chosen before super.onCreate, because setTheme only affects views
        // created after it. An unknown model type throws here, before anything else runs.
        setThemeForModelType(getModelTypeExtra());
        super.onCreate(savedInstanceState);
        // Injection fills the fields used by every following line, so it must come before them.
        getDaggerComponent().inject(this);
        view.setContentView(this);
        // The listener is registered before listening starts, so a locked item that becomes
        // playable immediately launches the video screen.
        lockedContentHelper.setListener(lockedContentFlowListener);
        lockedContentHelper.startListeningForTveEvents();
        // Only model type 10 shows the loading screen. Its callback makes the content view visible
        // again and handles any deferred load failure.
        if (10 == getModelTypeExtra()) {
            view.hideContentView();
            tvLoadingScreenHelper.setCallback(loadingScreenCallback);
            tvLoadingScreenHelper.show();
        }
        setBrowseFragment(getModelTypeExtra(), getModelUrlKeyExtra(), getPropertyThemeExtra());
        // Locked-content state is restored only when the activity is recreated.
        // onSaveInstanceState writes it.
        if (savedInstanceState != null) {
            lockedContentHelper.onRestoreInstanceState(savedInstanceState);
        }
        timeTravelExtension.onCreate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These run on every resume. The notifications manager is paired with onPause and with
        // cleanup in onDestroy.
        nickCrashManager.checkForCrashes(this);
        balaNotificationsManager.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Locked-content state is written to the bundle before super saves the rest, and it is
        // read back in onCreate.
        lockedContentHelper.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onPause() {
        super.onPause();
        balaNotificationsManager.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the event listening started in onCreate and releases the notifications manager.
        lockedContentHelper.stopListeningForTveEvents();
        balaNotificationsManager.cleanup();
        timeTravelExtension.onDestroy();
    }

    @Override
    protected TVMainLobbyActivityComponent onBuildDaggerComponent() {
        // Builds the component from the app component plus a module bound to this activity. Its
        // inject call in onCreate fills the @Inject fields.
        return DaggerTVMainLobbyActivityComponent.builder()
                .nickAppComponent(getDaggerAppComponent())
                .tVMainLobbyActivityModule(new TVMainLobbyActivityModule(this))
                .build();
    }

    /**
     * Each row callback logs a clickable specific to its row, together with the click position,
     * and then shares the same playback decision in onNickContentClicked.
     */
    @Override
    public void onFeaturedContentClicked(NickContent nickContent, int clickPosition) {
        clickTracker.trackClick(clickableFactory.createFeaturedRowClickable(clickPosition));
        onNickContentClicked(nickContent);
    }

    @Override
    public void onEpisodeContentClicked(NickContent nickContent, int clickPosition) {
        clickTracker.trackClick(clickableFactory.createEpisodesRowClickable(clickPosition));
        onNickContentClicked(nickContent);
    }

    @Override
    public void onVideoContentClicked(NickContent nickContent, int clickPosition) {
        clickTracker.trackClick(clickableFactory.createVideosRowClickable(clickPosition));
        onNickContentClicked(nickContent);
    }

    @Override
    public void onNewContentClicked(NickContent nickContent, int clickPosition) {
        clickTracker.trackClick(clickableFactory.createNewRowClickable(clickPosition));
        onNickContentClicked(nickContent);
    }

    private void onNickContentClicked(NickContent nickContent) {
        // Content that needs authorisation goes through the locked-content helper unless it can
        // already play locked content. lockedContentFlowListener then starts playback once the
        // item is ready. Any other content starts the video screen directly.
        if (nickContent.authRequired() && !lockedContentHelper.canPlayLockedContent()) {
            lockedContentHelper.unlockContent(nickContent);
        } else {
            videoActivityLauncher.startActivity(this, nickContent);
        }
    }

    @Override
    public void onNickPropertyClicked(NickProperty nickProperty) {
        int newModelType;
        // A category relaunches with type 12 and a series with type 11. Any other property type is
        // only logged, and nothing is tracked or launched.
        switch (nickProperty.type()) {
            case CATEGORY:
                newModelType = 12;
                break;
            case SERIES:
                newModelType = 11;
                break;
            default:
                Timber.e("Unhandled Nick Property Type " + nickProperty.type());
                return;
        }
        clickTracker.trackClick(clickableFactory.createPropertySelectorClickable(nickProperty));
        mainLobbyLauncher.startActivity(
                this,
                newModelType,
                nickProperty.urlKey(),
                nickProperty.theme());
    }

    @Override
    public void onPrefsItemClicked(TVPrefsItem tvPrefsItem,
                                   NickMainBaseDialogFragment.EventsListener dialogFragmentListener) {
        // Only LEGAL and SETTINGS are handled; any other item throws IllegalArgumentException. The
        // fragment's listener is attached to whichever dialog is shown.
        switch (tvPrefsItem) {
            case LEGAL:
                clickTracker.trackClick(clickableFactory.getPrivacyButtonClickable());
                showDialog(NickTVDialogId.TV_LEGAL, dialogFragmentListener);
                break;
            case SETTINGS:
                clickTracker.trackClick(clickableFactory.getSettingsSelectedClickable());
                showDialog(NickTVDialogId.TV_GROWNUPS, dialogFragmentListener);
                break;
            default:
                throw new IllegalArgumentException("Unhandled prefs item " + tvPrefsItem);
        }
    }

    @Override
    public void onPropertyThemeBackgroundAvailable(String backgroundColorHex) {
        // An empty colour string is ignored, leaving the current background unchanged.
        if (!TextUtils.isEmpty(backgroundColorHex)) {
            view.setBackgroundColor(backgroundColorHex);
        }
    }

    @Override
    public void onPropertyThemeBackgroundUnavailable() {
    }

    @Override
    public void onStaticThemeBackgroundAvailable(@DrawableRes int resId) {
        view.setBackgroundImage(resId);
    }

    @Override
    public void onInitialLoadComplete() {
        // Tells the loading screen helper that the first load has finished.
        tvLoadingScreenHelper.loadComplete();
    }

    @Override
    public void onInitialLoadFailed() {
        // Defer error handling until the loading screen is dismissed
        if (tvLoadingScreenHelper.isShown()) {
            // Example: for type 10 the loading screen is showing during the first load, so the
            // failure waits in this flag. For types 11 and 12 this activity never calls show(), so
            // the failure is handled at once.
            checkForLoadingProblem = true;
        } else {
            handleLoadingProblem();
        }
    }

    private void handleLoadingProblem() {
        // Model type 10 reports a lobby load problem. Types 11 and 12 report a property load
        // problem.
        if (10 == getModelTypeExtra()) {
            tvNetworkErrorHelper.handleCantLoadLobbyProblem();
        } else {
            tvNetworkErrorHelper.handleCantLoadPropertyProblem();
        }
    }

    private void setBrowseFragment(int modelType,
                                   String urlKey,
                                   @Nullable NickPropertyTheme propertyTheme) {
        // The new fragment is also registered as the network-error helper's listener.
        TVContentBrowseFragment browseFragment =
                browseFragmentFactory.create(modelType, urlKey, propertyTheme);
        view.setContentBrowseFragment(getSupportFragmentManager(), browseFragment);
        tvNetworkErrorHelper.setListener(browseFragment);
    }

    private void setThemeForModelType(int modelType) {
        // Type 10 gets the plain theme, and types 11 and 12 get the theme with a property header.
        // Any other value throws.
        switch (modelType) {
            case 10:
                setTheme(R.style.Theme_Nick_Leanback);
                break;
            case 11:
            case 12:
                setTheme(R.style.Theme_Nick_Leanback_WithPropertyHeader);
                break;
            default:
                throw new IllegalStateException("Unhandled model type " + modelType);
        }
    }

    private void showDialog(NickDialogId dialogId,
                            NickMainBaseDialogFragment.EventsListener dialogFragmentListener) {
        // The fragment returned by the dialog manager is cast so the events listener can be
        // attached. A dialog whose fragment is of another type would throw ClassCastException
        // here.
        NickDialog nickDialog = dialogId.dialog();
        final NickMainBaseDialogFragment dialogFragment =
                (NickMainBaseDialogFragment) dialogManager.show(nickDialog);
        dialogFragment.setEventsListener(dialogFragmentListener);
    }

    public int getModelTypeExtra() {
        // Falls back to 10 when the extra is missing, which is the case for the no-argument
        // launcher.
        return getIntent().getIntExtra(EXTRA_MODEL_TYPE, 10);
    }

    public String getModelUrlKeyExtra() {
        // Returns null when the extra is missing.
        return getIntent().getStringExtra(EXTRA_MODEL_URL_KEY);
    }

    public NickPropertyTheme getPropertyThemeExtra() {
        return getIntent().getParcelableExtra(EXTRA_PROPERTY_THEME);
    }

    /**
     * The locked-content helper calls this once a locked item can be played, and it launches that
     * item. A flow that does not finish leaves the screen as it is.
     */
    private final LockedContentHelper.OnLockedContentFlowListener lockedContentFlowListener =
            new LockedContentHelper.OnLockedContentFlowListener() {

                @Override
                public void onLockedContentReadyToBePlayed(NickContent lockedContent) {
                    videoActivityLauncher.startActivity(TVMainLobbyActivity.this, lockedContent);
                }

                @Override
                public void onLockedContentFlowNotFinished() {
                }
            };

    /**
     * Passed to the notifications manager after the loading screen closes. Dismissing the
     * notification finishes this activity, while acceptance or unavailability leave it open.
     */
    private final BaseBalaNotificationsManager.Callback balaNotificationCallback =
            new BaseBalaNotificationsManager.Callback() {
                @Override
                public void onBalaNotificationNotAvailable() {
                }

                @Override
                public void onBalaNotificationAccepted() {
                }

                @Override
                public void onBalaNotificationDismissed() {
                    finish();
                }
            };

    /**
     * Runs when the loading screen closes. It offers the notification, shows the content hidden in
     * onCreate, and then handles any load failure recorded while the screen was up.
     */
    private final TVLoadingScreenHelper.Callback loadingScreenCallback = new TVLoadingScreenHelper.Callback() {

        @Override
        public void onDialogDismissed() {
            balaNotificationsManager.showNotificationIfApplicable(balaNotificationCallback);
            view.showContentView();
            if (checkForLoadingProblem) {
                handleLoadingProblem();
            }
        }
    };
}
