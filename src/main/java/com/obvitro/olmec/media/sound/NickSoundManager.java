/*
 * Plays audio on four channels. Effects and button clicks go through two SoundPools on short-lived
 * threads, while music and voice over each use a single MediaPlayer built by the factory and
 * prepared asynchronously. Music that arrives while a track is playing waits in a bounded queue
 * and starts in order from the completion listener. The isResumed flag, set by resumeSounds and
 * cleared by pauseSounds, decides whether a prepared player starts and whether enqueueSound asks
 * for focus, so those lifecycle calls should bracket playback. Focus changes pause, duck, restore
 * or release only the music player.
 */
package com.obvitro.olmec.media.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import timber.log.Timber;

/**
 * Handler for sound effects and music
 *
 * Handles playback of sound effects through SoundPool
 *
 * Handles playback of music with MediaPlayers, with a queue built in to allow playback of multiple tracks in sequence
 *
 * Ducks audio for music player if other app takes audio focus
 *
 * Volumes, the number of music tracks in the queue and the audio streams come from the sound config.
 */
public class NickSoundManager implements AudioManager.OnAudioFocusChangeListener {
    private MediaPlayer channelMusicMediaPlayer;
    private SoundPool channelSoundEffectSoundPool;
    private SoundPool channelButtonSoundPool;
    private MediaPlayer channelVoiceOverMediaPlayer;
    private BlockingQueue<NickSound> musicQueue;
    /**
     * Map for sound effects
     */
    private Map<Integer, Integer> soundEffectSoundMap;
    /**
     * Map for sound effects for buttons
     */
    private Map<Integer, Integer> buttonSoundMap;
    private Context context;
    private NickSoundConfig soundConfig;
    private boolean isResumed;
    /**
     * Last stream id per resource id, written from SoundPoolRunner threads and read by
     * dequeueSound, hence the concurrent map. A later play of the same resource overwrites the
     * earlier stream id.
     */
    private ConcurrentHashMap<Integer, Integer> playingOnStreamMap = new ConcurrentHashMap<>();
    private AudioManager audioManager;
    private OnVoiceOverPlayerListener onVoiceOverPlayerListener;

    private final NickSoundFader nickSoundFader;
    private final NickMediaPlayerFactory nickMediaPlayerFactory;

    public NickSoundManager(Context context, NickSoundConfig soundConfig, AudioManager audioManager, NickSoundFader nickSoundFader,
            NickMediaPlayerFactory nickMediaPlayerFactory) {
        this.context = context;
        this.soundConfig = soundConfig;
        this.audioManager = audioManager;
        this.nickSoundFader = nickSoundFader;
        this.nickMediaPlayerFactory = nickMediaPlayerFactory;

        this.soundConfig.addUserSoundConfigSettingChangeListener(onUserSoundConfigSettingChange);
    }

    /**
     * Sets the onVoiceOverPlayerListener to allow users of this class the ability to interact with the voice over player
     *
     * @param onVoiceOverPlayerListener users of this class the ability to interact with the voice over player
     */
    public void setOnVoiceOverPlayerListener(OnVoiceOverPlayerListener onVoiceOverPlayerListener) {
        this.onVoiceOverPlayerListener = onVoiceOverPlayerListener;
    }

    /**
     * Adds a sound object to a queue that will play on the device.
     * {@see NickSound}
     *
     * @param sound the sound object that will be played on the device.
     */
    public void enqueueSound(NickSound sound) {
        // Focus is only requested while resumed; when paused, the sound is still set up, but its
        // prepared listener will not start it until resumeSounds runs.
        if (isResumed && !requestAudioFocus()) {
            Timber.w("Could not gain audio focus.");
            return;
        }

        if (sound == null) {
            Timber.w("The sound object is null.");
            return;
        }

        switch (sound.getChannel()) {
            case SFX:
                enqueueSfxSound(sound);
                break;
            case BUTTON:
                enqueueButtonSound(sound);
                break;
            case VOICE_OVER:
                enqueueVoiceOverSound(sound);
                break;
            case MUSIC:
                enqueueMusicSound(sound);
                break;
            default:
                // Unreachable for the four current enum values; it fails loudly if a channel is
                // added without a branch here.
                throw new RuntimeException("Channel not handled: " + sound.getChannel());
        }
    }

    private void enqueueSfxSound(NickSound sound) {
        if (soundConfig.isSfxEnabled()) {
            new Thread(new SoundPoolRunner(sound, soundEffectSoundMap, channelSoundEffectSoundPool)).start();
        }
    }

    private void enqueueButtonSound(NickSound sound) {
        // Button clicks share the effects switch; there is no separate button setting.
        if (soundConfig.isSfxEnabled()) {
            new Thread(new SoundPoolRunner(sound, buttonSoundMap, channelButtonSoundPool)).start();
        }
    }

