/*
 * Implements MainNavigationPznUseCase by holding the property, games hub and episodes hub
 * selection use cases along with a PznTimer. PznModule builds it from its own singletons, so the
 * timer is the same instance that the video playback use case receives.
 */
package com.obvitro.blue.metrics.personalization;

/**
 * Use cases for interactions with PZN and the Ground Navigation
 */
public class MainNavigationPznUseCaseImpl implements MainNavigationPznUseCase {
    private final PropertySelectionPznUseCase propertySelectionPznUseCase;
    private final GamesHubSelectionPznUseCase gamesHubSelectionPznUseCase;
    private final EpisodesHubSelectionPznUseCase episodesHubSelectionPznUseCase;
    private final PznTimer pznTimer;

    public MainNavigationPznUseCaseImpl(PropertySelectionPznUseCase propertySelectionPznUseCase,
                             GamesHubSelectionPznUseCase gamesHubSelectionPznUseCase,
                             EpisodesHubSelectionPznUseCase episodesHubSelectionPznUseCase,
                             PznTimer pznTimer) {
        this.propertySelectionPznUseCase = propertySelectionPznUseCase;
        this.gamesHubSelectionPznUseCase = gamesHubSelectionPznUseCase;
        this.episodesHubSelectionPznUseCase = episodesHubSelectionPznUseCase;
        this.pznTimer = pznTimer;
    }

}
