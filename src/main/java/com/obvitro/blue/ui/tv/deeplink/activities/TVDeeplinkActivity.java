/*
 * Handles an incoming deep link on TV: on create it shows a loading screen and asks the model to
 * fetch content for the intent's data URI. The model reports success or failure through the
 * callback methods, which store the result and tell the loading screen the load is complete. The
 * activity acts only when the loading dialog is dismissed: a video or episode opens the player in
 * a fresh task and finishes this activity, while anything else shows the content-not-found dialog,
 * whose button opens the main lobby. Model callbacks are paused and resumed with the activity's
 * foreground state.
 */
package com.obvitro.blue.ui.tv.deeplink.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.common.base.Optional;
import com.obvitro.blue.ui.common.activities.NickBaseActivity;
import com.obvitro.blue.ui.tv.deeplink.activities.di.DaggerTVDeeplinkActivityComponent;
import com.obvitro.blue.ui.tv.deeplink.activities.di.TVDeeplinkActivityComponent;
import com.obvitro.blue.ui.tv.deeplink.activities.di.TVDeeplinkActivityModule;
import com.obvitro.blue.ui.tv.deeplink.activities.mvp.TVDeeplinkActivityModel;
import com.obvitro.blue.ui.tv.deeplink.activities.mvp.TVDeeplinkActivityView;
import com.obvitro.blue.ui.tv.error.fragments.TVContentNotFoundErrorHelper;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVLoadingScreenHelper;
import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;
import com.obvitro.blue.ui.tv.video.activities.TVVideoActivity;
import com.obvitro.olmec.rest.models.NickContent;

public class TVDeeplinkActivity
    extends NickBaseActivity<TVDeeplinkActivityModel, TVDeeplinkActivityView, TVDeeplinkActivityComponent>
    implements TVDeeplinkActivityModel.Callback {

    protected TVVideoActivity.Launcher videoActivityLauncher;
    protected TVContentNotFoundErrorHelper contentNotFoundErrorHelper;
    protected TVLoadingScreenHelper loadingScreenHelper;
    protected TVMainLobbyActivity.Launcher mainLobbyLauncher;

    /**
     * Stays absent until a fetch callback arrives; a null success result is also stored as absent,
     * so it leads to the error dialog just like a failed fetch.
     */
    private Optional<NickContent> loadedContent = Optional.absent();

    private final TVContentNotFoundErrorHelper.Listener contentNotFoundListener =
        new TVContentNotFoundErrorHelper.Listener() {
            @Override
            public void onMoreNickClicked() {
                mainLobbyLauncher.startActivity(TVDeeplinkActivity.this);
                TVDeeplinkActivity.this.finish();
            }
        };

    private final TVLoadingScreenHelper.Callback loadingScreenCallback =
        new TVLoadingScreenHelper.Callback() {
            @Override
            public void onDialogDismissed() {
                startLoadedContent();
            }
        };

    @Override
    protected TVDeeplinkActivityComponent onBuildDaggerComponent() {
        return DaggerTVDeeplinkActivityComponent.builder()
            .tVDeeplinkActivityModule(new TVDeeplinkActivityModule(this))
            .nickAppComponent(getDaggerAppComponent())
            .build();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before anything below, because the helpers, launchers, model and
        // view are unset until then.
        getDaggerComponent().inject(this);
        view.setContentView(this);
        // Both listeners are attached before handleIntent starts the fetch.
        loadingScreenHelper.setCallback(loadingScreenCallback);
        contentNotFoundErrorHelper.setListener(contentNotFoundListener);
        handleIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Model callback invocations are switched on only between onResume and onPause.
        model.resumeCallbackInvocations();
    }

    @Override
    protected void onPause() {
        super.onPause();
        model.pauseCallbackInvocations();
    }

    @Override
    protected void onDestroy() {
        // The model is cleaned up before the base class teardown runs.
        model.cleanup();
        super.onDestroy();
    }

    @Override
    public void onFetchContentSuccess(NickContent content) {
        loadedContent = Optional.fromNullable(content);
        onLoadComplete();
    }

    @Override
    public void onFetchContentFailed() {
        loadedContent = Optional.absent();
        onLoadComplete();
    }

    private void startLoadedContent() {
        // Called from the loading dialog's dismissal, so it reads whatever the last fetch callback
        // stored.
        if (loadedContent.isPresent()) {
            startActivityForContent(loadedContent.get());
        } else {
            showErrorDialogFragment();
        }
    }

    private void handleIntent() {
        showLoadingScreen();
        Uri uri = getIntent().getData();
        model.fetchContent(uri);
    }

    private void startActivityForContent(NickContent content) {
        // Only VIDEO and EPISODE open the player; any other content type shows the same error
        // dialog as a failed fetch.
        switch (content.type()) {
            case VIDEO:
            case EPISODE:
                startVideoAndFinish(content);
                break;
            default:
                showErrorDialogFragment();
        }
    }

    private void startVideoAndFinish(NickContent content) {
        // The campaign is read from the same intent URI whose content was fetched.
        String campaign = model.getCampaign(getIntent().getData());
        // NEW_TASK together with CLEAR_TASK makes the video activity the root of a fresh task. The
        // finish call below also removes this activity.
        videoActivityLauncher.startActivity(
            this,
            content,
            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
            campaign
        );
        finish();
    }

    private void showLoadingScreen() {
        loadingScreenHelper.show();
    }

    private void onLoadComplete() {
        loadingScreenHelper.loadComplete();
    }

    private void showErrorDialogFragment() {
        contentNotFoundErrorHelper.onContentFetchFailed();
    }
}
