/*
 * Supplies the deeplink activity's dependencies: its model, its view, the two dialog fragment
 * modules and the two dialog helpers. It keeps the activity it was built with and hands it to the
 * model together with the API's asynchronous module. The activity implements the model's callback
 * interface.
 */
package com.obvitro.blue.ui.tv.deeplink.activities.di;

import com.obvitro.blue.ui.common.activities.di.NickBaseActivityModule;
import com.obvitro.blue.ui.tv.common.dialogs.NickTVDialogId;
import com.obvitro.blue.ui.tv.deeplink.activities.TVDeeplinkActivity;
import com.obvitro.blue.ui.tv.deeplink.activities.mvp.TVDeeplinkActivityModel;
import com.obvitro.blue.ui.tv.deeplink.activities.mvp.TVDeeplinkActivityModelImpl;
import com.obvitro.blue.ui.tv.deeplink.activities.mvp.TVDeeplinkActivityView;
import com.obvitro.blue.ui.tv.deeplink.activities.mvp.TVDeeplinkActivityViewImpl;
import com.obvitro.blue.ui.tv.error.fragments.TVContentNotFoundErrorHelper;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentModule;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVLoadingScreenHelper;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.di.TVLoadingScreenDialogFragmentModule;
import com.obvitro.olmec.rest.NickApi;
import com.obvitro.olmec.ui.dialogs.NickDialog;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

public class TVDeeplinkActivityModule extends NickBaseActivityModule {

    private final TVDeeplinkActivity activity;

    public TVDeeplinkActivityModule(TVDeeplinkActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public TVDeeplinkActivityModel provideDeeplinkActivityModel(NickApi nickApi) {
        // Each call creates a new model; this method keeps no cached instance.
        return new TVDeeplinkActivityModelImpl(activity, nickApi.asynchronousModule());
    }

    public TVDeeplinkActivityView provideDeeplinkActivityView() {
        return new TVDeeplinkActivityViewImpl();
    }

    public TVLoadingScreenDialogFragmentModule provideTVLoadingScreenDialogFragmentModule() {
        return new TVLoadingScreenDialogFragmentModule();
    }

    public TVErrorDialogFragmentModule provideTVErrorDialogFragmentModule() {
        return new TVErrorDialogFragmentModule();
    }

    public TVLoadingScreenHelper provideTVLoadingScreenHelper(NickDialogManager dialogManager) {
        // The loading helper is tied to the TV loading-screen dialog id, which it drives through
        // the shared dialog manager.
        NickDialog dialog = NickTVDialogId.TV_LOADING_SCREEN.dialog();
        return new TVLoadingScreenHelper(dialogManager, dialog);
    }

    /**
     * The generated factory calls this method by its exact name, so renaming it requires matching
     * changes there.
     */
    public TVContentNotFoundErrorHelper provideTVContentNotFountErrorHelper(
        NickDialogManager nickDialogManager) {
        return new TVContentNotFoundErrorHelper(nickDialogManager);
    }

}
