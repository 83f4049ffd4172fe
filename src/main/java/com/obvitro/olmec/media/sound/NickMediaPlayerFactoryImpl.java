/*
 * Creates an unprepared MediaPlayer whose data source is the sound's raw resource, read through an
 * AssetFileDescriptor at its start offset and length.
 */
package com.obvitro.olmec.media.sound;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

public class NickMediaPlayerFactoryImpl implements NickMediaPlayerFactory {

    @Override
    public MediaPlayer createMediaPlayer(Context context, NickSound sound) throws IOException {
        AssetFileDescriptor afd = context.getResources().openRawResourceFd(sound.getResId());
        if (afd == null) {
            throw new IOException("Sound resource can't be opened: " + sound.getResId());
        }
        MediaPlayer mediaPlayer = new MediaPlayer();
        // If setDataSource fails, the new player is released before the exception is rethrown. The
        // finally block closes the descriptor whether or not the call succeeded.
        try {
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        } catch (IOException | RuntimeException e) {
            mediaPlayer.release();
            throw e;
        } finally {
            afd.close();
        }
        return mediaPlayer;
    }
}
