/*
 * Public VideoStatePznUseCaseImpl whose protected constructor passes its PznDelegate straight to
 * PznUseCase.
 */
package com.obvitro.blue.metrics.personalization;

public class VideoStatePznUseCaseImpl extends PznUseCase implements VideoStatePznUseCase {

    protected VideoStatePznUseCaseImpl(PznDelegate pznDelegate) {
        super(pznDelegate);
    }
}
