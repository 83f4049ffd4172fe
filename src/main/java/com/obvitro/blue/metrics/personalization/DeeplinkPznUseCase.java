package com.obvitro.blue.metrics.personalization;

/**
 * API for events that can occur by using the deeplink link grid card item
 */
public interface DeeplinkPznUseCase {

}
