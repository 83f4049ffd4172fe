package com.obvitro.olmec.media.sound;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/**
 * Makes the MediaPlayers that NickSoundManager plays music and voice over with.
 */
public interface NickMediaPlayerFactory {

    /**
     * A player with the sound's raw resource as its data source, not yet prepared.
     */
    MediaPlayer createMediaPlayer(Context context, NickSound sound) throws IOException;
}
