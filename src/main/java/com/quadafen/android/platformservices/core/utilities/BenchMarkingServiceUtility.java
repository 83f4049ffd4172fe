package com.quadafen.android.platformservices.core.utilities;

import android.content.Context;

import com.quadafen.android.platformservices.core.callbacks.PlatformCallback;
import com.quadafen.android.platformservices.core.model.PlatformServiceUtility;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Allows clients to install various benchmarks for determining if services have been initialized. These can be
 * used to acknowledge progress and fatalities downstream
 */
public class BenchMarkingServiceUtility implements PlatformServiceUtility{
    Context context;
    ConcurrentHashMap<String,PlatformCallback<String>> benchMarkMap;
    boolean accountForPowerSavingMode;

    /**
     * Starts with an empty concurrent callback map and power-saving accounting switched off. The
     * context is stored as given, not converted to the application context.
     */
    public BenchMarkingServiceUtility(Context context){
        benchMarkMap = new ConcurrentHashMap<String,PlatformCallback<String>>();
        this.context = context;
        accountForPowerSavingMode = false;
    }


}
