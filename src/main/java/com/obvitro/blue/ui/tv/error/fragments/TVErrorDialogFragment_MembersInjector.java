/*
 * Fills the injected fields of a TVErrorDialogFragment: the base-class injector runs first, then
 * errorReporter and soundManager are taken from their providers. The providers are queried on each
 * injection, so whether instances are shared depends on how they are scoped.
 */
package com.obvitro.blue.ui.tv.error.fragments;

import com.obvitro.blue.metrics.reporting.ErrorReporter;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentComponent;
import com.obvitro.blue.ui.tv.error.fragments.mvp.TVErrorDialogFragmentModel;
import com.obvitro.blue.ui.tv.error.fragments.mvp.TVErrorDialogFragmentView;
import com.obvitro.olmec.media.sound.NickSoundManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVErrorDialogFragment_MembersInjector implements MembersInjector<TVErrorDialogFragment> {
  private final MembersInjector<NickMainBaseDialogFragment<TVErrorDialogFragmentModel, TVErrorDialogFragmentView, TVErrorDialogFragmentComponent>> supertypeInjector;
  private final Provider<ErrorReporter> errorReporterProvider;
  private final Provider<NickSoundManager> soundManagerProvider;

  public TVErrorDialogFragment_MembersInjector(
      MembersInjector<NickMainBaseDialogFragment<TVErrorDialogFragmentModel, TVErrorDialogFragmentView, TVErrorDialogFragmentComponent>> supertypeInjector, 
      Provider<ErrorReporter> errorReporterProvider, 
      Provider<NickSoundManager> soundManagerProvider) {
    // These null checks use assert, so they take effect only when assertions are enabled in the
    // runtime.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert errorReporterProvider != null;
    this.errorReporterProvider = errorReporterProvider;
    assert soundManagerProvider != null;
    this.soundManagerProvider = soundManagerProvider;
  }

  @Override
  public void injectMembers(TVErrorDialogFragment instance) {
    // Rejects a null instance with NullPointerException before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent-class members are injected before this class's two fields.
    supertypeInjector.injectMembers(instance);
    instance.errorReporter = errorReporterProvider.get();
    instance.soundManager = soundManagerProvider.get();
  }

  /**
   * Static factory taking the same arguments as the constructor and returning the result as a
   * MembersInjector.
   */
  public static MembersInjector<TVErrorDialogFragment> create(
      MembersInjector<NickMainBaseDialogFragment<TVErrorDialogFragmentModel, TVErrorDialogFragmentView, TVErrorDialogFragmentComponent>> supertypeInjector, 
      Provider<ErrorReporter> errorReporterProvider, 
      Provider<NickSoundManager> soundManagerProvider) {  
      return new TVErrorDialogFragment_MembersInjector(supertypeInjector, errorReporterProvider, soundManagerProvider);
  }
}
