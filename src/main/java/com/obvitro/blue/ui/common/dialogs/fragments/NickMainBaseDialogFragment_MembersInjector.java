/*
 * Dagger members injector for NickMainBaseDialogFragment. create wraps the six arguments in a new
 * instance. injectMembers first runs the injector for NickBaseDialogFragment, then sets the model,
 * view, dialog manager, click tracker and clickable factory fields from their providers, one
 * provider call each.
 */
package com.obvitro.blue.ui.common.dialogs.fragments;

import com.obvitro.blue.metrics.clicks.ClickTracker;
import com.obvitro.blue.metrics.clicks.ClickableFactory;
import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentComponent;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentView;
import com.obvitro.blue.ui.common.mvp.NickModel;
import com.obvitro.olmec.ui.dialogs.NickDialogManager;
import com.obvitro.olmec.ui.dialogs.fragments.NickBaseDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NickMainBaseDialogFragment_MembersInjector<M extends NickModel, V extends NickDialogFragmentView, C extends NickBaseDialogFragmentComponent> implements MembersInjector<NickMainBaseDialogFragment<M, V, C>> {
  private final MembersInjector<NickBaseDialogFragment> supertypeInjector;
  private final Provider<M> modelProvider;
  private final Provider<V> viewProvider;
  private final Provider<NickDialogManager> dialogManagerProvider;
  private final Provider<ClickTracker> clickTrackerProvider;
  private final Provider<ClickableFactory> clickableFactoryProvider;

  public NickMainBaseDialogFragment_MembersInjector(
      MembersInjector<NickBaseDialogFragment> supertypeInjector,
      Provider<M> modelProvider,
      Provider<V> viewProvider,
      Provider<NickDialogManager> dialogManagerProvider,
      Provider<ClickTracker> clickTrackerProvider,
      Provider<ClickableFactory> clickableFactoryProvider) {  
    // These null checks run only when assertions are enabled; without them a null provider is
    // noticed only when injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
    assert dialogManagerProvider != null;
    this.dialogManagerProvider = dialogManagerProvider;
    assert clickTrackerProvider != null;
    this.clickTrackerProvider = clickTrackerProvider;
    assert clickableFactoryProvider != null;
    this.clickableFactoryProvider = clickableFactoryProvider;
  }

  @Override
  public void injectMembers(NickMainBaseDialogFragment<M, V, C> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are filled before this class's own fields.
    supertypeInjector.injectMembers(instance);
    instance.model = modelProvider.get();
    instance.view = viewProvider.get();
    instance.dialogManager = dialogManagerProvider.get();
    instance.clickTracker = clickTrackerProvider.get();
    instance.clickableFactory = clickableFactoryProvider.get();
  }

  /**
   * Static entry point; the type parameters are inferred from the providers, so one class serves
   * every model, view and component combination.
   */
  public static <M extends NickModel, V extends NickDialogFragmentView, C extends NickBaseDialogFragmentComponent> MembersInjector<NickMainBaseDialogFragment<M, V, C>> create(
      MembersInjector<NickBaseDialogFragment> supertypeInjector,
      Provider<M> modelProvider,
      Provider<V> viewProvider,
      Provider<NickDialogManager> dialogManagerProvider,
      Provider<ClickTracker> clickTrackerProvider,
      Provider<ClickableFactory> clickableFactoryProvider) {  
      return new NickMainBaseDialogFragment_MembersInjector<M, V, C>(
          supertypeInjector, modelProvider, viewProvider, dialogManagerProvider, clickTrackerProvider, clickableFactoryProvider);
  }
}
