/*
 * Connects the beacon aggregator to the player context. The constructor builds a relay on the
 * context's HTTP service for the given topic. It then builds an aggregator from the context's
 * background executor, clock, resources and connection-type supplier, and registers that
 * aggregator as an instrumentation session factory. bindPlugin also registers the plugin with the
 * context, and close unregisters the factory. Each player gets a binding that exposes an empty
 * interface and does nothing on close.
 */
package com.quadafen.android.player.megabeacon;

import com.quadafen.android.player.AndroidPlayerContext;
import com.quadafen.android.player.PlayerPluginManager;
import com.quadafen.android.player.VMNPlayerPlugin;
import com.quadafen.android.player.VMNPlayerPluginBase;
import com.quadafen.android.player.VMNVideoPlayerImpl;
import com.quadafen.android.player.api.VMNPlayerDelegate;
import com.quadafen.android.player.instrumentation.InstrumentationService;

public class MegaBeaconPlugin extends VMNPlayerPluginBase<MegaBeaconInterface> {
    private final MegaBeaconInstrumentationAggregator megaBeaconAggregator;
    private final InstrumentationService instrumentationService;

    /**
     * Calling the constructor alone registers the session factory but not the plugin itself; this
     * method does both.
     */
    public static MegaBeaconPlugin bindPlugin(AndroidPlayerContext playerContext, String topic) {
        MegaBeaconPlugin result = new MegaBeaconPlugin(playerContext, topic);
        playerContext.registerPlugin(result);
        return result;
    }

    MegaBeaconPlugin(AndroidPlayerContext playerContext, String topic) {
        super(playerContext.getAppContext());
        instrumentationService = playerContext.getInstrumentationService();
        MegaBeaconMessenger messenger =
                new SimpleMegaBeaconRelay(playerContext.getHttpService(), topic);
        megaBeaconAggregator = new MegaBeaconInstrumentationAggregator(
            playerContext.getBackgroundExecutor(),
            messenger,
            playerContext.timeSupplier(),
            playerContext.getPlayerResources(),
            playerContext.getConnectionTypeSupplier());
        // From here until close, every new instrumentation session also gets a beacon Session.
        instrumentationService.registerSessionFactory(megaBeaconAggregator);
    }

    @Override
    public VMNPlayerPlugin.PlayerPluginBinding<MegaBeaconInterface> playerCreated(VMNVideoPlayerImpl player, VMNPlayerDelegate delegateRepeater, PlayerPluginManager playerPluginManager) {
        // A new binding per player; it holds no reference to the player or its delegate.
        return new MegaBeaconPluginBinding();
    }

    private static class MegaBeaconPluginBinding extends PlayerPluginBindingBase<MegaBeaconInterface> {
        private final MegaBeaconInterface iface =
                new MegaBeaconInterface() {};

        @Override
        public void close() {
        }
    }

    @Override
    public void close() {
        // Stops the instrumentation service from asking this aggregator for new sessions.
        instrumentationService.unregisterSessionFactory(megaBeaconAggregator);
    }
}
