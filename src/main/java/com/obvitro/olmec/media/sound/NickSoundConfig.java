/*
 * Holds the user's music and effects switches, fixed at construction, plus constant playback
 * settings that the sound manager reads. Music and voice over both use the music stream, the music
 * queue holds three tracks, default volume is full, ducked volume is 0.1 and effects play at
 * normal rate.
 */
package com.obvitro.olmec.media.sound;

import android.media.AudioManager;

import com.google.common.collect.Sets;

import java.util.Set;

public class NickSoundConfig {
    private boolean musicEnabled = false;
    private boolean sfxEnabled = false;

    /**
     * Kept in a hash set, so adding the same listener object twice keeps one entry.
     */
    private Set<OnUserSoundConfigSettingChange> onUserSoundConfigSettingChangeListeners = Sets.newHashSet();

    public NickSoundConfig(boolean musicEnabled, boolean sfxEnabled) {
        this.musicEnabled = musicEnabled;
        this.sfxEnabled = sfxEnabled;
    }

    public void addUserSoundConfigSettingChangeListener(OnUserSoundConfigSettingChange onUserSoundConfigSettingChangeListener) {
        this.onUserSoundConfigSettingChangeListeners.add(onUserSoundConfigSettingChangeListener);
    }

    public boolean isMusicEnabled() {
        return musicEnabled;
    }

    public boolean isSfxEnabled() {
        return sfxEnabled;
    }

    public int getMusicChannel() {
        return AudioManager.STREAM_MUSIC;
    }

    public int getVoiceOverChannel() {
        return AudioManager.STREAM_MUSIC;
    }

    public int getMusicQueueAllowed() {
        // Sets both the music queue's capacity and the size check before enqueueing, so at most
        // three tracks wait behind the one playing.
        return 3;
    }

    public float getMusicDefaultLeftVolume() {
        return 1.0f;
    }

    public float getMusicDefaultRightVolume() {
        return 1.0f;
    }

    public float getMusicDuckRightVolume() {
        // Applied to both sides when focus is lost transiently with ducking allowed; the 1.0
        // defaults come back when focus is regained.
        return 0.1f;
    }

    public float getMusicDuckLeftVolume() {
        return 0.1f;
    }

    public float getSfxDefaultRateSpeed() {
        return 1.0f;
    }

    public interface OnUserSoundConfigSettingChange {

    }
}
