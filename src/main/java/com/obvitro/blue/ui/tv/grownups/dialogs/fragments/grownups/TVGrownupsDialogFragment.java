/*
 * Runs the TV grown-ups settings dialog: it builds its own dependency component from the
 * activity's component and steers the injected helpers, model and view over the fragment
 * lifecycle. onViewCreated queues the dialog sound, shows the app version, asks the model to fetch
 * menu items and starts provider logo updates; onResume reports a settings page view and resumes
 * model callbacks, which onPause pauses again. onDestroyView undoes this by cleaning up the model,
 * dequeuing the same sound and stopping logo updates. The fragment is also the callback for the
 * menu item updater and for the model, so both added or changed TVE items and the fetched list
 * arrive here and are forwarded to the view.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups;

import android.os.Bundle;
import android.view.View;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.metrics.reporting.SettingsReporter;
import com.obvitro.blue.tve.ProviderLogoHelper;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di.TVGrownupsDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.TVESettingsMenuItemUpdater;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.item.SettingsMenuItem;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.item.TVESettingsMenuItem;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp.TVGrownupsDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp.TVGrownupsDialogFragmentPresenter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp.TVGrownupsDialogFragmentView;
import com.obvitro.olmec.media.sound.NickSoundManager;

import java.util.List;

import javax.inject.Inject;

public class TVGrownupsDialogFragment
        extends NickMainBaseDialogFragment<TVGrownupsDialogFragmentModel, TVGrownupsDialogFragmentView, TVGrownupsDialogFragmentComponent>
        implements TVESettingsMenuItemUpdater.Callback, TVGrownupsDialogFragmentModel.Callback, TVGrownupsDialogFragmentPresenter {

    /**
     * These injected fields are null until injectDaggerComponent runs, and the lifecycle methods
     * below use them without checks.
     */
    @Inject protected NickAppConfig nickAppConfig;
    @Inject protected TVEAuthManager tveAuthManager;
    @Inject protected ProviderLogoHelper providerLogoHelper;
    @Inject protected SettingsReporter settingsReporter;
    @Inject protected NickSoundManager soundManager;

    @Override
    public void onViewCreated(View root, Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        // Enable sound
        soundManager.enqueueSound(dialog.getSound());
        // Set config params
        view.setVersionNumber(nickAppConfig.getVersionName());
        // Fetch data
        model.fetchMenuItems();
        // Start watching for Provider logo updates
        providerLogoHelper.startUpdatingLogo();
    }

    @Override
    public void onResume() {
        super.onResume();
        settingsReporter.onSettingsPageView();
        // Paired with pauseCallbackInvocations in onPause, so model callbacks are resumed and
        // paused in step with the fragment's resumed state.
        model.resumeCallbackInvocations();
    }

    @Override
    public void onPause() {
        super.onPause();
        model.pauseCallbackInvocations();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Teardown mirrors onViewCreated: the sound is dequeued with the same dialog.getSound()
        // value it was queued with, and logo updates begin and end with the view.
        model.cleanup();
        soundManager.dequeueSound(dialog.getSound());
        providerLogoHelper.stopUpdatingLogo();
    }

    @Override
    protected TVGrownupsDialogFragmentComponent onBuildDaggerComponent(NickBaseActivityComponent activityComponent) {
        // This check turns a wrong activity component into a ClassCastException that names the
        // interface it must implement.
        if (!(activityComponent instanceof TVGrownupsDialogFragmentComponent.ParentComponent)) {
            throw new ClassCastException("activityComponent must implement TVGrownupsDialogFragmentComponent.ParentComponent");
        }
        TVGrownupsDialogFragmentComponent.ParentComponent parentComponent = (TVGrownupsDialogFragmentComponent.ParentComponent) activityComponent;
        // The module from the parent is given this fragment before plus, because its provide
        // methods hand the fragment out as the model callback, the view's owner and the updater's
        // callback.
        return parentComponent.plus(parentComponent.tVGrownupsFragmentModule().withTVGrownupsFragment(this));
    }

    @Override
    protected void injectDaggerComponent(TVGrownupsDialogFragmentComponent daggerComponent) {
        daggerComponent.inject(this);
    }

    /********************************
     * IMPLEMENTS TVESettingsMenuItemUpdater.Callback
     ********************************/

    @Override
    public void onItemAdded(int index, TVESettingsMenuItem item) {
        // The index from the updater is passed straight through as the view's list position.
        view.addMenuItemAtPosition(item, index);
    }

    @Override
    public void onItemChanged(int index, TVESettingsMenuItem item) {
        view.updateMenuItemAtPosition(item, index);
    }

    /********************************
     * IMPLEMENTS TVGrownupsDialogFragmentModel.Callback
     ********************************/

    @Override
    public void onFetchMenuItemsSuccess(List<SettingsMenuItem> items) {
        // Loading is hidden first, then the full fetched list replaces it in the view.
        view.hideLoading();
        view.showMenuItems(items);
    }
}
