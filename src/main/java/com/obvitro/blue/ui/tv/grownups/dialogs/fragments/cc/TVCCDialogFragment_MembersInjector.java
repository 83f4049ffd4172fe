/*
 * Fills the injected fields of a TVCCDialogFragment. The injector for NickMainBaseDialogFragment
 * fills the inherited fields first, and then the reporter field is set from its provider; create
 * is a static factory that does the same as the constructor.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc;

import com.obvitro.blue.metrics.reporting.ClosedCaptioningContactReporter;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di.TVCCDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp.TVCCDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp.TVCCDialogFragmentView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVCCDialogFragment_MembersInjector implements MembersInjector<TVCCDialogFragment> {
  private final MembersInjector<NickMainBaseDialogFragment<TVCCDialogFragmentModel, TVCCDialogFragmentView, TVCCDialogFragmentComponent>> supertypeInjector;
  private final Provider<ClosedCaptioningContactReporter> closedCaptioningContactReporterProvider;

  public TVCCDialogFragment_MembersInjector(
      MembersInjector<NickMainBaseDialogFragment<TVCCDialogFragmentModel, TVCCDialogFragmentView, TVCCDialogFragmentComponent>> supertypeInjector, Provider<ClosedCaptioningContactReporter> closedCaptioningContactReporterProvider) {  
    // These asserts check for null arguments only when Java assertions are enabled; otherwise a
    // null is stored and fails later, at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert closedCaptioningContactReporterProvider != null;
    this.closedCaptioningContactReporterProvider = closedCaptioningContactReporterProvider;
  }

  @Override
  public void injectMembers(TVCCDialogFragment instance) {  
    // A null fragment is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Provider.get is called once per injection; whether it returns a shared reporter depends on
    // that provider's binding.
    instance.closedCaptioningContactReporter = closedCaptioningContactReporterProvider.get();
  }

  /**
   * Static factory that only calls the constructor with the same two arguments.
   */
  public static MembersInjector<TVCCDialogFragment> create(
      MembersInjector<NickMainBaseDialogFragment<TVCCDialogFragmentModel, TVCCDialogFragmentView, TVCCDialogFragmentComponent>> supertypeInjector, Provider<ClosedCaptioningContactReporter> closedCaptioningContactReporterProvider) {  
      return new TVCCDialogFragment_MembersInjector(supertypeInjector, closedCaptioningContactReporterProvider);
  }
}
