// Stand-in for the FreeWheel ad SDK (tv.freewheel.*), which is not served: only the members the project calls.
package tv.freewheel.ad;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;

import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.ISlot;

/**
 * A temporal slot as the stand-in ad server answers it: the slot asked for, empty or holding one ad.
 * Playing it sends slot-started; its ad (if any) then sends its impression, plays for its duration
 * (pausing holds the playhead) and sends its end; then slot-ended. Stopping a started slot ends it. A slot that
 * has ended plays again as on its first play (seeking back into an act plays the act's slot again).
 */
class Slot implements ISlot {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final long LOAD_MS = 250;
    private final AdContext context;
    private final String customId;
    private final int timePositionClass;
    private final double timePosition;
    private final ArrayList<IAdInstance> adInstances = new ArrayList<>();
    private boolean started;
    private boolean ended;
    private boolean paused;
    private long playedMs;
    private long resumedAt;
    private int plays;

    Slot(AdContext context, String customId, int timePositionClass, double timePosition, double adSeconds) {
        this.context = context;
        this.customId = customId;
        this.timePositionClass = timePositionClass;
        this.timePosition = timePosition;
        if (adSeconds > 0) {
            AdInstance ad = new AdInstance();
            ad.adId = 1;
            ad.duration = adSeconds;
            adInstances.add(ad);
        }
    }

    @Override public String getCustomId() { return customId; }
    @Override public int getTimePositionClass() { return timePositionClass; }
    @Override public double getTimePosition() { return timePosition; }
    @Override public double getTotalDuration() { return adInstances.isEmpty() ? 0 : adInstances.get(0).getDuration(); }

    @Override public synchronized double getPlayheadTime() {
        return Math.min(getTotalDuration(), (playedMs + (started && !paused && !ended ? SystemClock.uptimeMillis() - resumedAt : 0)) / 1000.0);
    }

    @Override public ArrayList<IAdInstance> getAdInstances() { return adInstances; }

    @Override
    public synchronized void play() {
        if (started && !ended) return;
        started = true;
        ended = false;
        paused = false;
        playedMs = 0;
        int play = ++plays;
        resumedAt = SystemClock.uptimeMillis();
        context.post(context.getConstants().EVENT_SLOT_STARTED(), customId, 0);
        // A moment after it starts, as the ad service's slots do, an empty slot ends and an ad, loaded, makes its
        // impression (its playhead starts there).
        MAIN.postDelayed(() -> {
            synchronized (this) {
                if (play != plays) {
                    return;
                } else if (adInstances.isEmpty()) {
                    end();
                } else if (!ended) {
                    resumedAt = SystemClock.uptimeMillis();
                    context.post(context.getConstants().EVENT_AD_IMPRESSION(), customId, 1);
                    scheduleEnd();
                }
            }
        }, LOAD_MS);
    }

    @Override public synchronized void pause() {
        if (started && !paused && !ended) {
            playedMs += SystemClock.uptimeMillis() - resumedAt;
            paused = true;
            context.post(context.getConstants().EVENT_AD_PAUSE(), customId, 1);
        }
    }

    @Override public synchronized void resume() {
        if (paused && !ended) {
            paused = false;
            resumedAt = SystemClock.uptimeMillis();
            context.post(context.getConstants().EVENT_AD_RESUME(), customId, 1);
            scheduleEnd();
        }
    }

    @Override
    public synchronized void stop() {
        if (started) end();
    }

    /** Checks again when the ad should have run out, since pauses move its end. */
    private void scheduleEnd() {
        long left = (long) (getTotalDuration() * 1000) - (long) (getPlayheadTime() * 1000);
        MAIN.postDelayed(() -> {
            synchronized (this) {
                if (!paused && !ended && getPlayheadTime() >= getTotalDuration()) {
                    context.post(context.getConstants().EVENT_AD_IMPRESSION_END(), customId, 1);
                    end();
                } else if (!paused && !ended) {
                    scheduleEnd();
                }
            }
        }, Math.max(left, 1));
    }

    private void end() {
        if (ended) return;
        ended = true;
        context.post(context.getConstants().EVENT_SLOT_ENDED(), customId, 0);
    }
}
