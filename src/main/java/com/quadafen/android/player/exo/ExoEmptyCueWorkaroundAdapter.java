package com.quadafen.android.player.exo;

import com.google.android.exoplayer.text.Cue;
import com.quadafen.concurrent.BasicSignal;

import java.util.List;

/**
 * Ignores empty cue lists that arrive within a short time threshold of the last signalled cues.
 */
public class ExoEmptyCueWorkaroundAdapter {
    private final BasicSignal<List<Cue>> subtitleCueSignal = new BasicSignal<>();
    private final long emptyCueIgnoreThreshold;
    private long lastPosition;

    /**
     * @param emptyCueIgnoreThreshold How far forward in the captions (in ms) to ignore empty cue
     *                                lists.
     */
    public ExoEmptyCueWorkaroundAdapter(long emptyCueIgnoreThreshold) {
        this.emptyCueIgnoreThreshold = emptyCueIgnoreThreshold;
    }

    /**
     * Signal cues from Exoplayer if the cue list is not empty or the timestamp has moved beyond the
     * ignoreThreshold ms window.
     * @param cueList The list of cues direct from exoplayer's onCues callback
     * @param currentPosition Current playhead position in ms
     */
    public void signalCuesIfValid(List<Cue> cueList, long currentPosition) {
        // Non-empty lists are always raised. An empty list is raised only once the threshold has
        // passed since the last raised list. With a threshold of 500 and the last raise at 10000,
        // an empty list at 10300 is dropped and one at 10500 is raised.
        if (!isPositionWithinIgnoreThreshold(currentPosition) || !isCueListEmpty(cueList)) {
            subtitleCueSignal.raise(cueList);
            // Only raised lists move the window forward, so dropped empty lists never extend it.
            lastPosition = currentPosition;
        }
    }

    /**
     * @param currentPosition Current position (in ms) within current captions.
     * @return If the current playhead position is within the ignore cue empty list threshold
     */
    private boolean isPositionWithinIgnoreThreshold(long currentPosition) {
        // lastPosition starts at 0, so empty lists in the first threshold milliseconds are
        // dropped. Positions before the last raised position are outside the window.
        return currentPosition >= lastPosition
                && currentPosition < (lastPosition + emptyCueIgnoreThreshold);
    }

    /**
     * @param cueList The list of Cue objects from Exoplayer's onCue callback
     * @return Whether the cue list should be ignored or not.
     */
    private static boolean isCueListEmpty(List<Cue> cueList) {
        final boolean emptyCueList = cueList.isEmpty();
        // Only the first cue is checked. A list whose first cue has empty text counts as empty
        // even if later cues have text.
        return emptyCueList || cueList.get(0).text.length() < 1;
    }

    public BasicSignal<List<Cue>> getSubtitleCueSignal() {
        return subtitleCueSignal;
    }
}
