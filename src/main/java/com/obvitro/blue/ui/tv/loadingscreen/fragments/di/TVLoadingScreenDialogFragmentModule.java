/*
 * Dagger module that supplies the loading screen dialog's model, its view and a user metrics
 * manager. The fragment must be set with withTVLoadingScreenFragment before the view is provided,
 * because provideTVLoadingScreenFragmentView passes that field to the view's constructor as its
 * presenter. If the fragment was never set, the view receives null. No scope annotation is
 * present, so each provider builds a new instance on every request.
 */
package com.obvitro.blue.ui.tv.loadingscreen.fragments.di;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentModule;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVBaseLoadingScreenDialogFragment;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp.TVLoadingScreenDialogFragmentModel;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp.TVLoadingScreenDialogFragmentModelImpl;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp.TVLoadingScreenDialogFragmentView;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp.TVLoadingScreenDialogFragmentViewImpl;
import com.obvitro.olmec.common.distribution.HockeyAppUserMetricsManager;
import com.obvitro.olmec.common.distribution.NickUserMetricsManager;

import dagger.Module;
import dagger.Provides;

@Module
public class TVLoadingScreenDialogFragmentModule extends NickBaseDialogFragmentModule {
  private TVBaseLoadingScreenDialogFragment tVLoadingScreenFragment;

  /**
   * Returns this so that the fragment can be set in the same expression that builds the module
   * before it is passed to plus.
   */
  public TVLoadingScreenDialogFragmentModule withTVLoadingScreenFragment(
      TVBaseLoadingScreenDialogFragment tVLoadingScreenFragment) {
    this.tVLoadingScreenFragment = tVLoadingScreenFragment;
    return this;
  }

  @Provides
  public TVLoadingScreenDialogFragmentModel provideTVLoadingScreenFragmentModel() {
    return new TVLoadingScreenDialogFragmentModelImpl();
  }

  @Provides
  public TVLoadingScreenDialogFragmentView provideTVLoadingScreenFragmentView() {
    return new TVLoadingScreenDialogFragmentViewImpl(tVLoadingScreenFragment);
  }

  /**
   * The NickAppConfig is resolved by Dagger, and only its app id is passed on to the metrics
   * manager.
   */
  @Provides
  public NickUserMetricsManager provideNickUserMetricsManager(NickAppConfig nickAppConfig) {
    return new HockeyAppUserMetricsManager(nickAppConfig.getHockeyAppId());
  }
}
