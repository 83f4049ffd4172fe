package com.obvitro.olmec.media.flump.ui;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.util.Log;

import com.obvitro.olmec.media.flump.models.FlumpTexture;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

/**
 * Common renderer state: surface size, optional frame throttling, and the fake transparent
 * background drawn under each frame.
 */
public abstract class DntRenderer {

    private static final long MILLIS_IN_SECOND = TimeUnit.SECONDS.toMillis(1);

    protected final GLSurfaceView.Renderer renderer;
    protected final FlumpAnimationView animationView;

    private Sprite backgroundSprite;
    private Texture backgroundTexture;
    private Bitmap backgroundBitmap;
    private boolean firstFrame;

    protected int height;
    protected int width;
    protected long frameRate;

    public DntRenderer(FlumpAnimationView animationView, GLSurfaceView.Renderer renderer) {
        this.animationView = animationView;
        this.renderer = renderer;
        firstFrame = true;
    }

    public void setFrameRate(final short frameRateIn) {
        // 0 means 24 fps; a negative value gives -1 (no throttling); otherwise milliseconds per
        // frame by integer division, e.g. 30 fps gives 33 ms.
        final short frameRate = frameRateIn == 0 ? (short) 24 : frameRateIn;
        // A negative frame rate turns off frame throttling
        this.frameRate = frameRate < 0 ? -1L : MILLIS_IN_SECOND / frameRate;
    }

    public void onDrawFrame(GL10 gl) {
        long start = System.currentTimeMillis();

        draw(gl);

        long end = System.currentTimeMillis();
        // how long did it take to render this frame?
        long renderTime = end - start;

        // if frame throttling is enabled, wait for the rest of the frame length
        if (this.frameRate != -1) {

            // An interrupted sleep is only logged; the frame has already been drawn.
            try {

                // If we are doing well on time
                if (renderTime < this.frameRate) {
                    Thread.sleep(this.frameRate - renderTime);
                } else {

                    // Otherwise just let the thread sleep for 5ms and then get the next frame out
                    Thread.sleep(5);
                }
            } catch (InterruptedException e) {
                Log.d("DntRenderer", "Something bad happened", e);
            }
        }
    }

    protected void finishRendering(final GL10 gl) {
        if (animationView.isUsingFakeTransparentBackground())
            backgroundTexture.unload(gl);
    }

    protected void draw(final GL10 gl) {
        if (animationView.isUsingFakeTransparentBackground()) {
            // A background bitmap, when there is one, is uploaded once on the first frame and then
            // recycled and cleared, so it cannot be uploaded again.
            if (firstFrame) {
                backgroundTexture = new Texture(width, height, 1.0f);
                backgroundTexture.upload(gl);
                backgroundTexture.bind(gl);

                if (backgroundBitmap != null) {
                    // Load the texture to GL.
                    GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, backgroundBitmap, 0);

                    // Recycle the bitmap, since its data has been loaded into OpenGL.
                    backgroundBitmap.recycle();
                    backgroundBitmap = null;
                }

                backgroundSprite = new Sprite(backgroundTexture);
                firstFrame = false;
            }

            // Stretch the background over the surface, slightly under full scale
            backgroundSprite.setScaleX(width / backgroundTexture.getTextureWidth() - 0.0001f);
            backgroundSprite.setScaleY(height / backgroundTexture.getTextureHeight() - 0.0001f);

            backgroundSprite.draw(gl);
        }
    }

    protected void surfaceResized(final GL10 gl, final int width, final int height) {
        // Subclasses compute their layout from these fields, so they are set before any override
        // runs its own code.
        this.width = width;
        this.height = height;
    }

    /**
     * Reports a texture whose atlas is not loaded, together with the maps needed to diagnose it.
     */
    interface OnDataErrorListener {
        void onInvalidTexture(final Map<String, FlumpTexture> textures,
                              final Map<String, Texture> atlasTextures,
                              final Map<String, FlumpTexture> essentials,
                              final String textureId,
                              final String atlasNeeded,
                              final List<String> foundAtlases);
    }
}
