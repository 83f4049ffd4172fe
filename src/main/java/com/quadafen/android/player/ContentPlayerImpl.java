/*
 * Plays a content item made of several clips on top of a core player, moving from clip to clip and
 * reporting content, clip and playhead events to registered delegates. setContent loads an item,
 * maps each clip's rendition back to its clip and hands the first prepared rendition to the core
 * player. setPosition and maybeAdvance switch clips through changeToSegment. coreDelegate receives
 * the core player's rendition callbacks, turns rendition-relative times into clip-indexed
 * positions and drives live-stream expiry and preloading. maybePreloadContent prepares the next
 * clip on a background thread and posts the result back to the control thread, where setContent,
 * setPosition and maybeAdvance check they are running.
 */
package com.quadafen.android.player;

import com.quadafen.android.concurrent.LooperExecutor;
import com.quadafen.android.player.api.PreparedContentItem;
import com.quadafen.android.player.api.PreparedContentItem.Data;
import com.quadafen.android.player.api.PreparedRendition;
import com.quadafen.android.player.api.VMNVideoPlayer;
import com.quadafen.android.player.model.PlayheadChangeType;
import com.quadafen.android.player.model.PlayheadInterval;
import com.quadafen.android.player.model.PlayheadPosition;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.android.player.model.VMNRendition;
import com.quadafen.android.player.rendition.BufferController;
import com.quadafen.concurrent.Scheduler;
import com.quadafen.concurrent.SignallingExecutor;
import com.quadafen.concurrent.SignallingExecutors;
import com.quadafen.functional.Optional;
import com.quadafen.log.PLog;
import com.quadafen.mgmt.DelegateManager;
import com.quadafen.mgmt.Owned;
import com.quadafen.mgmt.RegisteringRepeater;
import com.quadafen.util.ErrorHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import static com.quadafen.android.player.api.VMNVideoPlayer.PLAYER_ACTION_ERROR;
import static com.quadafen.android.player.model.PlayheadChangeType.Seeked;
import static com.quadafen.android.player.model.PlayheadInterval.interval;
import static com.quadafen.android.player.model.PlayheadPosition.indexedPosition;
import static com.quadafen.functional.Optional.empty;
import static com.quadafen.functional.Optional.from;
import static com.quadafen.functional.Optional.of;
import static com.quadafen.util.PlayerException.Level.CRITICAL;
import static com.quadafen.util.PlayerException.make;
import static com.quadafen.util.Utils.generateTagFor;
import static com.quadafen.util.Utils.requireArgument;
import static java.util.concurrent.TimeUnit.MILLISECONDS;
import static java.util.concurrent.TimeUnit.SECONDS;

/**
 * The implementation of {@link ContentPlayer} interface.
 * <p>
 * Relies on {@link CorePlayer} to provide actual playback and {@link JavaPlayerContext} for
 * utilities.
 */
public class ContentPlayerImpl implements ContentPlayer {
	final String TAG = generateTagFor(this);
	/**
	 * A single thread, so preload tasks run one at a time in submission order; close shuts it
	 * down.
	 */
	private final ExecutorService preloadExecutor = Executors.newSingleThreadExecutor();
	private final SignallingExecutor signallingExecutor = SignallingExecutors
			.signallingExecutor(preloadExecutor);

	final JavaPlayerContext playerContext;
	final CorePlayer corePlayer;
	final LooperExecutor controlThread;

	/**
	 * Index into the item's clips of the clip now given to the core player; playheadChanged and
	 * renditionStarted pair it with rendition-relative times.
	 */
	int currentClipIndex;
	/**
	 * Set by setContent, changeToSegment and playheadChanged, and reset to ZERO on unload.
	 */
	PlayheadPosition currentPosition;
	/**
	 * Set once the last clip has ended, so unloadContent does not report contentItemEnded a second
	 * time and setPosition reports a restart.
	 */
	private boolean completed;
	/**
	 * While true, playheadChanged drops Started and Stopped events caused by the switch between
	 * clip renditions.
	 */
	boolean crossingSegment;
	/**
	 * While true, renditionEnded does not schedule maybeAdvance for the rendition being torn down.
	 */
	boolean unloading;

