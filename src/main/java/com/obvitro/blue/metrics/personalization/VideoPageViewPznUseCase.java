/*
 * Declares a public contract for the video page-view use case that has no methods.
 */
package com.obvitro.blue.metrics.personalization;

public interface VideoPageViewPznUseCase {

}
