/*
 * Declares a public contract with no methods, implemented by VideoPlaybackPznUseCaseImpl.
 */
package com.obvitro.blue.metrics.personalization;

public interface VideoPlaybackPznUseCase {

}
