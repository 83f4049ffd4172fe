package com.obvitro.blue.metrics.personalization;

/**
 * Interface defining games hub selection events
 */
public interface GamesHubSelectionPznUseCase {
}
