/*
 * Dagger factory for GridPznUseCaseFactory: get() forwards four use-case providers, for the main
 * lobby, games hub, episodes hub and property space, to PznModule.provideGridPznUseCaseFactory. It
 * passes the Provider objects themselves instead of calling get() on them, so building the
 * GridPznUseCaseFactory creates none of the four use cases; the returned object decides when, if
 * ever, each one is resolved.
 */
package com.obvitro.blue.metrics.personalization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PznModule_ProvideGridPznUseCaseFactoryFactory implements Factory<GridPznUseCaseFactory> {
  private final PznModule module;
  private final Provider<MainLobbyPznUseCase> mainLobbyPznUseCaseProvider;
  private final Provider<GamesHubPznUseCase> gamesHubPznUseCaseProvider;
  private final Provider<EpisodesHubPznUseCase> episodesHubPznUseCaseProvider;
  private final Provider<PropertySpacePznUseCase> propertySpacePznUseCaseProvider;

  public PznModule_ProvideGridPznUseCaseFactoryFactory(
      PznModule module,
      Provider<MainLobbyPznUseCase> mainLobbyPznUseCaseProvider,
      Provider<GamesHubPznUseCase> gamesHubPznUseCaseProvider,
      Provider<EpisodesHubPznUseCase> episodesHubPznUseCaseProvider,
      Provider<PropertySpacePznUseCase> propertySpacePznUseCaseProvider) {
    // Argument order matches the constructor parameters and create(); the providers are stored as
    // given and never resolved inside this class.
    assert module != null;
    this.module = module;
    assert mainLobbyPznUseCaseProvider != null;
    this.mainLobbyPznUseCaseProvider = mainLobbyPznUseCaseProvider;
    assert gamesHubPznUseCaseProvider != null;
    this.gamesHubPznUseCaseProvider = gamesHubPznUseCaseProvider;
    assert episodesHubPznUseCaseProvider != null;
    this.episodesHubPznUseCaseProvider = episodesHubPznUseCaseProvider;
    assert propertySpacePznUseCaseProvider != null;
    this.propertySpacePznUseCaseProvider = propertySpacePznUseCaseProvider;
  }

  @Override
  public GridPznUseCaseFactory get() {
    // No provider is resolved on this line, so a failure while building one of the four use cases
    // cannot surface from this get(); it surfaces later, whenever the returned object resolves
    // that provider.
    GridPznUseCaseFactory provided = module.provideGridPznUseCaseFactory(mainLobbyPznUseCaseProvider, gamesHubPznUseCaseProvider, episodesHubPznUseCaseProvider, propertySpacePznUseCaseProvider);
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GridPznUseCaseFactory> create(
      PznModule module,
      Provider<MainLobbyPznUseCase> mainLobbyPznUseCaseProvider,
      Provider<GamesHubPznUseCase> gamesHubPznUseCaseProvider,
      Provider<EpisodesHubPznUseCase> episodesHubPznUseCaseProvider,
      Provider<PropertySpacePznUseCase> propertySpacePznUseCaseProvider) {
    return new PznModule_ProvideGridPznUseCaseFactoryFactory(module, mainLobbyPznUseCaseProvider, gamesHubPznUseCaseProvider, episodesHubPznUseCaseProvider, propertySpacePznUseCaseProvider);
  }
}