    private void enqueueVoiceOverSound(NickSound sound) {
        // Voice over ignores both user switches and always replaces any current voice over.
        startVoiceOverPlayer(sound);
    }

    private void enqueueMusicSound(NickSound sound) {
        if (soundConfig.isMusicEnabled()) {
            if (musicQueue == null) {
                // Created lazily with the configured capacity, before any music player exists, so
                // the queue is present whenever the music player is.
                musicQueue = new LinkedBlockingQueue<>(soundConfig.getMusicQueueAllowed());
            }

            // When the queue is full the sound is dropped, even if nothing is playing. With
            // capacity 3 and three tracks waiting, a fourth call does nothing. The check also
            // keeps add from throwing on a full queue.
            if (musicQueue.size() < soundConfig.getMusicQueueAllowed()) {
                if (channelMusicMediaPlayer != null && safelyCheckIfMusicPlayerIsPlaying()) {
                    // Waits its turn; the completion listener in startMusicPlayer takes it later.
                    musicQueue.add(sound);
                } else {
                    startMusicPlayer(sound);
                }
            }
        }
    }

    /**
     * Removes a sound object from a queue that will be played on the device.
     * {@see NickSound}
     *
     * @param sound the sound object that will no longer be played on the device.
     */
    public void dequeueSound(NickSound sound) {

        if (sound == null) {
            Timber.w("The sound object is null.");
            return;
        }

        // Stays -1 when no SoundPool play of this resource has been recorded.
        int streamId = -1;
        if (playingOnStreamMap.get(sound.getResId()) != null) {
            streamId = playingOnStreamMap.get(sound.getResId());
        }

        switch (sound.getChannel()) {
            case SFX:
                if(channelSoundEffectSoundPool != null) {
                    channelSoundEffectSoundPool.stop(streamId);
                }
                break;
            case BUTTON:
                if(channelButtonSoundPool != null) {
                    channelButtonSoundPool.stop(streamId);
                }
                break;
            case VOICE_OVER:
                if (channelVoiceOverMediaPlayer != null && safelyCheckIfVoiceOverPlayerIsPlaying()) {
                    channelVoiceOverMediaPlayer.stop();
                }
                break;
            case MUSIC:
                if (channelMusicMediaPlayer != null) {
                    if (safelyCheckIfMusicPlayerIsPlaying()) {
                        channelMusicMediaPlayer.stop();
                    }
                    // Removal matches by resource id through NickSound.equals, dropping a waiting
                    // copy of the same track.
                    musicQueue.remove(sound);
                }
                break;
            default:
                throw new RuntimeException("Channel not handled: " + sound.getChannel());

        }
    }

    /**
     * Pauses the sounds and abandons audio focus.
     *
     * In your activity, it is recommended to override the lifecycle method onPause and call this method inside of it.
     */
    public void pauseSounds() {
        // Focus is abandoned before pausing so the music player is not also reacting to focus
        // changes during the pause.
        audioManager.abandonAudioFocus(this);

        if(channelSoundEffectSoundPool != null) {
            // autoPause pauses every active stream in the pool, which autoResume later restarts.
            channelSoundEffectSoundPool.autoPause();
        }
        if(channelButtonSoundPool != null) {
            channelButtonSoundPool.autoPause();
        }

        if (channelVoiceOverMediaPlayer != null && safelyCheckIfVoiceOverPlayerIsPlaying()) {
            channelVoiceOverMediaPlayer.pause();
        }

        if (channelMusicMediaPlayer != null && safelyCheckIfMusicPlayerIsPlaying()) {
            channelMusicMediaPlayer.pause();
        }

        // Cleared last, so a player that finishes preparing after this point stays prepared but
        // silent.
        isResumed = false;
    }

    /**
     * Resumes the sounds that were paused if audio focus is granted.
     *
     * In your activity, it is recommended to override the lifecycle method onResume and call this method inside of it.
     */
    public void resumeSounds() {
        // Set before the focus request, so even if focus is denied, later enqueueSound calls
        // request focus and prepared players start.
        isResumed = true;
        if (requestAudioFocus()) {
            if(channelSoundEffectSoundPool != null) {
                channelSoundEffectSoundPool.autoResume();
            }
            if(channelButtonSoundPool != null) {
                channelButtonSoundPool.autoResume();
            }

            if (channelVoiceOverMediaPlayer != null && ! safelyCheckIfVoiceOverPlayerIsPlaying()) {
                // The players were paused in place, so seeking to their current position continues
                // from where they stopped.
                int currentPosition = channelVoiceOverMediaPlayer.getCurrentPosition();
                safelyResumeVoiceOverPlayer(currentPosition);
            }

            if (channelMusicMediaPlayer != null && ! safelyCheckIfMusicPlayerIsPlaying()) {
                int currentPosition = channelMusicMediaPlayer.getCurrentPosition();
                safelyResumeMusicPlayer(currentPosition);
            }
        }
    }