	/**
	 * Replaced each time a rendition loads.
	 */
	Optional<PreloadController> preloadController = empty();
	/**
	 * Lets core player callbacks, which only know the rendition, find their clip; callbacks for
	 * renditions absent from the map are ignored.
	 */
	final Map<VMNRendition, VMNClip> clipsByRendition = new HashMap<>();
	private final BufferController<?> bufferController;
	private final ErrorHandler errorHandler;

	Optional<VMNContentItem> currentContentItem = empty();

	/**
	 * Limits preloading to one request per clip; cleared on every clip change and on unload.
	 */
	boolean preLoadingTriggered;
	/**
	 * Clip index that preparedRenditionForNextClip was prepared for; changeToSegment reuses that
	 * rendition only when it matches.
	 */
	int preloadedClipIndex;
	@Owned Optional<PreparedRendition> preparedRenditionForNextClip = empty();

	@Owned private final DelegateManager delegateManager = new DelegateManager();

	private final RegisteringRepeater<Delegate> repeater =
			new RegisteringRepeater<>(Delegate.class);

	/**
	 * Calls on this proxy are repeated to every delegate registered through registerDelegate.
	 */
	final Delegate delegator = repeater.get();

	final Scheduler scheduler;

	/**
	 * Instantiates a new Content player.
	 *
	 * @param corePlayer       the core player
	 * @param controlThread    the control thread
	 * @param bufferController the buffer controller
	 * @param playerContext    the player context
	 * @param errorHandler     the error handler
	 */
	public ContentPlayerImpl(final CorePlayer<?> corePlayer, final LooperExecutor controlThread,
							 final BufferController<?> bufferController,
							 final JavaPlayerContext playerContext, final ErrorHandler errorHandler) {
		PLog.i( TAG, "Initializing content player" );

		this.playerContext = playerContext;
		this.corePlayer = requireArgument( "corePlayer", corePlayer );
		this.controlThread = requireArgument( "controlThread", controlThread );
		this.bufferController = requireArgument( "bufferController", bufferController );
		this.errorHandler = requireArgument( "errorHandler", errorHandler );

		// Live-stream expiry is posted on this scheduler, but the expiry work itself runs on the
		// control thread: it unloads the content and then reports a critical expiry error.
		scheduler = playerContext.createMainThreadScheduler();
		expireLiveStream = () -> controlThread.submit( () -> {
			unloadContent();
			errorHandler.fail( make( VMNVideoPlayer.MEDIAGEN_STREAM_EXPIRED_ERROR )
					.addMessage( "live stream has expired" )
					.setLevel( CRITICAL ) );
		} );

		// coreDelegate is a field initializer, so it already exists here; the registration is
		// released by delegateManager.close() in close().
		delegateManager.register( corePlayer, coreDelegate );
	}

	@Override
	public void setContent( final Optional<PreparedContentItem<?>> optPreparedContentItem ) {
		controlThread.checkCurrent();

		// The previous item is ended and unloaded before any event of the new item is sent.
		if( currentContentItem.isPresent() ) {
			unloadContent();
		}

		// An empty argument leaves the player with no content.
		if( optPreparedContentItem.isPresent() ) {
			final PreparedContentItem<?> preparedItem = optPreparedContentItem.get();

			PLog.i( TAG, "Loading prepared content item " + preparedItem );

			final PlayheadPosition position = preparedItem.getSession().getPosition();
			final Data<?> data = preparedItem.getData().get();
			final VMNContentItem item = data.getContentItem();

			// Delegates see beforeContentItem, contentItemLoaded, contentItemStarted, clipLoaded
			// and beforeClip in this order, all before the core player gets the rendition.
			delegator.beforeContentItem( preparedItem, data );
			currentContentItem = of( item );
			// Renditions shared by several clips map to the last such clip.
			for( final VMNClip clip : item.getClips() ) {
				clipsByRendition.put( clip.getRendition(), clip );
			}
			currentClipIndex = position.asIndexed( item ).getIndex();
			currentPosition = position;

			PLog.i( TAG, "Loading content item: " + item );
			PLog.v( TAG, "Loaded content item details: " + item.toVerboseString() );

			delegator.contentItemLoaded( item, position );
			delegator.contentItemStarted( item, position );
			delegator.clipLoaded( item, data.getPreparedClip() );
			delegator.beforeClip( item, data.getPreparedClip(), position );

			// Done last so the clip map, item and index are in place for the core player's
			// callbacks about this rendition.
			corePlayer.setRendition( Optional.of(data.getPreparedRendition()) );
		}
	}

