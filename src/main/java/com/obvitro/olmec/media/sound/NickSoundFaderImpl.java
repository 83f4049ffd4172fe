package com.obvitro.olmec.media.sound;

import com.obvitro.olmec.common.rx.SchedulersWrapper;

/**
 * Runs its fades on the schedulers it is given.
 */
public class NickSoundFaderImpl implements NickSoundFader {

    private final SchedulersWrapper schedulersWrapper;

    public NickSoundFaderImpl(SchedulersWrapper schedulersWrapper) {
        this.schedulersWrapper = schedulersWrapper;
    }
}
