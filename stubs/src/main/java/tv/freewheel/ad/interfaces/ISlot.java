// Stand-in for the FreeWheel ad SDK (tv.freewheel.*), which is not served: only the members the project calls.
package tv.freewheel.ad.interfaces;

import java.util.ArrayList;

public interface ISlot {
    String getCustomId();
    int getTimePositionClass();
    double getTimePosition();
    double getTotalDuration();
    double getPlayheadTime();
    ArrayList<IAdInstance> getAdInstances();
    void play();
    void pause();
    void resume();
    void stop();
}
