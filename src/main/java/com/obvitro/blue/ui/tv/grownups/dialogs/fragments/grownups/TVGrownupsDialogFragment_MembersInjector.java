/*
 * Fills the settings dialog fragment's injected fields from dependency providers, after first
 * letting the base dialog fragment's injector set the inherited fields. Each Provider is stored at
 * construction and queried once per injectMembers call, so whether two fragments share an instance
 * depends on how each provider behaves. create is a static factory that calls the constructor with
 * the same arguments.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.metrics.reporting.SettingsReporter;
import com.obvitro.blue.tve.ProviderLogoHelper;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di.TVGrownupsDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp.TVGrownupsDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.mvp.TVGrownupsDialogFragmentView;
import com.obvitro.olmec.media.sound.NickSoundManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVGrownupsDialogFragment_MembersInjector implements MembersInjector<TVGrownupsDialogFragment> {
  /**
   * Injects the fields declared on the generic base dialog fragment, parameterised with this
   * dialog's model, view and component types.
   */
  private final MembersInjector<NickMainBaseDialogFragment<TVGrownupsDialogFragmentModel, TVGrownupsDialogFragmentView, TVGrownupsDialogFragmentComponent>> supertypeInjector;
  private final Provider<NickAppConfig> nickAppConfigProvider;
  private final Provider<TVEAuthManager> tveAuthManagerProvider;
  private final Provider<ProviderLogoHelper> providerLogoHelperProvider;
  private final Provider<SettingsReporter> settingsReporterProvider;
  private final Provider<NickSoundManager> soundManagerProvider;

  public TVGrownupsDialogFragment_MembersInjector(MembersInjector<NickMainBaseDialogFragment<TVGrownupsDialogFragmentModel, TVGrownupsDialogFragmentView, TVGrownupsDialogFragmentComponent>> supertypeInjector, Provider<NickAppConfig> nickAppConfigProvider, Provider<TVEAuthManager> tveAuthManagerProvider, Provider<ProviderLogoHelper> providerLogoHelperProvider, Provider<SettingsReporter> settingsReporterProvider, Provider<NickSoundManager> soundManagerProvider) {  
    // These asserts only run when JVM assertions are enabled; otherwise a null provider is stored
    // silently and fails later inside injectMembers with a NullPointerException.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert nickAppConfigProvider != null;
    this.nickAppConfigProvider = nickAppConfigProvider;
    assert tveAuthManagerProvider != null;
    this.tveAuthManagerProvider = tveAuthManagerProvider;
    assert providerLogoHelperProvider != null;
    this.providerLogoHelperProvider = providerLogoHelperProvider;
    assert settingsReporterProvider != null;
    this.settingsReporterProvider = settingsReporterProvider;
    assert soundManagerProvider != null;
    this.soundManagerProvider = soundManagerProvider;
  }

  @Override
  public void injectMembers(TVGrownupsDialogFragment instance) {
    if (instance == null) {
      // A null fragment is rejected up front, before any provider is queried.
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base fields are injected before the subclass fields, so the inherited members are
    // already set by the time the five providers below are called.
    supertypeInjector.injectMembers(instance);
    // Each field gets a fresh get() result, one per provider per injection.
    instance.nickAppConfig = nickAppConfigProvider.get();
    instance.tveAuthManager = tveAuthManagerProvider.get();
    instance.providerLogoHelper = providerLogoHelperProvider.get();
    instance.settingsReporter = settingsReporterProvider.get();
    instance.soundManager = soundManagerProvider.get();
  }

  /**
   * Same as the constructor; it only exposes the result through the MembersInjector interface.
   */
  public static MembersInjector<TVGrownupsDialogFragment> create(MembersInjector<NickMainBaseDialogFragment<TVGrownupsDialogFragmentModel, TVGrownupsDialogFragmentView, TVGrownupsDialogFragmentComponent>> supertypeInjector, Provider<NickAppConfig> nickAppConfigProvider, Provider<TVEAuthManager> tveAuthManagerProvider, Provider<ProviderLogoHelper> providerLogoHelperProvider, Provider<SettingsReporter> settingsReporterProvider, Provider<NickSoundManager> soundManagerProvider) {  
      return new TVGrownupsDialogFragment_MembersInjector(supertypeInjector, nickAppConfigProvider, tveAuthManagerProvider, providerLogoHelperProvider, settingsReporterProvider, soundManagerProvider);
  }
}
