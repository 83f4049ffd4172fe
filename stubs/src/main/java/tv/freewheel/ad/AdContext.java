// Stand-in for the FreeWheel ad SDK (tv.freewheel.*), which is not served: only the members the project calls.
package tv.freewheel.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tv.freewheel.ad.interfaces.IAdContext;
import tv.freewheel.ad.interfaces.IConstants;
import tv.freewheel.ad.interfaces.IEventListener;
import tv.freewheel.ad.interfaces.ISlot;

/**
 * One ad request. There is no ad server behind it: submitRequest answers at once with success and
 * with exactly the temporal slots the request asked for, each empty, except on the test network,
 * where each preroll and midroll slot holds one short test ad. Slot events are sent on the main
 * thread, as the SDK does.
 */
public class AdContext implements IAdContext {
    private static final IConstants CONSTANTS = new Constants();
    /** The network whose requests are answered with test ads, and the length of each test ad. */
    static final int TEST_NETWORK_ID = 82124;
    static final double TEST_AD_SECONDS = 5;

    public HashMap<String, Object> loadedExtensions;

    private final int networkId;
    private final String serverUrl;
    private final Map<String, List<IEventListener>> listeners = new HashMap<>();
    private final List<Slot> requestedSlots = new ArrayList<>();
    private final List<Slot> slots = new ArrayList<>();
    private final Map<String, String> keyValues = new HashMap<>();
    private final Map<String, Object> parameters = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Activity activity;
    private FrameLayout displayBase;
    private int videoState;

    public AdContext(int networkId, String serverUrl, int adManagerVersion, int unused) {
        this.networkId = networkId;
        this.serverUrl = serverUrl;
    }

    @Override public IConstants getConstants() { return CONSTANTS; }

    /**
     * This stub drops the profile, as setSiteSection drops the site section, where the real SDK
     * sends both with the ad request.
     */
    public void setProfile(String profile, String defaultTemporalSlotProfile, String defaultVideoPlayerSlotProfile,
                           String defaultSiteSectionSlotProfile) {}

    public void setSiteSection(String id, int pageViewRandom, int networkId, int idType, int fallbackId) {}

    @Override public synchronized void addKeyValue(String key, String value) { keyValues.put(key, value); }

    public synchronized void setParameter(String name, Object value, int level) { parameters.put(name, value); }

    /**
     * The asset is dropped here, while the real SDK sends it with the ad request.
     */
    @Override
    public void setVideoAsset(String id, double duration, String location, int autoPlayType, int videoPlayRandom,
                              int networkId, int idType, int fallbackId, int durationType) {}

    @Override
    public synchronized void addTemporalSlot(String customId, String adUnit, double timePosition, String slotProfile,
                                             int cuepointSequence, double maxDuration, String acceptPrimaryContentType,
                                             String acceptContentType, double minDuration) {
        int positionClass = "PREROLL".equals(adUnit) ? CONSTANTS.TIME_POSITION_CLASS_PREROLL()
            : "MIDROLL".equals(adUnit) ? CONSTANTS.TIME_POSITION_CLASS_MIDROLL() : CONSTANTS.TIME_POSITION_CLASS_OVERLAY();
        requestedSlots.add(new Slot(this, customId, positionClass, timePosition,
                networkId == TEST_NETWORK_ID && positionClass != CONSTANTS.TIME_POSITION_CLASS_OVERLAY()
                        ? TEST_AD_SECONDS : 0));
    }

    @Override
    public synchronized ArrayList<ISlot> getSlotsByTimePositionClass(int timePositionClass) {
        ArrayList<ISlot> out = new ArrayList<>();
        for (Slot s : slots) if (s.getTimePositionClass() == timePositionClass) out.add(s);
        return out;
    }

    public synchronized ISlot getSlotByCustomId(String customId) {
        for (Slot s : slots) if (s.getCustomId().equals(customId)) return s;
        return null;
    }

    public synchronized void addEventListener(String name, IEventListener listener) {
        List<IEventListener> list = listeners.get(name);
        if (list == null) listeners.put(name, list = new ArrayList<>());
        list.add(listener);
    }

    public synchronized void removeEventListener(String name, IEventListener listener) {
        List<IEventListener> list = listeners.get(name);
        if (list != null) list.remove(listener);
    }

    public void setActivity(Activity activity) { this.activity = activity; }

    public void registerVideoDisplayBase(FrameLayout base) { displayBase = base; }

    public void setVideoState(int state) { videoState = state; }

    /**
     * Unlike the FreeWheel SDK, which sends the request to its ad server and reports back later,
     * this stub ignores the timeout and server URL and fires request-complete on the calling
     * thread before returning.
     */
    public void submitRequest(double timeoutSeconds) {
        synchronized (this) {
            slots.clear();
            slots.addAll(requestedSlots);
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put(CONSTANTS.INFO_KEY_SUCCESS(), "true");
        dispatch(CONSTANTS.EVENT_REQUEST_COMPLETE(), data);
    }

    public synchronized void dispose() {
        listeners.clear();
        slots.clear();
        requestedSlots.clear();
        activity = null;
        displayBase = null;
    }

    void post(String name, String customId, int adId) {
        HashMap<String, Object> data = new HashMap<>();
        data.put(CONSTANTS.INFO_KEY_CUSTOM_ID(), customId);
        data.put(CONSTANTS.INFO_KEY_AD_ID(), adId);
        mainHandler.post(() -> dispatch(name, data));
    }

    private void dispatch(String name, HashMap<String, Object> data) {
        List<IEventListener> list;
        synchronized (this) {
            list = listeners.containsKey(name) ? new ArrayList<>(listeners.get(name)) : new ArrayList<IEventListener>();
        }
        for (IEventListener l : list) l.run(() -> data);
    }
}
