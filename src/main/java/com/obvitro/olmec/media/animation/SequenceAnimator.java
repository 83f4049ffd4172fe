package com.obvitro.olmec.media.animation;

/**
 * Plays a sequence of frames and tells its listener when the sequence has ended.
 */
public interface SequenceAnimator {

    interface Listener {
        void onAnimationCompleted();
    }
}
