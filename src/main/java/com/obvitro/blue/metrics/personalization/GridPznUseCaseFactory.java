/*
 * Holds one javax.inject Provider for each page grid use case: main lobby, games hub, episodes hub
 * and property space.
 */
package com.obvitro.blue.metrics.personalization;

import javax.inject.Provider;

/**
 * Holds the providers for the grid PZN use cases of each page
 */
public class GridPznUseCaseFactory {
    private final Provider<MainLobbyPznUseCase> mainLobbyPznUseCaseProvider;
    private final Provider<GamesHubPznUseCase> gamesHubPznUseCaseProvider;
    private final Provider<EpisodesHubPznUseCase> episodesHubPznUseCaseProvider;
    private final Provider<PropertySpacePznUseCase> propertySpacePznUseCaseProvider;

    /**
     * Package-private, so PznModule.provideGridPznUseCaseFactory builds it. Storing Providers
     * rather than instances means each use case is only resolved when its provider's get is
     * called.
     */
    GridPznUseCaseFactory(Provider<MainLobbyPznUseCase> mainLobbyPznUseCaseProvider,
                          Provider<GamesHubPznUseCase> gamesHubPznUseCaseProvider,
                          Provider<EpisodesHubPznUseCase> episodesHubPznUseCaseProvider,
                          Provider<PropertySpacePznUseCase> propertySpacePznUseCaseProvider) {
        this.mainLobbyPznUseCaseProvider = mainLobbyPznUseCaseProvider;
        this.gamesHubPznUseCaseProvider = gamesHubPznUseCaseProvider;
        this.episodesHubPznUseCaseProvider = episodesHubPznUseCaseProvider;
        this.propertySpacePznUseCaseProvider = propertySpacePznUseCaseProvider;
    }
}
