/*
 * Describes one playable sound by its resource id, target channel and loop count, with volume
 * fixed at 1.0 and priority at 0 for every instance.
 */
package com.obvitro.olmec.media.sound;

import java.io.Serializable;

public class NickSound implements Serializable {
    public enum  SoundChannel { SFX, BUTTON, MUSIC, VOICE_OVER }

    /**
     * Sole identity of the sound: equals and hashCode use only this, so sounds with the same id
     * but different channels or loop counts compare equal, which is what music queue removal
     * matches on.
     */
    private int resId;

    private SoundChannel channel;

    /**
     * A value of -1 makes the manager loop a media player forever, and the value also goes
     * straight to SoundPool as its loop count.
     */
    private int looping;

    public int getResId() {
        return resId;
    }

    public SoundChannel getChannel() {
        return channel;
    }

    public float getVolume() { return 1.0f; }

    public int getPriority() {
        return 0;
    }

    public int getLooping() {
        return looping;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NickSound nickSound = (NickSound) o;

        return resId == nickSound.resId;

    }

    @Override
    public int hashCode() {
        return resId;
    }

    @Override
    public String toString() {
        return "NickSound{" +
                "resId=" + resId +
                ", channel=" + channel +
                ", looping=" + looping +
                '}';
    }
}
