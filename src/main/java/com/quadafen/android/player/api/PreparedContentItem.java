package com.quadafen.android.player.api;

import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.android.player.model.VMNContentSession;
import com.quadafen.concurrent.SignallingFuture;
import com.quadafen.mgmt.SafeCloseable;

/**
 * A content session whose item, starting clip and rendition are being prepared in the background.
 */
public interface PreparedContentItem<T extends PreparedRendition> extends SafeCloseable {
    VMNContentSession getSession();

    /** Completes once the item is loaded and the rendition of its starting clip is prepared. */
    SignallingFuture<Data<T>> getData();

    interface Data<T extends PreparedRendition> {
        VMNContentItem getContentItem();

        /** The clip that playback starts with. */
        VMNClip getPreparedClip();

        T getPreparedRendition();
    }
}
