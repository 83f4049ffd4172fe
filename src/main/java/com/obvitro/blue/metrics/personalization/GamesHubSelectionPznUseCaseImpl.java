/*
 * Implements GamesHubSelectionPznUseCase on PznUseCase, handing its PznDelegate straight to the
 * superclass constructor.
 */
package com.obvitro.blue.metrics.personalization;

/**
 * Implementation of {@link GamesHubSelectionPznUseCase}
 */
class GamesHubSelectionPznUseCaseImpl extends PznUseCase
    implements GamesHubSelectionPznUseCase {

    protected GamesHubSelectionPznUseCaseImpl(PznDelegate pznDelegate) {
        super(pznDelegate);
    }
}
