/*
 * Builds a FlumpAnimation for an id out of a library, decoded atlas images and an optional sound
 * file, while subclasses supply where each piece comes from. getAnimation first checks contains,
 * then loads the library. The library's atlas list drives loadAtlasData, which reads each atlas
 * stream, decodes it to a Bitmap and records a Texture of the same size. Sound is attached only
 * when createTempSoundFile returns without throwing, so a missing or failing sound never stops the
 * animation from being built.
 */
package com.obvitro.olmec.media.flump.managing;

import android.graphics.Bitmap;

import com.google.common.base.Optional;
import com.google.common.io.ByteStreams;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.obvitro.olmec.common.logging.NLog;
import com.obvitro.olmec.media.flump.models.FlumpAnimation;
import com.obvitro.olmec.media.flump.models.FlumpLibrary;
import com.obvitro.olmec.media.flump.models.FlumpLoadException;
import com.obvitro.olmec.media.flump.models.FlumpStoreException;
import com.obvitro.olmec.media.flump.ui.Texture;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Provides access to {@link FlumpAnimation}'s.
 */
public abstract class FlumpAnimationSource {
    private static final String TAG = FlumpAnimationSource.class.getSimpleName();

    /**
     * Returns absent for unknown ids without touching storage. Otherwise the result is always
     * present, or a FlumpLoadException propagates from library or atlas loading.
     */
    public Optional<FlumpAnimation> getAnimation(String id) throws FlumpLoadException {
        Optional<FlumpAnimation> flumpAnimation;
        if (!contains(id)) {
            flumpAnimation = Optional.absent();
        } else {
            FlumpLibrary flumpLibrary = loadFlumpLibrary(id);
            FlumpAnimation.Builder builder = new FlumpAnimation.Builder(id)
                    .setLibrary(flumpLibrary);
            loadAtlasData(id, flumpLibrary.getAtlases(), builder);
            // Any exception here, not just IOException or FlumpStoreException, is swallowed and
            // the builder simply gets no sound file.
            try {
                File tempSoundFile = createTempSoundFile(id);
                builder.setTempSoundFile(tempSoundFile);
            } catch (Exception ex) {
                NLog.d("no sound file found for flump. ignoring sound...");
            }
            flumpAnimation = Optional.of(builder.build());
        }
        return flumpAnimation;
    }

    public abstract boolean contains(String flumpAnimationId);

    protected abstract FlumpLibrary loadFlumpLibrary(String flumpAnimationid) throws FlumpLoadException;

    /**
     * The stream returned here is closed by loadAtlasData once its bytes are read.
     */
    protected abstract InputStream getAtlasInputStream(String flumpAnimationId, String atlasId) throws IOException;

    /**
     * Fills both builder maps keyed by atlas id, so each atlas that decodes has a Bitmap and a
     * matching Texture under the same key.
     */
    private void loadAtlasData(
            String id,
            List<String> atlases,
            FlumpAnimation.Builder builder) throws FlumpLoadException {

        Map<String, Texture> atlasTextureMap = new HashMap<>();
        Map<String, Bitmap> atlasBitmaps = new HashMap<>();

        // A null atlas list still sets two empty maps on the builder.
        if (atlases != null) {
            for (String atlasId : atlases) {
                InputStream inputStream = null;
                Texture texture;
                Bitmap bitmap;

                try {
                    inputStream = getAtlasInputStream(id, atlasId);
                    byte[] byteArray = ByteStreams.toByteArray(inputStream);
                    // A null bitmap means the bytes could not be decoded; that atlas is then left
                    // out of both maps with no error.
                    bitmap = BitmapFactoryInstrumentation.decodeByteArray(byteArray, 0, byteArray.length);

                    if (bitmap != null) {
                        // Texture size mirrors the bitmap, e.g. a 1024x512 image gives new
                        // Texture(1024, 512, 1).
                        texture = new Texture(bitmap.getWidth(), bitmap.getHeight(), 1);

                        atlasBitmaps.put(atlasId, bitmap);
                        atlasTextureMap.put(atlasId, texture);
                    }
                } catch (IOException ex) {
                    NLog.d(TAG, "loadAtlasData: IO Problem", ex);
                    throw new FlumpLoadException(ex);
                } catch (OutOfMemoryError ex) {
                    NLog.d(TAG, "loadAtlasData: OOM", ex);
                    throw new FlumpLoadException(ex);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException ex) {
                            NLog.d(TAG, "IO Problem", ex);
                        }
                    }
                }
            }
        }
        builder.setAtlasBitmaps(atlasBitmaps);
        builder.setAtlasTextures(atlasTextureMap);
    }

    /**
     * @return a File object that provides temp access to SoundTrack data
     * @throws IOException
     *     if a problem occurs during the temp file creation process
     * @throws FlumpStoreException
     */
    protected abstract File createTempSoundFile(String id) throws IOException, FlumpStoreException;

}
