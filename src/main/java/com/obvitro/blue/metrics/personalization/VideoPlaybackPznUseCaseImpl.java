/*
 * Implements VideoPlaybackPznUseCase by holding other objects rather than by extending PznUseCase
 * as the page-view and state implementations do. It keeps a PznTimer plus the page-view and state
 * use cases, all set once in the constructor and held as final references.
 */
package com.obvitro.blue.metrics.personalization;

class VideoPlaybackPznUseCaseImpl implements VideoPlaybackPznUseCase {

    private final PznTimer pznTimer;
    private final VideoPageViewPznUseCase videoPageViewPznUseCase;
    private final VideoStatePznUseCase videoStatePznUseCase;

    VideoPlaybackPznUseCaseImpl(PznTimer pznTimer,
                               VideoPageViewPznUseCase videoPageViewPznUseCase,
                               VideoStatePznUseCase videoStatePznUseCase) {
        this.pznTimer = pznTimer;
        this.videoPageViewPznUseCase = videoPageViewPznUseCase;
        this.videoStatePznUseCase = videoStatePznUseCase;
    }
}
