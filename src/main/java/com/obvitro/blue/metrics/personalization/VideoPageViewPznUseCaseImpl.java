/*
 * Package-private VideoPageViewPznUseCase implementation that only hands its PznDelegate to
 * PznUseCase.
 */
package com.obvitro.blue.metrics.personalization;

class VideoPageViewPznUseCaseImpl extends PznUseCase implements VideoPageViewPznUseCase {

    VideoPageViewPznUseCaseImpl(PznDelegate pznDelegate) {
        super(pznDelegate);
    }
}
