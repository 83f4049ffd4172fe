package com.obvitro.blue.metrics.personalization;

/**
 * API for events that occur when a user selects something inside
 * The ground nav
 */
public interface MainNavigationPznUseCase extends PropertySelectionPznUseCase {

}
