// Stand-in for the FreeWheel ad SDK (tv.freewheel.*), which is not served: only the members the project calls.
package tv.freewheel.ad.interfaces;

import java.util.ArrayList;

public interface IAdContext {
    IConstants getConstants();
    void addKeyValue(String key, String value);
    void setVideoAsset(String id, double duration, String location, int autoPlayType, int videoPlayRandom,
                       int networkId, int idType, int fallbackId, int durationType);
    void addTemporalSlot(String customId, String adUnit, double timePosition, String slotProfile, int cuepointSequence,
                         double maxDuration, String acceptPrimaryContentType, String acceptContentType, double minDuration);
    ArrayList<ISlot> getSlotsByTimePositionClass(int timePositionClass);
}
