/*
 * Plays a frame animation as the background of an ImageView and reports completion to an optional
 * SequenceAnimator.Listener. Playback can be started when a voice-over begins: the sound listener
 * unregisters itself and calls playAnimation. The ListenableAnimationDrawable reports reaching its
 * last frame through onAnimationFinishedListener.
 */
package com.obvitro.olmec.media.animation;

import android.content.Context;
import android.widget.ImageView;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.obvitro.olmec.common.logging.NLog;
import com.obvitro.olmec.media.sound.NickSoundManager;

import java.util.HashMap;
import java.util.Map;

public class CharacterAnimator implements SequenceAnimator {

    private static final String TAG = CharacterAnimator.class.getSimpleName();
    private static final Map<Integer, Integer> CUSTOM_INTERVALS = new HashMap<Integer, Integer>();

    private Context context;
    private ImageView container;
    private ListenableAnimationDrawable animationDrawable;
    private int defaultInterval;
    private NickSoundManager nickSoundManager;

    /**
     * Absent by default; completion is then silently ignored.
     */
    private Optional<SequenceAnimator.Listener> listener = Optional.absent();

    private final ListenableAnimationDrawable.OnAnimationFinishedListener onAnimationFinishedListener = () -> {
        if (listener.isPresent()) {
            listener.get().onAnimationCompleted();
        }
    };

    /**
     * Posted through the container so start runs from its message queue after the background has
     * been attached.
     */
    private final Runnable startAnimationRunnable = new Runnable() {
        @Override
        public void run() {
            if (animationDrawable != null) animationDrawable.start();
        }
    };

    private NickSoundManager.OnVoiceOverPlayerListener onVoiceOverPlayerListener = new NickSoundManager.OnVoiceOverPlayerListener() {

        @Override
        public void onComplete() {

        }

        // Clearing the listener first means only the first voice-over start triggers playback.
        @Override
        public void onStart(int duration) {
            NLog.d(TAG, "Total Sound duration = "+duration);
            nickSoundManager.setOnVoiceOverPlayerListener(null);
            playAnimation();

        }
    };


    public CharacterAnimator(Context context) {
        this.context = Preconditions.checkNotNull(context, TAG + " requires a context");
        defaultInterval = 42;
        animationDrawable = new ListenableAnimationDrawable();
        animationDrawable.setAnimationFinishListener(onAnimationFinishedListener);
    }

    /**
     * Calling stop first clears the drawable's finished flag, so a replay reports completion
     * again.
     */
    private void playAnimation() {
        if (container != null && animationDrawable != null) {
            animationDrawable.stop();
            container.setBackground(animationDrawable);
            container.post(startAnimationRunnable);
        }
    }
}
