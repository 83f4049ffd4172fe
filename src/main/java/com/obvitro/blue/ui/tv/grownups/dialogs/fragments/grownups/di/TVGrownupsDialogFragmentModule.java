/*
 * Builds the fragment-scoped objects for the TV settings dialog, bound to the fragment instance
 * set through withTVGrownupsFragment. The click path runs from ClickableFactory through the track
 * click mapper and the menu item click mapper into the click visitor, which is given to the menu
 * adapter, which in turn is given to the view. The fragment itself is returned as the model
 * callback and passed into the view and the TVE item updater, so withTVGrownupsFragment has to be
 * called before any of those provide methods; otherwise they get null. Reporting and the logo
 * helper are built from shared collaborators with no link to the fragment.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di;

import android.content.Context;
import android.os.Bundle;

import com.obvitro.blue.metrics.clicks.ClickTracker;
import com.obvitro.blue.metrics.clicks.ClickableFactory;
import com.obvitro.blue.metrics.reporting.ReportingFactory;
import com.obvitro.blue.metrics.reporting.SettingsReporter;
import com.obvitro.blue.tve.ProviderLogoHelper;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentModule;
import com.obvitro.blue.ui.grownups.dialogs.fragments.settings.SettingsTrackClickMapper;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.TVGrownupsDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.SettingsMenuAdapter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.SettingsMenuItemClickMapper;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.SettingsMenuItemClickVisitor;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.TVESettingsMenuItemUpdater;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp.TVGrownupsDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp.TVGrownupsDialogFragmentView;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp.TVGrownupsDialogFragmentViewImpl;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;

import javax.inject.Provider;

public class TVGrownupsDialogFragmentModule extends NickBaseDialogFragmentModule {

    /**
     * Null until withTVGrownupsFragment is called; read by several provide methods below.
     */
    private TVGrownupsDialogFragment tVGrownupsFragment;

    /**
     * Returns this so that the fragment can set itself and pass the module to the parent's plus in
     * one expression.
     */
    public TVGrownupsDialogFragmentModule withTVGrownupsFragment(TVGrownupsDialogFragment tVGrownupsFragment) {
        this.tVGrownupsFragment = tVGrownupsFragment;
        return this;
    }

    public TVGrownupsDialogFragmentModel.Callback provideTVGrownupsDialogFragmentModelCallback() {
        // The fragment implements the model's Callback, so model results go straight back to it.
        return tVGrownupsFragment;
    }

    public TVGrownupsDialogFragmentView provideTVGrownupsFragmentView(SettingsMenuAdapter adapter) {
        // The view is built around the fragment and the settings adapter from
        // provideSettingsMenuAdapter.
        return new TVGrownupsDialogFragmentViewImpl(tVGrownupsFragment, adapter);
    }

    public SettingsMenuAdapter provideSettingsMenuAdapter(SettingsMenuItemClickVisitor clickVisitor) {
        return new SettingsMenuAdapter(clickVisitor);
    }

    public SettingsTrackClickMapper provideSettingsTrackClickMapper(ClickableFactory clickableFactory) {
        return new SettingsTrackClickMapper(clickableFactory);
    }

    /**
     * The same ClickableFactory goes both to the track click mapper and to this mapper directly.
     */
    public SettingsMenuItemClickMapper provideSettingsMenuItemClickMapper(SettingsTrackClickMapper settingsTrackClickMapper, ClickableFactory clickableFactory) {
        return new SettingsMenuItemClickMapper(settingsTrackClickMapper, clickableFactory);
    }

    public SettingsMenuItemClickVisitor provideSettingsMenuItemClickVisitor(NickDialogManager dialogManager, ClickTracker clickTracker,
                                                                            TVEAuthManager tveAuthManager, Provider<Bundle> bundleProvider,
                                                                            SettingsMenuItemClickMapper trackClickMapper) {
        // The constructor takes tveAuthManager second and clickTracker third, which is the reverse
        // of this method's parameter order.
        return new SettingsMenuItemClickVisitor(dialogManager, tveAuthManager, clickTracker, bundleProvider, trackClickMapper);
    }

    public TVESettingsMenuItemUpdater provideTveSettingsMenuItemUpdater(ClickableFactory clickableFactory, Context context,
                                                                        TVEAuthManager tveAuthManager) {
        // The fragment is passed as the updater's Callback, so added or changed TVE items reach
        // its onItemAdded and onItemChanged.
        return new TVESettingsMenuItemUpdater(tveAuthManager, clickableFactory, context, tVGrownupsFragment);
    }

    public ProviderLogoHelper provideProviderLogoHelper(TVEAuthManager tveAuthManager, TVGrownupsDialogFragmentView view) {
        // Built over the dialog's view; the fragment starts it in onViewCreated and stops it in
        // onDestroyView.
        return new ProviderLogoHelper(true, tveAuthManager, view);
    }

    public SettingsReporter provideSettingsReporter(ReportingDataMapper reportingDataMapper, ReportDelegate reportDelegate) {
        // Building the reporter is left entirely to ReportingFactory, given the shared mapper and
        // delegate.
        return ReportingFactory.createSettingsReporter(reportingDataMapper, reportDelegate);
    }
}