	@Override
	public Optional<VMNContentItem> getContent() {
		return currentContentItem;
	}

	@Override
	public void setPlayWhenReady( final boolean b ) {
		corePlayer.setPlayWhenReady( b );
	}

	@Override
	public boolean willPlayWhenReady() {
		return corePlayer.willPlayWhenReady();
	}

	/**
	 * Moves the playhead within the current content item, switching to another clip if the
	 * position lies in a different one.
	 */
	@Override
	public void setPosition( final PlayheadPosition position ) {
		controlThread.checkCurrent();

		// Does nothing when no item is loaded.
		currentContentItem.with( item -> {
			PLog.i( TAG, "Setting position to " + position );
			boolean restartContentItem = false;

			try {
				// make sure we have an absolute position, that is the position is in the scope
				// of the whole content item
				final PlayheadPosition.Indexed indexed =
						position.asAbsolute( item ).clampTo( item ).asIndexed( item );
				final int index = indexed.getIndex();
				final long offset = indexed.getOffset( MILLISECONDS );
				// completed is cleared here, so a later unload reports contentItemEnded again.
				if( completed ) {
					// The content item had already completed, so signal that it starts again
					delegator.contentItemStarted( currentContentItem.get(), position );
					restartContentItem = true;
					completed = false;
				}
				// Same clip: a plain seek inside the current rendition, without swapping
				// renditions.
				if( index == currentClipIndex ) {
					corePlayer.setPosition( offset, MILLISECONDS );
				} else {
					changeToSegment( item, index, offset, true );
				}
			} catch( final RuntimeException e ) {
				// On failure the flag is reset, a restart already announced is balanced with
				// contentItemEnded(false), and the error is rethrown as critical.
				crossingSegment = false;
				if( restartContentItem ) {
					delegator.contentItemEnded( currentContentItem.get(), false );
				}

				throw make( PLAYER_ACTION_ERROR, e )
						.addMessage( "Failed to set playhead position." )
						.setLevel( CRITICAL );
			}
		} );
	}

	/**
	 * Advances to the next segment if exists, otherwise ends the content item.
	 */
	final void maybeAdvance() {
		controlThread.checkCurrent();
		final VMNContentItem item = currentContentItem.get();

		// For example, with three clips, indexes 0 and 1 advance while index 2 completes the item.
		if( currentClipIndex < item.getClips().size() - 1 ) {
			PLog.d( TAG, "Advancing to next segment" );
			crossingSegment = true;
			try {
				// Offset 0 and seeking false let changeToSegment reuse a rendition preloaded for
				// this clip.
				changeToSegment( item, currentClipIndex + 1, 0, false );
			} catch( RuntimeException e ) {
				crossingSegment = false;
				// Failures are reported to the error handler rather than thrown.
				errorHandler.fail(make( PLAYER_ACTION_ERROR, e )
						.addMessage( "Failed to set playhead position" )
						.setLevel( CRITICAL ));
			}
		} else {
			completed = true;
			delegator.contentItemEnded( currentContentItem.get(), true );
		}
	}

