/*
 * Dagger member injector for the support dialog. The supertype injector fills the base-class
 * fields first, then this injector sets supportReporter from its provider. create is the factory
 * entry point, and injectMembers rejects a null fragment.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support;

import com.obvitro.blue.metrics.reporting.SupportReporter;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.di.TVSupportDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp.TVSupportDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp.TVSupportDialogFragmentView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVSupportDialogFragment_MembersInjector
    implements MembersInjector<TVSupportDialogFragment> {
  /**
   * Injects the fields declared by the generic base dialog fragment.
   */
  private final MembersInjector<
          NickMainBaseDialogFragment<
              TVSupportDialogFragmentModel,
              TVSupportDialogFragmentView,
              TVSupportDialogFragmentComponent>>
      supertypeInjector;

  /**
   * Supplies the reporter; get() is called once on each injection.
   */
  private final Provider<SupportReporter> supportReporterProvider;

  public TVSupportDialogFragment_MembersInjector(
      MembersInjector<
              NickMainBaseDialogFragment<
                  TVSupportDialogFragmentModel,
                  TVSupportDialogFragmentView,
                  TVSupportDialogFragmentComponent>>
          supertypeInjector,
      Provider<SupportReporter> supportReporterProvider) {
    // These asserts check for null only when JVM assertions are enabled; otherwise a null argument
    // shows up only when it is first used.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert supportReporterProvider != null;
    this.supportReporterProvider = supportReporterProvider;
  }

  @Override
  public void injectMembers(TVSupportDialogFragment instance) {
    // A null fragment fails at once with a clear message rather than failing inside the supertype
    // injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are injected before the subclass field, matching the order of the class
    // hierarchy.
    supertypeInjector.injectMembers(instance);
    instance.supportReporter = supportReporterProvider.get();
  }

  public static MembersInjector<TVSupportDialogFragment> create(
      MembersInjector<
              NickMainBaseDialogFragment<
                  TVSupportDialogFragmentModel,
                  TVSupportDialogFragmentView,
                  TVSupportDialogFragmentComponent>>
          supertypeInjector,
      Provider<SupportReporter> supportReporterProvider) {
    return new TVSupportDialogFragment_MembersInjector(
        supertypeInjector, supportReporterProvider);
  }
}
