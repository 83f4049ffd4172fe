/*
 * Extends AnimationDrawable to call a listener once when the last frame is selected. The finished
 * flag stops repeat calls until stop() clears it.
 */
package com.obvitro.olmec.media.animation;

import android.graphics.drawable.AnimationDrawable;

class ListenableAnimationDrawable extends AnimationDrawable {

    private boolean finished;
    private OnAnimationFinishedListener animationFinishListener;

    void setAnimationFinishListener(OnAnimationFinishedListener animationFinishListener) {
        this.animationFinishListener = animationFinishListener;
    }

    @Override
    public void stop() {
        super.stop();
        // Clearing the flag lets the next run report its last frame again.
        finished = false;
    }

    @Override
    public boolean selectDrawable(int idx) {
        boolean ret = super.selectDrawable(idx);
        // With 5 frames the callback fires on index 4. A single-frame animation never fires,
        // because its last index is 0.
        if (animationFinishListener != null && !finished && idx != 0 && idx == getNumberOfFrames() - 1) {
            finished = true;
            animationFinishListener.onAnimationFinished();
        }
        return ret;
    }

    interface OnAnimationFinishedListener {
        void onAnimationFinished();
    }

}
