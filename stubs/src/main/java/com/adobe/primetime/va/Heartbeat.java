// Stand-in for the Adobe Primetime video heartbeat library (com.adobe.primetime.*), which is not served: a plain reporting stand-in, called members only.
package com.adobe.primetime.va;

import com.adobe.primetime.core.plugin.IPlugin;

import java.util.ArrayList;
import java.util.List;

public class Heartbeat {
    private final HeartbeatDelegate delegate;
    private final List<IPlugin> plugins;
    private HeartbeatConfig config;

    public Heartbeat(HeartbeatDelegate delegate, List<IPlugin> plugins) {
        this.delegate = delegate;
        this.plugins = new ArrayList<>(plugins);
    }

    public void configure(HeartbeatConfig config) {
        this.config = config;
    }
}
