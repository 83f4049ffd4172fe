// Stand-in for the FreeWheel ad SDK (tv.freewheel.*), which is not served: only the members the project calls.
package tv.freewheel.ad;

import java.util.ArrayList;

import tv.freewheel.ad.interfaces.IAdInstance;
import tv.freewheel.ad.interfaces.ICreativeRendition;

/** One ad of a slot: the stand-in ad server gives one to each slot of a test-network request. */
public class AdInstance implements IAdInstance {
    public Creative creative = new Creative();
    int adId;
    double duration;

    @Override public int getAdId() { return adId; }
    @Override public double getDuration() { return duration; }
    @Override public ICreativeRendition getActiveCreativeRendition() { return () -> creative.creativeId; }

    public ArrayList<String> getEventCallbackURLs(String name, String type) {
        return new ArrayList<>();
    }
}
