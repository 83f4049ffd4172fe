// Stand-in for the FreeWheel ad SDK (tv.freewheel.*), which is not served: only the members the project calls.
package tv.freewheel.ad;

import java.util.ArrayList;

import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.ISlot;

/**
 * A temporal slot as the stand-in ad server answers it: the slot asked for, holding no ads. Playing it
 * sends slot-started and then slot-ended; stopping a started slot ends it.
 */
class Slot implements ISlot {
    private final AdContext context;
    private final String customId;
    private final int timePositionClass;
    private final double timePosition;
    private final ArrayList<IAdInstance> adInstances = new ArrayList<>();
    private boolean started;
    private boolean ended;

    Slot(AdContext context, String customId, int timePositionClass, double timePosition) {
        this.context = context;
        this.customId = customId;
        this.timePositionClass = timePositionClass;
        this.timePosition = timePosition;
    }

    @Override public String getCustomId() { return customId; }
    @Override public int getTimePositionClass() { return timePositionClass; }
    @Override public double getTimePosition() { return timePosition; }
    @Override public double getTotalDuration() { return 0; }
    @Override public double getPlayheadTime() { return 0; }
    @Override public ArrayList<IAdInstance> getAdInstances() { return adInstances; }

    @Override
    public synchronized void play() {
        if (started) return;
        started = true;
        context.post(context.getConstants().EVENT_SLOT_STARTED(), customId);
        end();
    }

    @Override public void pause() {}
    @Override public void resume() {}

    @Override
    public synchronized void stop() {
        if (started) end();
    }

    private void end() {
        if (ended) return;
        ended = true;
        context.post(context.getConstants().EVENT_SLOT_ENDED(), customId);
    }
}
