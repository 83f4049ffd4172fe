/*
 * Injects the model field of a NickBaseContentProvider: it first runs the injector for the
 * ContentProvider supertype, then assigns a model resolved from the model provider. The static
 * create method only forwards its arguments to the constructor, and the type parameters M and C
 * carry through unchanged.
 */
package com.obvitro.blue.common.contentproviders;

import android.content.ContentProvider;

import com.obvitro.blue.common.contentproviders.di.NickBaseContentProviderComponent;
import com.obvitro.blue.ui.common.mvp.NickModel;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NickBaseContentProvider_MembersInjector<
        M extends NickModel, C extends NickBaseContentProviderComponent>
    implements MembersInjector<NickBaseContentProvider<M, C>> {
  private final MembersInjector<ContentProvider> supertypeInjector;

  private final Provider<M> modelProvider;

  public NickBaseContentProvider_MembersInjector(
      MembersInjector<ContentProvider> supertypeInjector, Provider<M> modelProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert modelProvider != null;
    this.modelProvider = modelProvider;
  }

  @Override
  public void injectMembers(NickBaseContentProvider<M, C> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are injected before this class's own field, so the model is set last; each
    // call takes a fresh value from the model provider.
    supertypeInjector.injectMembers(instance);
    instance.model = modelProvider.get();
  }

  public static <M extends NickModel, C extends NickBaseContentProviderComponent>
      MembersInjector<NickBaseContentProvider<M, C>> create(
          MembersInjector<ContentProvider> supertypeInjector, Provider<M> modelProvider) {
    return new NickBaseContentProvider_MembersInjector<M, C>(supertypeInjector, modelProvider);
  }
}
