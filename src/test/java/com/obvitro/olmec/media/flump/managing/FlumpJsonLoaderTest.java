/*
 * Checks that a Flump animation library read from the test resource /flump/library.json comes out
 * with the expected movies, layers, keyframes, textures and atlases. load parses the resource with
 * Gson, and checkLibrary holds the expected values. Both the direct parse and a round trip through
 * FlumpAnimationCache go through checkLibrary, so both paths are held to the same numbers. A third
 * test gives FlumpJsonLoader an object with no movies and expects FlumpLoadException.
 */
package com.obvitro.olmec.media.flump.managing;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.obvitro.olmec.media.flump.managing.http.utils.FlumpLibraryDeserializer;
import com.obvitro.olmec.media.flump.models.FlumpKeyframe;
import com.obvitro.olmec.media.flump.models.FlumpLibrary;
import com.obvitro.olmec.media.flump.models.FlumpLoadException;
import com.obvitro.olmec.media.flump.models.FlumpTexture;

import java.io.ByteArrayInputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FlumpJsonLoaderTest {

    private FlumpLibrary load() throws Exception {
        // The same path as a bundled or downloaded library: Gson with FlumpLibraryDeserializer.
        Gson gson = new GsonBuilder().registerTypeAdapter(FlumpLibrary.class, new FlumpLibraryDeserializer()).create();
        // The reader is closed by try-with-resources even when Gson throws.
        try (Reader reader = new InputStreamReader(getClass().getResourceAsStream("/flump/library.json"),
                StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, FlumpLibrary.class);
        }
    }

    private static void checkLibrary(FlumpLibrary library) {
        assertEquals(30, library.getFrameRate());
        assertEquals(2, library.getMovies().size());
        assertEquals(2, library.getMovies().get("dnt_mc").getLayers().size());

        // Keyframe 0 of layer 0 carries a loc, so isLocDefined is true.
        FlumpKeyframe first = library.getMovies().get("dnt_mc").getLayers().get(0).getKeyframe(0);
        assertEquals("star", first.getRef());
        assertTrue(first.isLocDefined());
        assertEquals(100f, first.getLoc().x, 0f);
        assertEquals(50f, first.getLoc().y, 0f);
        assertEquals(2f, first.getScale().x, 0f);
        assertEquals(-1, first.getEase());
        // absent keys: visible, opaque, tweened, no skew or pivot
        assertTrue(first.isVisible());
        assertEquals(1f, first.getAlpha(), 0f);
        assertTrue(first.isTweened());
        assertEquals(0f, first.getSkew().x, 0f);

        // Keyframe 1 starts at frame 10 and lasts 5 frames. isLocDefined is false for it, while
        // its alpha, tween and visibility differ from the defaults checked above.
        FlumpKeyframe second = library.getMovies().get("dnt_mc").getLayers().get(0).getKeyframe(1);
        assertEquals(10, second.getIndex());
        assertEquals(5, second.getDuration());
        assertFalse(second.isLocDefined());
        assertEquals(1f, second.getScale().y, 0f);
        assertEquals(0.5f, second.getAlpha(), 0f);
        assertFalse(second.isTweened());
        assertFalse(second.isVisible());
        // Layer 0 has only two keyframes, so index 2 yields null rather than throwing.
        assertNull(library.getMovies().get("dnt_mc").getLayers().get(0).getKeyframe(2));
        assertEquals(8f, library.getMovies().get("dnt_mc").getLayers().get(1).getKeyframe(0).getPivot().y, 0f);

        FlumpTexture star = library.getTextures().get("star");
        assertEquals("atlas0.png", star.getFile());
        // Rect takes left, top, right, bottom, so the star's region starts at (10, 20) and is 30
        // wide and 40 high.
        assertEquals(new Rect(10, 20, 40, 60), star.getRect());
        assertEquals(2f, star.getScaleFactor(), 0f);
        assertEquals(1f, library.getTextures().get("wheel").getScaleFactor(), 0f);
        assertEquals(3, library.getTextures().size());
        assertEquals(Arrays.asList("atlas0.png", "atlas1.png"), library.getAtlases());
    }

    @Test
    public void libraryFileIsLoaded() throws Exception {
        checkLibrary(load());
    }

    @Test
    public void cachedLibraryReadsBackTheSame() throws Exception {
        // The cache takes the Robolectric application as its context, which is recreated for each
        // test.
        FlumpAnimationCache cache = new FlumpAnimationCache(RuntimeEnvironment.getApplication());
        cache.storeLibrary("anim1", load());
        cache.storeRemoteIndex("anim1", 4);

        assertTrue(cache.contains("anim1"));
        // getIds lists only the one id stored here, so the cache holds nothing else at this point.
        assertEquals(Arrays.asList("anim1"), cache.getIds());
        assertEquals(4, cache.getRemoteIndex("anim1"));
        checkLibrary(cache.loadFlumpLibrary("anim1"));

        // an updated sound replaces the stored one
        cache.storeSound("anim1", new ByteArrayInputStream(new byte[] {1, 2}));
        // The second write must overwrite, not append: the file holds the single byte 3, not 1, 2,
        // 3.
        cache.storeSound("anim1", new ByteArrayInputStream(new byte[] {3}));
        assertArrayEquals(new byte[] {3}, Files.readAllBytes(cache.getSoundFile("anim1").toPath()));
    }

    @Test(expected = FlumpLoadException.class)
    public void missingMoviesFailsTheLoad() throws Exception {
        // The object has textureGroups but no movies key, and the test passes only if loadLibrary
        // throws FlumpLoadException.
        new FlumpJsonLoader().loadLibrary(new JsonParser().parse("{\"textureGroups\": []}").getAsJsonObject());
    }
}
