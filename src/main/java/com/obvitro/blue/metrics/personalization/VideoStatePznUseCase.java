/*
 * Declares a public contract with no methods, implemented by VideoStatePznUseCaseImpl.
 */
package com.obvitro.blue.metrics.personalization;

public interface VideoStatePznUseCase {

}
