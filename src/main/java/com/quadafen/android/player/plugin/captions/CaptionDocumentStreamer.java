/*
 * Keeps a caption renderer in step with the player's playhead. A SchedulerUpdater ticks every 500
 * ms and calls update(). update() posts doUpdate onto the owned scheduler unless an earlier post
 * is still pending. doUpdate reads the playhead as a millisecond offset into the current content
 * item, and it gives the renderer a new caption only when the caption for that offset differs from
 * the one at lastPosition. Ticking runs only between setCaptionUpdaterActive(true) and
 * setCaptionUpdaterActive(false). A failure during an update clears the renderer and is reported
 * as a nonfatal error.
 */
package com.quadafen.android.player.plugin.captions;

import com.quadafen.android.player.api.VMNVideoPlayer;
import com.quadafen.android.player.plugin.captions.model.CaptionDocument;
import com.quadafen.concurrent.Scheduler;
import com.quadafen.concurrent.SchedulerUpdater;
import com.quadafen.functional.Optional;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.ReflectiveCloser;
import com.quadafen.mgmt.SafeCloseable;
import com.quadafen.mgmt.Updatable;
import com.quadafen.util.ErrorHandler;
import com.quadafen.util.PlayerException;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public class CaptionDocumentStreamer implements SafeCloseable, Updatable {
    @Owned
    private final SafeCloseable disposer = new ReflectiveCloser(this);
    private final VMNVideoPlayer vmnVideoPlayer;
    private final CaptionsPluginBinding pluginBinding;
    private final ErrorHandler errorHandler;
    @Owned
    private final CaptionDocument captionDocument;
    @Owned
    private final Scheduler scheduler;
    @Owned
    private final SchedulerUpdater schedulerUpdater;
    /**
     * Millisecond offset last handled by doUpdate. A value of 0 also serves as the reset state,
     * which forces the next nonzero offset to be rendered.
     */
    private long lastPosition;
    /**
     * True while a triggerUpdateCaption post is queued, so ticks that arrive before it runs add no
     * further posts.
     */
    private final AtomicBoolean updateCaption = new AtomicBoolean(false);

    public CaptionDocumentStreamer(VMNVideoPlayer vmnVideoPlayer,
                                   CaptionsPluginBinding pluginBinding,
                                   ErrorHandler errorHandler,
                                   @Owned CaptionDocument captionDocument,
                                   @Owned Scheduler scheduler) {
        this.vmnVideoPlayer = vmnVideoPlayer;
        this.pluginBinding = pluginBinding;
        this.errorHandler = errorHandler;
        this.captionDocument = captionDocument;
        this.scheduler = scheduler;
        // Nothing here starts the updater; setCaptionUpdaterActive(true) does.
        this.schedulerUpdater = new SchedulerUpdater(scheduler, 500L, TimeUnit.MILLISECONDS);
        this.schedulerUpdater.registerDelegate(this);
    }

    /**
     * The flag is cleared before doUpdate, so a tick that lands while doUpdate runs can queue the
     * next run instead of being dropped.
     */
    private final Runnable triggerUpdateCaption = () -> {
        updateCaption.set(false);
        doUpdate();
    };

    @Override
    public void update() {
        // Example: three ticks arrive before the scheduler runs the post. Only the first
        // compareAndSet succeeds, so doUpdate runs once.
        if (updateCaption.compareAndSet(false, true)) {
            scheduler.post(triggerUpdateCaption);
        }
    }

    private void doUpdate() {

        try {
            // Without a current content item the position is reported as 0.
            long currentPosition = vmnVideoPlayer
                    .getCurrentContentItem()
                    .transform(item -> vmnVideoPlayer
                            .getPosition().asIndexed(item)
                            .getOffset(TimeUnit.MILLISECONDS))
                    .orElse(0L);

            Optional<ClipCaptionRenderer> optView = pluginBinding.getRenderer();
            // Without a renderer nothing changes, not even lastPosition, so the same offset is
            // tried again on the next tick.
            if (currentPosition != lastPosition && optView.isPresent()) {
                // A position of 0 clears the view and resets lastPosition, so the next nonzero
                // position is rendered.

                if (currentPosition == 0) {
                    optView.get().setCaption(Optional.empty());
                    lastPosition = 0;
                } else {
                    // The renderer is called only when the caption actually changes. lastPosition
                    // still moves forward either way. While lastPosition is 0, the caption is
                    // always rendered.
                    if (lastPosition == 0 || !areCaptionsEqual(currentPosition, lastPosition)) {
                        optView.get().setCaption(
                                captionDocument.getCaptionForPosition(currentPosition));
                    }
                    // Example: a caption spans 1000 to 3000 ms. Ticks at 1200 and 1700 find equal
                    // captions, so only the first calls setCaption, yet lastPosition ends at 1700.
                    lastPosition = currentPosition;
                }
            }
        } catch (RuntimeException e) {
            // lastPosition is left as it was, so the next tick retries the same comparison.
            pluginBinding.getRenderer().with(r -> r.setCaption(Optional.empty()));
            errorHandler.fail(PlayerException
                    .make(CaptionsPlugin.CAPTION_VIEW_ERROR, e)
                    .setLevel(PlayerException.Level.NONFATAL)
                    .addMessage("Caption update failed"));
        }
    }

    public void setCaptionUpdaterActive(boolean active) {
        if (active) {
            schedulerUpdater.start();
        } else {
            schedulerUpdater.stop();
        }
    }

    private boolean areCaptionsEqual(long currentPosition, long lastPosition) {
        // Each call does two document lookups, and the result rests on the equals of the values
        // getCaptionForPosition returns.
        return captionDocument
                .getCaptionForPosition(currentPosition)
                .equals(captionDocument.getCaptionForPosition(lastPosition));
    }

    @Override
    public void close() {
        // Resetting lastPosition means any later doUpdate renders the first nonzero offset it
        // sees.
        disposer.close();
        scheduler.close();
        lastPosition = 0;
    }
}