    private void safelyResumeMusicPlayer(int seekTo) {
        try {
            // seekTo and start throw IllegalStateException when the player is in a state that
            // cannot play, such as an error state.
            channelMusicMediaPlayer.seekTo(seekTo);
            channelMusicMediaPlayer.start();
        } catch (IllegalStateException exception) {
            if (musicQueue != null && !musicQueue.isEmpty()) {
                try {

                    // On that failure the next queued track, if any, replaces the broken player
                    // instead.
                    startMusicPlayer(musicQueue.take());
                } catch (InterruptedException e) {
                    Timber.w(e, "Could not take() from the music queue.");
                }
            }

            Timber.w(exception, "Music player encountered an exception on seekTo() / start().");
        }
    }

    private void safelyResumeVoiceOverPlayer(int seekTo) {
        try {
            channelVoiceOverMediaPlayer.seekTo(seekTo);
            channelVoiceOverMediaPlayer.start();
        } catch (IllegalStateException exception) {
            Timber.w(exception, "Music player encountered an exception on seekTo() / start().");
        }
    }

    private boolean safelyCheckIfMusicPlayerIsPlaying() {
        // Defaults to false, so a player in an invalid state counts as not playing.
        boolean isPlaying = false;

        try {
            isPlaying = channelMusicMediaPlayer.isPlaying();
        } catch (IllegalStateException exception) {
            Timber.w(exception, "Music player encountered an exception on isPlaying().");
        }

        return isPlaying;
    }

    private boolean safelyCheckIfVoiceOverPlayerIsPlaying() {
        boolean isPlaying = false;

        try {
            isPlaying = channelVoiceOverMediaPlayer.isPlaying();
        } catch (IllegalStateException exception) {
            Timber.w(exception, "Voice over player encountered an exception on isPlaying().");
        }

        return isPlaying;
    }

    private void safelyReleaseMusicPlayer() {
        if (safelyCheckIfMusicPlayerIsPlaying()) {
            channelMusicMediaPlayer.stop();
        }

        // Reset and release free the native player; nulling the field lets the many null checks
        // tell that no music player exists.
        channelMusicMediaPlayer.reset();
        channelMusicMediaPlayer.release();
        channelMusicMediaPlayer = null;
    }

    private void safelyReleaseVoiceOverPlayer() {
        if (safelyCheckIfVoiceOverPlayerIsPlaying()) {
            channelVoiceOverMediaPlayer.stop();
        }

        channelVoiceOverMediaPlayer.reset();
        channelVoiceOverMediaPlayer.release();
        channelVoiceOverMediaPlayer = null;
    }

