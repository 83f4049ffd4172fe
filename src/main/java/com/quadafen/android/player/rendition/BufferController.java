package com.quadafen.android.player.rendition;

import com.quadafen.android.player.api.PreparedRendition;
import com.quadafen.android.player.instrumentation.InstrumentationSession;
import com.quadafen.android.player.model.VMNRendition;
import com.quadafen.mgmt.Delegator;

import java.util.concurrent.TimeUnit;

/**
 * Prepares renditions for playback and tells its delegates of every rendition it prepares.
 */
public interface BufferController<T extends PreparedRendition> extends Delegator<BufferController.Delegate> {
    T prepare(VMNRendition rendition, long position, TimeUnit posUnit);

    /** As {@link #prepare(VMNRendition, long, TimeUnit)}, reporting milestones to the session (may be null). */
    T prepare(InstrumentationSession sessionOrNull, VMNRendition rendition, long position, TimeUnit posUnit);

    interface Delegate {
        void renditionPrepared(VMNRendition rendition, long position, TimeUnit timeUnit);
    }
}
