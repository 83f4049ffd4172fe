package com.obvitro.blue.metrics.personalization;

/**
 * Use cases for interactions with PZN and the episodes hub
 */
class EpisodesHubSelectionPznUseCaseImpl extends PznUseCase
    implements EpisodesHubSelectionPznUseCase {
    /**
     * Receives the PznDelegate singleton that all selection use cases share.
     */
    protected EpisodesHubSelectionPznUseCaseImpl(PznDelegate pznDelegate) {
        super(pznDelegate);
    }
}