    private boolean requestAudioFocus() {
        // Asks for lasting focus on the music stream; only a granted result counts as success, a
        // delayed or failed one returns false.
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    private void startMusicPlayer(NickSound sound) {
        // Only one music player exists at a time, so the current one is stopped and released
        // first.
        if (channelMusicMediaPlayer != null) {
            safelyReleaseMusicPlayer();
        }

        try {
            channelMusicMediaPlayer = nickMediaPlayerFactory.createMediaPlayer(context, sound);
        } catch (IOException e) {
            Timber.e("Media creation failed. Cannot play on the music channel: " + e.getMessage());
            // The field is already null here, since the old player was released and the assignment
            // never ran.
            return;
        }

        channelMusicMediaPlayer.setAudioStreamType(soundConfig.getMusicChannel());
        if (sound.getLooping() == -1) {
            channelMusicMediaPlayer.setLooping(true);
        } else {
            channelMusicMediaPlayer.setLooping(false);
        }

        channelMusicMediaPlayer.setOnPreparedListener(mediaPlayer -> {
            // Playback starts only when resumed; otherwise the prepared player waits for
            // resumeSounds to seek and start it.
            if (isResumed) {
                channelMusicMediaPlayer.start();
            }
        });

        channelMusicMediaPlayer.setOnCompletionListener(mediaPlayer -> {
            try {
                // Chains the queue: the next track replaces this player, or the player is released
                // when none remain.
                if (!musicQueue.isEmpty()) {
                    startMusicPlayer(musicQueue.take());
                } else {
                    safelyReleaseMusicPlayer();
                }
            } catch (InterruptedException e) {
                Timber.w(e, "Could not take() from the music queue.");
            }
        });

        // Preparation runs asynchronously; playback begins from the prepared listener, not here.
        channelMusicMediaPlayer.prepareAsync();
    }

    private void startVoiceOverPlayer(NickSound sound) {
        if (channelVoiceOverMediaPlayer != null) {
            safelyReleaseVoiceOverPlayer();
        }

        try {
            channelVoiceOverMediaPlayer = nickMediaPlayerFactory.createMediaPlayer(context, sound);
        } catch (IOException e) {
            Timber.e("Media creation failed. Cannot play on the voice over channel: " + e.getMessage());
            return;
        }

        channelVoiceOverMediaPlayer.setAudioStreamType(soundConfig.getVoiceOverChannel());

        channelVoiceOverMediaPlayer.setLooping(sound.getLooping() == -1);

        channelVoiceOverMediaPlayer.setOnPreparedListener(mediaPlayer -> {
            if (isResumed) {
                if (onVoiceOverPlayerListener != null) {
                    // Duration is in milliseconds, reported just before the voice over starts.
                    onVoiceOverPlayerListener.onStart(mediaPlayer.getDuration());
                }
                channelVoiceOverMediaPlayer.start();
            }
        });

        channelVoiceOverMediaPlayer.setOnCompletionListener(mediaPlayer -> {
            if (onVoiceOverPlayerListener != null) {
                onVoiceOverPlayerListener.onComplete();
            }

            // The player is released after the listener runs, so the listener sees the completed
            // player still in place.
            safelyReleaseVoiceOverPlayer();
        });

        channelVoiceOverMediaPlayer.prepareAsync();
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                if (channelMusicMediaPlayer != null) {
                    if (!safelyCheckIfMusicPlayerIsPlaying()) {
                        // A paused track restarts from position 0 on regaining focus, then volume
                        // returns to the defaults of 1.0, undoing any ducking.
                        safelyResumeMusicPlayer(0);
                    }

                    channelMusicMediaPlayer.setVolume(
                            soundConfig.getMusicDefaultLeftVolume(),
                            soundConfig.getMusicDefaultRightVolume());
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_NONE:
                if (channelMusicMediaPlayer != null) {
                    // On lasting loss the music player is released, but waiting tracks remain
                    // queued for the next enqueue.
                    safelyReleaseMusicPlayer();
                }

                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (channelMusicMediaPlayer != null && safelyCheckIfMusicPlayerIsPlaying()) {
                    channelMusicMediaPlayer.pause();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Volume drops to 0.1 on both sides while ducking; AUDIOFOCUS_GAIN restores it.
                if (channelMusicMediaPlayer != null && safelyCheckIfMusicPlayerIsPlaying()) {
                    channelMusicMediaPlayer.setVolume(
                            soundConfig.getMusicDuckLeftVolume(),
                            soundConfig.getMusicDuckRightVolume());
                }

                break;
        }
    }

    /**
     * Runs a single SoundPool play on its own thread, logging and skipping play when the pool or
     * map is missing, the map is empty or the resource id has no entry.
     */
    private class SoundPoolRunner implements Runnable {
        private Map<Integer, Integer> soundMap;
        private SoundPool soundPool;
        private NickSound sound;

        SoundPoolRunner(NickSound sound, Map<Integer, Integer> soundMap, SoundPool soundPool) {
            this.sound = sound;
            this.soundMap = soundMap;
            this.soundPool = soundPool;
        }

        @Override
        public void run() {
            if (soundPool == null) {
                Timber.e("No sound pool instance.");
            } else if (soundMap == null || soundMap.isEmpty()) {
                Timber.e("No sounds in the map.");
            } else if (!soundMap.containsKey(sound.getResId())) {
                Timber.e("Sound is not in map.");
            } else {
                play();
            }
        }

        private void play() {
            // Uses the sound's volume of 1.0 on both sides, priority 0, its loop count and the
            // configured rate of 1.0. SoundPool returns 0 when the play fails, and that 0 is
            // recorded too.
            int streamId = soundPool.play(soundMap.get(sound.getResId()),
                    sound.getVolume(), sound.getVolume(),
                    sound.getPriority(), sound.getLooping(), soundConfig.getSfxDefaultRateSpeed());

            //keep track of the stream being used for future stops
            playingOnStreamMap.put(sound.getResId(), streamId);
        }
    }

    /**
     * Listener for user sound setting changes.
     */
    private final NickSoundConfig.OnUserSoundConfigSettingChange
            onUserSoundConfigSettingChange = new NickSoundConfig.OnUserSoundConfigSettingChange() {

    };

    /**
     * Notified of start and completion of the voice over mediaplayer
     */
    public interface OnVoiceOverPlayerListener {
        /**
         * Duration of the voice over in milliseconds, sent when it begins playing.
         */
        void onStart(int duration);

        void onComplete();
    }
}