	private void changeToSegment( final VMNContentItem item, final int newIndex,
								  final long offset, final boolean seeking )
	{
		// Captured before currentPosition is overwritten; it feeds beforeSeek and the Seeked
		// interval.
		final PlayheadPosition oldPosition = getPosition();
		// Position in the scope of the whole item: the new clip's start plus the offset inside it.
		final PlayheadPosition newPosition =
				item.getClipStartPosition( newIndex ).add( offset, MILLISECONDS );

		delegator.beforeSeek( oldPosition );

		crossingSegment = true;
		currentPosition = newPosition;
		// The old rendition is released before the index moves to the new clip.
		corePlayer.setRendition( empty() );
		currentClipIndex = newIndex;

		final VMNClip clip = item.getClip( currentClipIndex );

		delegator.clipLoaded( item, clip );
		delegator.beforeClip( item, clip, newPosition );
		if( seeking ) {
			delegator.positionChanged( item, interval( oldPosition, newPosition, Seeked ) );
		}

		// A preloaded rendition starts at offset 0, so it is used only for a natural advance into
		// the clip it was prepared for; seeks prepare a fresh rendition at the requested offset.
		if( preloadedClipIndex == currentClipIndex && !seeking ) {
			preparedRenditionForNextClip.with( prepared ->
					corePlayer.setRendition( preparedRenditionForNextClip ) );
		} else {
			final PreparedRendition prepared = bufferController
					.prepare( clip.getRendition(), offset, MILLISECONDS );

			corePlayer.setRendition( Optional.of( prepared ) );
		}

		// Preload state is reset so the new clip can trigger preloading of its own successor.
		preLoadingTriggered = false;
		preparedRenditionForNextClip = empty();
		crossingSegment = false;
		preloadedClipIndex = 0;
	}

	@Override
	public PlayheadPosition getPosition() {
		return currentPosition;
	}

	private void unloadContent() {
		if( currentContentItem.isPresent() ) {
			final VMNContentItem item = currentContentItem.get();
			// Keeps renditionEnded from scheduling an advance while the rendition is cleared.
			unloading = true;
			try {
				PLog.i( TAG, "Unloading content item: " + item );

				// Cleared while clipsByRendition is still filled, so the core player's callbacks
				// for it still map to the clip.
				corePlayer.setRendition( empty() );
				if( !completed ) {
					delegator.contentItemEnded( currentContentItem.get(), false );
				}
				currentPosition = PlayheadPosition.ZERO;
				currentContentItem = empty();
				clipsByRendition.clear();
				preparedRenditionForNextClip = empty();
				preLoadingTriggered = false;
				preloadedClipIndex = 0;
			} finally {
				// Flags are restored even when a delegate throws; contentItemUnloaded is then not
				// sent.
				unloading = false;
				completed = false;
			}

			// Sent after all state is cleared, with the item captured before clearing.
			delegator.contentItemUnloaded( item );
		}
	}

	/**
	 * Pre-loads the next clip asynchronously.
	 */
	final void maybePreloadContent() {
		if( !preLoadingTriggered ) {
			// Runs on the preload thread and reads the current item and clip index from there.
			signallingExecutor.submit( () -> {
				final int nextClipIndex = currentClipIndex + 1;
				final VMNContentItem item = currentContentItem.get();

				final VMNClip nextClip = item.getClip( nextClipIndex );
				final PreparedRendition preparedRendition =
						bufferController.prepare( nextClip.getRendition(), 0L, MILLISECONDS );

				// Buffering starts on the preload thread before the rendition is handed back.
				preparedRendition.startBuffering();
				// The result is stored on the control thread, and only while the same item and
				// clip are current.
				controlThread.submit( () -> {
					if( currentContentItem.orElse( null ) == item
							&& currentClipIndex + 1 == nextClipIndex ) {
						preloadedClipIndex = nextClipIndex;
						preparedRenditionForNextClip = of( preparedRendition );
					}
				} );
				PLog.v( TAG, "Pre-loading for next clip started" );
			} );
			// Set on the calling thread right away, so repeated calls from the preload controller
			// queue no duplicate task before the first one runs.
			preLoadingTriggered = true;
		}
	}

	@Override
	public void registerDelegate( final Delegate delegate ) {
		repeater.registerDelegate( delegate );
	}

	@Override
	public void unregisterDelegate( final Delegate delegate ) {
		repeater.unregisterDelegate( delegate );
	}

