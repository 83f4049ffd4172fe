package com.obvitro.blue.metrics.personalization;

/**
 * API for events that can occur when selecting a new property
 */
public interface PropertySelectionPznUseCase {
}
