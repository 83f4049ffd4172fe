/*
 * Exposes a static API that forwards each call unchanged to the object returned by
 * Facade.getInstance(), so callers reach one shared facade without holding a reference to it.
 */
package com.quadafen.android.bento;

import android.content.Context;

import com.quadafen.android.bento.event.EventReceiver;
import com.quadafen.android.bento.facade.Facade;
import com.quadafen.android.bento.facade.IExceptionCallback;
import com.quadafen.android.bento.report.CoreReport;
import com.quadafen.android.player.api.VMNPlayerContext;

public class Bento {

    /**
     * Passes the context straight through; Bento keeps no state of its own, so every setting lives
     * in the facade.
     */
    public static void init(Context context) {
        Facade.getInstance().init(context);
    }

    public static void setExceptionHandler(IExceptionCallback handler) {
        Facade.getInstance().setExceptionHandler(handler);
    }

    public static void report(CoreReport contextData) {
        Facade.getInstance().report(contextData);
    }

    public static void setPlayerContext(VMNPlayerContext playerContext) {
        Facade.getInstance().setPlayerContext(playerContext);
    }

    public static void addObserver(EventReceiver receiver) {
        Facade.getInstance().addObserver(receiver);
    }
}
