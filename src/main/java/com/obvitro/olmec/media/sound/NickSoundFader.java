package com.obvitro.olmec.media.sound;

/**
 * Fades sound volume in and out for NickSoundManager.
 */
public interface NickSoundFader {
}
