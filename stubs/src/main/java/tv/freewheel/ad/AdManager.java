// Stand-in for the FreeWheel ad SDK (tv.freewheel.*), which is not served: only the members the project calls.
package tv.freewheel.ad;

import android.content.Context;

import tv.freewheel.ad.interfaces.IAdManager;

public class AdManager implements IAdManager {
    private static AdManager instance;
    public int adManagerVersion = 0x06110000;
    String server;

    public static synchronized AdManager getInstance(Context context) {
        if (instance == null) instance = new AdManager();
        return instance;
    }

    @Override
    public void setServer(String url) {
        server = url;
    }
}
