/*
 * Publishes the current content's title and square artwork to an Android MediaSession. setup
 * activates the session. Each onNewContentSet pushes title-only metadata at once, then fetches the
 * 1:1 image through the image pipeline and republishes the metadata with the bitmap when it
 * arrives. cleanup closes any pending fetch and releases the session. At most one image fetch is
 * held open, and the fetch for older content is closed when newer content is set.
 */
package com.obvitro.blue.ui.tv.video;

import static android.os.Build.VERSION_CODES.LOLLIPOP;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadata;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.AsyncTask;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.google.common.base.Optional;
import com.nick.android.nick.tv.R;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickImageAspectRatio;
import com.obvitro.olmec.rest.models.NickImageSpec;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

/**
 * keeps the media session behind the Now Playing card in sync with the current content
 */
public class TVNowPlayingCardSessionManager {

    private final MediaSession session;
    private final ImagePipeline imagePipeline;
    private final String baseImageUrl;
    private final Context appContext;

    private final NickImageSpecHelper imageSpecHelper;

    /**
     * Fetch in flight for the latest content, or null when none is open; it is replaced for each
     * new content and closed on cleanup.
     */
    private DataSource<CloseableReference<CloseableImage>> currentDataSource;

    public TVNowPlayingCardSessionManager(
            ImagePipeline imagePipeline,
            String baseImageUrl,
            Context appContext,
            MediaSession session,
            NickImageSpecHelper imageSpecHelper) {
        this.imagePipeline = imagePipeline;
        this.baseImageUrl = baseImageUrl;
        this.appContext = appContext;
        this.session = session;
        this.imageSpecHelper = imageSpecHelper;
    }

    @TargetApi(LOLLIPOP)
    public void setup() {
        // These flags ask the system to route media buttons and transport controls to this
        // session.
        session.setFlags(MediaSession.FLAG_HANDLES_MEDIA_BUTTONS |
                MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS);
        session.setActive(true);
    }

    @TargetApi(LOLLIPOP)
    public void onNewContentSet(NickContent content) {
        MediaMetadata.Builder metadataBuilder = new MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, content.shortTitle());
        // Publishing the title before the image loads lets the card show text at once; the same
        // builder is reused later, so the art update keeps the title.
        session.setMetadata(metadataBuilder.build());
        setupImage(content, metadataBuilder);
    }

    @TargetApi(LOLLIPOP)
    public void cleanup() {
        closeCurrentDataSource();
        session.setActive(false);
        session.release();
    }

    @TargetApi(LOLLIPOP)
    private void setupImage(NickContent content, final MediaMetadata.Builder metadataBuilder) {
        // Closing first keeps a slower fetch for the previous content from overwriting metadata
        // after this content is set.
        closeCurrentDataSource();
        Optional<NickImageSpec> imageSpec = imageSpecHelper.fromListWithAspectRatio(
                content.images().normal(), NickImageAspectRatio.x1x1);
        // Content with no 1:1 image keeps the title-only metadata.
        if (imageSpec.isPresent()) {
            Uri uri = imageSpecHelper.parseURIWithWidth(baseImageUrl, imageSpec.get(),
                    appContext.getResources().getDimensionPixelSize(R.dimen.tv_image_with_info_card_main_width));
            ImageRequest request = ImageRequest.fromUri(uri);
            this.currentDataSource = imagePipeline.fetchDecodedImage(request, null);
            // Results are delivered on the thread pool, so setMetadata in the subscriber runs off
            // the main thread.
            this.currentDataSource.subscribe(new BitmapSubscriber(metadataBuilder), AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    private void closeCurrentDataSource() {
        if (currentDataSource != null) {
            currentDataSource.close();
            currentDataSource = null;
        }
    }

    class BitmapSubscriber extends BaseBitmapDataSubscriber {

        private final MediaMetadata.Builder metadataBuilder;

        public BitmapSubscriber(MediaMetadata.Builder metadataBuilder) {
            this.metadataBuilder = metadataBuilder;
        }

        @TargetApi(LOLLIPOP)
        @Override
        protected void onNewResultImpl(Bitmap bitmap) {
            metadataBuilder.putBitmap(MediaMetadata.METADATA_KEY_ART, bitmap);
            session.setMetadata(metadataBuilder.build());
        }

        /**
         * A failed fetch leaves the title-only metadata in place.
         */
        @Override
        protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
            // no-op
        }
    }
}