	@Override
	public void close() {
		// Drops the preloaded rendition before the content is unloaded.
		preparedRenditionForNextClip = empty();
		unloadContent();
		delegateManager.close();
		// Stops new preload tasks; tasks already submitted may still run.
		preloadExecutor.shutdown();
	}

	/**
	 * Turns the core player's rendition callbacks into clip and content events for the delegates.
	 */
	public final CorePlayer.Delegate coreDelegate = new CorePlayer.DelegateBase() {
		@Override
		public void renditionLoaded( final VMNRendition rendition ) {
			// For live clips with an expiry, expireLiveStream is posted after that many
			// milliseconds; renditionUnloaded cancels it.
			from( clipsByRendition, rendition ).with( clip -> {
				if( clip.isLive() ) {
					clip.getLivestreamExpiry( MILLISECONDS ).with( delayTime ->
							scheduler.postDelayed( expireLiveStream, delayTime )
					);
				}
			} );

			// A new controller per rendition, given its duration in seconds (0 when unknown); it
			// calls maybePreloadContent when preloading should start.
			preloadController = of(
					playerContext.providePreloadController(
							rendition.getDuration( SECONDS ).orElse( 0L ), SECONDS,
							() -> maybePreloadContent()
					)
			);
			PLog.i( TAG, "Loading clip: " + clipsByRendition.get( rendition ) );
			from( clipsByRendition, rendition ).with( clip ->
					PLog.v( TAG, "Loaded clip details: " + clip.toVerboseString() ) );
		}

		@Override
		public void renditionStarted( final VMNRendition rendition, final long startPosition,
									  final TimeUnit unit ) {
			// The rendition-relative start time is paired with the current clip index to form the
			// reported position.
			from( clipsByRendition, rendition ).with( clip ->
					delegator.clipStarted( currentContentItem.get(), clip,
							indexedPosition( currentClipIndex, startPosition, unit ) )
			);
		}

		@Override
		public void playheadChanged( final PlayheadChangeType type,
									 final VMNRendition rendition,
									 final long previousPosition, final long nextPosition,
									 final TimeUnit unit )
		{
			// Only Started and Stopped events that arrive while crossing a segment are dropped;
			// for example a Seeked event during the crossing is still reported.
			if( !crossingSegment ||
					(type != PlayheadChangeType.Started && type != PlayheadChangeType.Stopped) )
			{
				final PlayheadInterval delta = interval(
						indexedPosition( currentClipIndex, previousPosition, unit ),
						indexedPosition( currentClipIndex, nextPosition, unit ), type );

				currentPosition = delta.getTo();
				delegator.positionChanged( currentContentItem.get(), delta );
			}

			// The preload controller sees every change, dropped ones included; a buffered
			// percentage of 50 is passed as 0.5.
			preloadController.with( pc ->
					pc.setPlayerState( nextPosition, unit,
							corePlayer.getBufferedPercentage() / 100.0f )
			);
		}

		@Override
		public void renditionEnded( final VMNRendition rendition,
									final boolean completed )
		{
			from( clipsByRendition, rendition ).with( clip -> {
				delegator.clipEnded( currentContentItem.get(), clip, completed );
				// Only a natural end outside of unloading advances to the next clip.
				if( completed && !unloading ) {
					final VMNContentItem item = currentContentItem.get();
					// Posted to the control thread; the identity check skips the advance if the
					// content was replaced before the task runs.
					controlThread.submit( () -> {
						if( currentContentItem.orElse( null ) == item ) {
							maybeAdvance();
						}
					} );
				}
			} );
		}

		@Override
		public void renditionUnloaded( final VMNRendition rendition ) {
			from( clipsByRendition, rendition ).with( clip -> {
				// Cancels any pending live-stream expiry for the unloaded clip.
				scheduler.removeCallbacks( expireLiveStream );

				delegator.clipUnloaded( currentContentItem.get(), clip );
				PLog.v( TAG, "Unloading clip: " + clip );
			} );
		}
	};

	/**
	 * Assigned in the constructor.
	 */
	final Runnable expireLiveStream;
}
