/*
 * Wires the suggestions provider's dependency graph. The builder requires an app component and
 * creates the module if none is given. initialize chains the providers: a NickApi from the app
 * component feeds the model factory, the model factory feeds the base class injector, and the
 * config and image helper come straight from the app component. inject runs the combined members
 * injector on a provider instance. Nothing here caches, so each lookup goes back to the app
 * component or the module.
 */
package com.obvitro.blue.providers.suggestions.di;

import com.obvitro.blue.application.di.NickAppComponent;
import com.obvitro.blue.common.contentproviders.NickBaseContentProvider;
import com.obvitro.blue.common.contentproviders.NickBaseContentProvider_MembersInjector;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.providers.suggestions.SuggestionsContentProvider;
import com.obvitro.blue.providers.suggestions.SuggestionsContentProvider_MembersInjector;
import com.obvitro.blue.providers.suggestions.mvp.SuggestionsContentProviderModel;
import com.obvitro.olmec.rest.NickApi;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DaggerSuggestionsContentProviderComponent implements SuggestionsContentProviderComponent {
  private Provider<NickAppConfig> nickAppConfigProvider;
  private Provider<NickApi> nickApiProvider;
  private Provider<SuggestionsContentProviderModel> provideSuggestionsContentProviderModelProvider;
  private MembersInjector<NickBaseContentProvider<SuggestionsContentProviderModel, SuggestionsContentProviderComponent>> nickBaseContentProviderMembersInjector;
  private Provider<NickImageSpecHelper> nickImageSpecHelperProvider;
  private MembersInjector<SuggestionsContentProvider> suggestionsContentProviderMembersInjector;
  
  /**
   * The constructor is reachable only through Builder.build, which has already required
   * nickAppComponent.
   */
  private DaggerSuggestionsContentProviderComponent(Builder builder) {  
    assert builder != null;
    initialize(builder);
  }
  
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Assignment order matters. Each create call captures the current value of the provider fields
   * passed to it, so nickApiProvider must be set before the model factory, and the base injector
   * before the subclass injector. Reordering would hand a null to those factories.
   */
  private void initialize(final Builder builder) {  
    this.nickApiProvider = new Factory<NickApi>(){
      // Each anonymous factory copies the app component into its own field when it is built, so it
      // does not keep a reference to the builder.
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public NickApi get() {    
        NickApi result = nickAppComponent.nickApi();
        // The app component method is non-nullable, so a null is rejected here instead of reaching
        // the model.
        if (result == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return result;
      }
    };
    this.provideSuggestionsContentProviderModelProvider = SuggestionsContentProviderModule_ProvideSuggestionsContentProviderModelFactory.create(builder.suggestionsContentProviderModule, nickApiProvider);
    // A no-op stands in for the injector above NickBaseContentProvider, so the base injector only
    // applies the model provider. The raw cast bridges generic types that do not otherwise line
    // up.
    this.nickBaseContentProviderMembersInjector = NickBaseContentProvider_MembersInjector.create((MembersInjector) MembersInjectors.noOp(), provideSuggestionsContentProviderModelProvider);
    this.nickAppConfigProvider = new Factory<NickAppConfig>(){
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public NickAppConfig get() {    
        NickAppConfig result = nickAppComponent.nickAppConfig();
        if (result == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return result;
      }
    };
    this.nickImageSpecHelperProvider = new Factory<NickImageSpecHelper>(){
      private final NickAppComponent nickAppComponent = builder.nickAppComponent;

      @Override
      public NickImageSpecHelper get() {    
        NickImageSpecHelper result = nickAppComponent.nickImageSpecHelper();
        if (result == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return result;
      }
    };
    // Chaining the base injector makes every inject call set the model first and then the config
    // and image helper.
    this.suggestionsContentProviderMembersInjector = SuggestionsContentProvider_MembersInjector.create((MembersInjector) nickBaseContentProviderMembersInjector, nickAppConfigProvider, nickImageSpecHelperProvider);
  }

  @Override
  public void inject(SuggestionsContentProvider suggestionsContentProvider) {  
    suggestionsContentProviderMembersInjector.injectMembers(suggestionsContentProvider);
  }
  
  public static final class Builder {
    private SuggestionsContentProviderModule suggestionsContentProviderModule;
    private NickAppComponent nickAppComponent;
    
    private Builder() {  
    }
    
    public SuggestionsContentProviderComponent build() {  
      // The module has a default, but nickAppComponent does not; build fails fast without it.
      if (suggestionsContentProviderModule == null) {
        this.suggestionsContentProviderModule = new SuggestionsContentProviderModule();
      }
      if (nickAppComponent == null) {
        throw new IllegalStateException("nickAppComponent must be set");
      }
      return new DaggerSuggestionsContentProviderComponent(this);
    }
    
    public Builder suggestionsContentProviderModule(SuggestionsContentProviderModule suggestionsContentProviderModule) {  
      // The setters reject null right away, so an explicit null cannot fall back to the default
      // module.
      if (suggestionsContentProviderModule == null) {
        throw new NullPointerException("suggestionsContentProviderModule");
      }
      this.suggestionsContentProviderModule = suggestionsContentProviderModule;
      return this;
    }
    
    public Builder nickAppComponent(NickAppComponent nickAppComponent) {  
      if (nickAppComponent == null) {
        throw new NullPointerException("nickAppComponent");
      }
      this.nickAppComponent = nickAppComponent;
      return this;
    }
  }
}
