/*
 * Resolves content sessions into prepared content in the background and reports progress to
 * delegates. prepare returns an item at once. Meanwhile a task on the executor fetches the content
 * item, picks the starting clip, records weak rendition-to-clip and clip-to-item mappings, and
 * asks the buffer controller to prepare that clip's rendition. When the buffer controller reports
 * a rendition ready, those mappings turn it back into its clip and item for clipPreloaded.
 */
package com.quadafen.android.player;

import com.quadafen.android.player.api.PreparedContentItem;
import com.quadafen.android.player.api.PreparedRendition;
import com.quadafen.android.player.content.VMNCatalog;
import com.quadafen.android.player.instrumentation.InstrumentationSession;
import com.quadafen.android.player.model.PlayheadPosition;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.android.player.model.VMNContentSession;
import com.quadafen.android.player.model.VMNRendition;
import com.quadafen.android.player.rendition.BufferController;
import com.quadafen.concurrent.SignallingExecutor;
import com.quadafen.concurrent.SignallingFuture;
import com.quadafen.functional.Optional;
import com.quadafen.mgmt.DelegateManager;
import com.quadafen.mgmt.Delegator;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.RegisteringRepeater;
import com.quadafen.util.Utils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.TimeUnit;

public class ContentPreloadController<T extends PreparedRendition> implements Delegator<ContentPreloadController.Delegate> {
    /**
     * Every callback is empty, so a delegate can override only the ones it needs.
     */
    public static class DelegateBase implements Delegate {
        @Override
        public void contentPrepared(PreparedContentItem<?> preparedItem) {}

        @Override
        public void contentPreloaded(VMNContentItem item) {}

        @Override
        public void clipPreloaded(VMNContentItem item, VMNClip clip) {}
    }

    public interface Delegate {
        void contentPrepared(PreparedContentItem<?> preparedItem);

        @Deprecated void contentPreloaded(VMNContentItem item);

        void clipPreloaded(VMNContentItem item, VMNClip preparedClip);
    }

    @Owned private final RegisteringRepeater<Delegate> repeater = new RegisteringRepeater<>(Delegate.class);
    /**
     * Calls made on delegator are how callbacks reach the delegates registered through
     * registerDelegate.
     */
    final Delegate delegator = repeater.get();
    /**
     * Holds the registration with the buffer controller, so close() can drop it.
     */
    @Owned private final DelegateManager delegateManager = new DelegateManager();
    /**
     * Entries disappear once their keys are no longer reachable elsewhere. Values are held weakly
     * too, since a clip holds its rendition and an item holds its clips.
     */
    final Map<VMNRendition, WeakReference<VMNClip>> preparedClips = new WeakHashMap<>(5);
    /**
     * Read in renditionPrepared to find the item that owns a clip.
     */
    final Map<VMNClip, WeakReference<VMNContentItem>> preparedItems = new WeakHashMap<>(5);
    final SignallingExecutor executor;
    final BufferController<T> bufferController;
    final VMNCatalog catalog;

    public ContentPreloadController(VMNCatalog catalog, SignallingExecutor executor,
                                    BufferController<T> bufferController) {
        this.executor = Utils.requireArgument("executor", executor);
        this.catalog = Utils.requireArgument("catalog", catalog);
        this.bufferController = Utils.requireArgument("bufferController", bufferController);
        // Registered for the whole life of this controller, until close().
        delegateManager.register(bufferController, new BufferController.Delegate() {
            @Override
            public void renditionPrepared(VMNRendition rendition, long position, TimeUnit timeUnit) {
                // Either lookup gives null when no mapping exists or its referent has been
                // collected. clipPreloaded is still called, with those nulls.
                VMNClip preparedClip = Optional.from(preparedClips, rendition).transform(WeakReference::get).orElse(null);
                VMNContentItem preparedItem = Optional.from(preparedItems, preparedClip).transform(WeakReference::get).orElse(null);
                delegator.clipPreloaded(preparedItem, preparedClip);
            }
        });
    }

    public PreparedContentItem<T> prepare(final VMNContentSession session,
                                          final SignallingFuture<InstrumentationSession> instrumentationSessionFuture) {
        PreparedContentItem<T> preparedContentItem = new PreparedContentItem<T>() {
            // The field initializer submits the task, so background work starts as soon as the
            // item is constructed.
            final SignallingFuture<PreparedContentItem.Data<T>> future = executor.submit(() -> {
                // Blocks this background task until prepareSession sets the instrumentation
                // session.
                InstrumentationSession instrumentationSession = instrumentationSessionFuture.get();
                VMNContentItem item = catalog.getContentItem(session, instrumentationSession);
                PlayheadPosition position = session.getPosition();
                VMNClip clip;
                // A live item always starts at clip 0. Otherwise the clip containing the session
                // position is used; for example, a position partway into the second clip selects
                // the second clip.
                if (item.isLive()) {
                    clip = item.getClip(0);
                } else {
                    clip = item.getClipContaining(position);
                }
                for (VMNClip c : item.getClips()) {
                    // Removing before putting replaces the stored key itself. A plain put would
                    // keep an older equal key and change only the value.
                    preparedClips.remove(c.getRendition());
                    preparedClips.put(c.getRendition(), new WeakReference<>(c));
                    preparedItems.put(c, new WeakReference<>(item));
                }
                // Fires once the item and clips are known, before the rendition is prepared for
                // buffering.
                delegator.contentPreloaded(item);
                final T preparedRendition =
                    bufferController.prepare(instrumentationSession, clip.getRendition(),
                        position.asIndexed(item).getOffset(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS
                    );
                return new PreparedContentItem.Data<T>() {
                    @Override
                    public String toString() {
                        return "Data{item=" + item +
                                ", clip=" + clip +
                                ", preparedRendition=" + preparedRendition +
                                '}';
                    }

                    @Override
                    public VMNContentItem getContentItem() {
                        return item;
                    }

                    @Override
                    public VMNClip getPreparedClip() {
                        return clip;
                    }

                    @Override
                    public T getPreparedRendition() {
                        return preparedRendition;
                    }
                };
            });

            @Override
            public String toString() {
                return "PreparedContentItem{session=" + session +
                        ", position=" + session.getPosition() +
                        '}';
            }

            @Override
            public VMNContentSession getSession() {
                return session;
            }

            @Override
            public SignallingFuture<PreparedContentItem.Data<T>> getData() {
                return future;
            }

            @Override
            public void close() {}
        };
        // Fires on the caller's thread before returning, so delegates may receive an item whose
        // data is still pending.
        repeater.get().contentPrepared(preparedContentItem);
        return preparedContentItem;
    }

    @Override
    public void registerDelegate(Delegate d) {
        repeater.registerDelegate(d);
    }

    @Override
    public void unregisterDelegate(Delegate d) {
        repeater.unregisterDelegate(d);
    }

    @Override
    public void close() {
        // The buffer controller delegate is dropped before the repeater is closed.
        delegateManager.close();
        repeater.close();
    }
}
