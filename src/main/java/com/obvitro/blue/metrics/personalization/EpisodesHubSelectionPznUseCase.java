package com.obvitro.blue.metrics.personalization;

/**
 * Interface defining episodes hub selection events
 */
public interface EpisodesHubSelectionPznUseCase {
}
