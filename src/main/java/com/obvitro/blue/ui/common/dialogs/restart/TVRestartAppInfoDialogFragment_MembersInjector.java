/*
 * Injects dependencies into the restart dialog fragment. The fields declared on the base dialog
 * fragment come first, through supertypeInjector; restartAppProcessProxy comes next, from its
 * provider. The provider is asked again on every injectMembers call, so whether fragments share a
 * proxy depends on that provider. create does the same as the constructor.
 */
package com.obvitro.blue.ui.common.dialogs.restart;

import com.obvitro.blue.application.RestartAppProcessProxy;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.common.dialogs.restart.di.TVRestartAppInfoDialogFragmentComponent;
import com.obvitro.blue.ui.common.dialogs.restart.mvp.TVRestartAppInfoDialogFragmentModel;
import com.obvitro.blue.ui.common.dialogs.restart.mvp.TVRestartAppInfoDialogFragmentView;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVRestartAppInfoDialogFragment_MembersInjector implements MembersInjector<TVRestartAppInfoDialogFragment> {
  private final MembersInjector<NickMainBaseDialogFragment<TVRestartAppInfoDialogFragmentModel, TVRestartAppInfoDialogFragmentView, TVRestartAppInfoDialogFragmentComponent>> supertypeInjector;
  private final Provider<RestartAppProcessProxy> restartAppProcessProxyProvider;

  public TVRestartAppInfoDialogFragment_MembersInjector(
      MembersInjector<NickMainBaseDialogFragment<TVRestartAppInfoDialogFragmentModel, TVRestartAppInfoDialogFragmentView, TVRestartAppInfoDialogFragmentComponent>> supertypeInjector, 
      Provider<RestartAppProcessProxy> restartAppProcessProxyProvider) {
    // The asserts reject null collaborators only when assertions are enabled; both fields are
    // final and set once.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert restartAppProcessProxyProvider != null;
    this.restartAppProcessProxyProvider = restartAppProcessProxyProvider;
  }

  @Override
  public void injectMembers(TVRestartAppInfoDialogFragment instance) {
    // A null instance is rejected up front, so the failure names its cause instead of surfacing
    // inside the base injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, so base-class state is in place before the subclass field
    // is set.
    supertypeInjector.injectMembers(instance);
    instance.restartAppProcessProxy = restartAppProcessProxyProvider.get();
  }

  public static MembersInjector<TVRestartAppInfoDialogFragment> create(MembersInjector<NickMainBaseDialogFragment<TVRestartAppInfoDialogFragmentModel, TVRestartAppInfoDialogFragmentView, TVRestartAppInfoDialogFragmentComponent>> supertypeInjector, Provider<RestartAppProcessProxy> restartAppProcessProxyProvider) {  
      return new TVRestartAppInfoDialogFragment_MembersInjector(supertypeInjector, restartAppProcessProxyProvider);
  }
}
