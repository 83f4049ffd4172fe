/*
 * Dagger factory for MainNavigationPznUseCase, which is assembled from three selection use cases
 * and a PznTimer. Each get() resolves all four providers eagerly, passes the instances to
 * PznModule.provideMainNavigationPznUseCase and then rejects a null result. In this package the
 * factories for the three selection use cases each take a PznDelegate provider, so one get() here
 * can reach several providers in turn.
 */
package com.obvitro.blue.metrics.personalization;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PznModule_ProvideMainNavigationPznUseCaseFactory implements Factory<MainNavigationPznUseCase> {
  private final PznModule module;
  private final Provider<PropertySelectionPznUseCase> propertySelectionPznUseCaseProvider;
  private final Provider<GamesHubSelectionPznUseCase> gamesHubSelectionPznUseCaseProvider;
  private final Provider<EpisodesHubSelectionPznUseCase> episodesHubSelectionPznUseCaseProvider;
  /**
   * PznTimer declares no members, so what the timer contributes is left to the module method.
   */
  private final Provider<PznTimer> pznTimerProvider;

  public PznModule_ProvideMainNavigationPznUseCaseFactory(
      PznModule module,
      Provider<PropertySelectionPznUseCase> propertySelectionPznUseCaseProvider,
      Provider<GamesHubSelectionPznUseCase> gamesHubSelectionPznUseCaseProvider,
      Provider<EpisodesHubSelectionPznUseCase> episodesHubSelectionPznUseCaseProvider,
      Provider<PznTimer> pznTimerProvider) {
    assert module != null;
    this.module = module;
    assert propertySelectionPznUseCaseProvider != null;
    this.propertySelectionPznUseCaseProvider = propertySelectionPznUseCaseProvider;
    assert gamesHubSelectionPznUseCaseProvider != null;
    this.gamesHubSelectionPznUseCaseProvider = gamesHubSelectionPznUseCaseProvider;
    assert episodesHubSelectionPznUseCaseProvider != null;
    this.episodesHubSelectionPznUseCaseProvider = episodesHubSelectionPznUseCaseProvider;
    assert pznTimerProvider != null;
    this.pznTimerProvider = pznTimerProvider;
  }

  @Override
  public MainNavigationPznUseCase get() {
    // Java evaluates arguments left to right, so the providers are resolved in the order property
    // selection, games hub selection, episodes hub selection, timer; if one throws, the later ones
    // are not resolved and the module is not called.
    MainNavigationPznUseCase provided = module.provideMainNavigationPznUseCase(propertySelectionPznUseCaseProvider.get(), gamesHubSelectionPznUseCaseProvider.get(), episodesHubSelectionPznUseCaseProvider.get(), pznTimerProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MainNavigationPznUseCase> create(
      PznModule module,
      Provider<PropertySelectionPznUseCase> propertySelectionPznUseCaseProvider,
      Provider<GamesHubSelectionPznUseCase> gamesHubSelectionPznUseCaseProvider,
      Provider<EpisodesHubSelectionPznUseCase> episodesHubSelectionPznUseCaseProvider,
      Provider<PznTimer> pznTimerProvider) {
    return new PznModule_ProvideMainNavigationPznUseCaseFactory(module, propertySelectionPznUseCaseProvider, gamesHubSelectionPznUseCaseProvider, episodesHubSelectionPznUseCaseProvider, pznTimerProvider);
  }
}
