/*
 * Plays a Flump animation on an OpenGL surface. The constructor reads XML attributes, picks an EGL
 * config and installs AnimationRendererDelegator, which sets up GL state and passes each surface
 * change and frame on to whichever DntRenderer is held in dntRenderer. setAnimation builds that
 * renderer through createDntFlumpRenderer. When the animation finishes or reports bad texture
 * data, animationComplete stops the sound and clears the renderer, then hides the view and
 * notifies the listener on the view's thread. The view starts invisible and swallows touches only
 * while a renderer is set.
 */
package com.obvitro.olmec.media.flump.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.obvitro.olmec.media.R;
import com.obvitro.olmec.media.flump.models.FlumpAnimation;
import com.obvitro.olmec.media.flump.models.FlumpTexture;

import java.io.File;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class FlumpAnimationView extends GLSurfaceView {

  /**
   * Whether to simulate transparency on underlying views for the {@link
   * com.obvitro.olmec.media.flump.ui.FlumpAnimationView}. When enabled, the EGL config is
   * created without an alpha channel.
   */
  private boolean useFakeTransparentBackground = true;

  /** Whether to debug the animation clip bounds. */
  private boolean debugAnimationClipBounds;

  /** Aspect ratio of the animation clip bounds. Defaults to 1. */
  private float animationClipBoundsAspectRatio = 1;

  /** Whether to clip the animation to the clip bounds aspect ratio. Defaults to true. */
  private boolean clipAnimationToAspectRatio = true;

  /**
   * Whether the animation is anchored to the bottom of the view. Defaults to false.
   */
  private boolean anchorAnimationToBottom;

  /**
   * Color to use for the background overlay fill operation. The default is 0 (transparent).
   */
  private int fakeBackgroundOverlayColor;
  private boolean destroyLastAnimation;

  private final Renderer glRenderer;
  /**
   * Current animation renderer, or null when idle. It is read by the delegator in onSurfaceChanged
   * and onDrawFrame, and written by setAnimation and cleanup.
   */
  private DntRenderer dntRenderer;

  /** Temporary sound file, deleted when the sound is stopped. */
  private File tempSoundFile;
  private MediaPlayer soundMediaPlayer;

  /**
   * Consumes touch events while an animation renderer is set.
   */
  @Override
  public boolean onTouchEvent(MotionEvent motionEvent) {
    // Returning true claims the gesture, so views underneath get nothing while an animation plays.
    // Once cleanup nulls the renderer, touches fall through again.
    return dntRenderer != null;
  }


  /**
   * Sets up the GL surface and forwards drawing to the current renderer.
   */
  private class AnimationRendererDelegator implements Renderer {

    @Override
    public void onSurfaceChanged(GL10 gl, int i, int j) {
      // The viewport covers the whole surface, with i and j as the new width and height in pixels.
      gl.glViewport(0, 0, i, j);
      gl.glMatrixMode(GL10.GL_PROJECTION);
      gl.glLoadIdentity();
      // Maps x from 0 to i and y from j down to 0, so one unit is one pixel, the origin is
      // top-left and y grows downward. For example, on a 1080x1920 surface (1080, 1920) is the
      // bottom-right corner.
      GLU.gluOrtho2D(gl, 0, i, j, 0);
      gl.glMatrixMode(GL10.GL_MODELVIEW);
      gl.glLoadIdentity();
      // onSurfaceCreated sets nothing, so the clear color, texturing and blending are all set here
      // for every renderer. A zero-alpha clear leaves undrawn areas transparent.
      gl.glClearColor(0, 0, 0, 0);
      gl.glEnable(GL10.GL_TEXTURE_2D);
      gl.glEnable(GL10.GL_BLEND);

      // Only a renderer present at this moment learns the size. A renderer set later gets no size
      // until the surface changes again.
      if (dntRenderer != null) {
        dntRenderer.surfaceResized(gl, i, j);
      }
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    }

    @Override
    public void onDrawFrame(GL10 gl) {
      // With no renderer, nothing is drawn this frame.
      if (dntRenderer != null) {
        dntRenderer.onDrawFrame(gl);
      }
    }
  }


  
  public boolean isUsingFakeTransparentBackground() {
    return useFakeTransparentBackground;
  }

  public int getFakeBackgroundOverlayColor() {
    return fakeBackgroundOverlayColor;
  }

  public void setFakeBackgroundOverlayColor(int fakeBackgroundOverlayColor) {
    this.fakeBackgroundOverlayColor = fakeBackgroundOverlayColor;
  }

  
  public void setAnimationClipBoundsAspectRatio(float aspectRatio) {
    animationClipBoundsAspectRatio = aspectRatio;
  }

  public float getAnimationClipBoundsAspectRatio() {
    return animationClipBoundsAspectRatio;
  }

  public void setDebugAnimationClipBounds(boolean debug) {
    debugAnimationClipBounds = debug;
  }

  public boolean debugAnimationClipBounds() {
    return debugAnimationClipBounds;
  }

  public boolean anchorAnimationToBottom() {
    return anchorAnimationToBottom;
  }

  public boolean clipAnimationToAspectRatio() {
    return clipAnimationToAspectRatio;
  }

  public void setClipAnimationToAspectRatio(boolean clipAnimationToAspectRatio) {
    this.clipAnimationToAspectRatio = clipAnimationToAspectRatio;
  }

  public void setAnchorAnimationToBottom(boolean anchorAnimationToBottom) {
    this.anchorAnimationToBottom = anchorAnimationToBottom;
  }

  /**
   * Interface definition to respond to major events from the animation renderer.
   */
  public interface OnAnimationRenderingListener {

    /**
     * Invoked on the view's thread when the animation has completed.
     */
    void onAnimationComplete();

    /**
     * Received when the renderer reports invalid or mis-referenced texture data.
     */
    void onInvalidTextureDataError(Map<String, FlumpTexture> texturesMap,
                                   Map<String, Texture> subTextureMap,
                                   Map<String, FlumpTexture> symbolsMap, String problemTextureKey,
                                   String problemAtlasTextureKey, List<String> atlases);
  }

  public FlumpAnimationView(Context context) {
    this(context, null);
  }

  /**
   * Forwards a texture data error to the public listener, then ends the animation as if it had
   * finished, so onAnimationComplete follows onInvalidTextureDataError.
   */
  private DntRenderer.OnDataErrorListener onDataErrorListener = new DntRenderer.OnDataErrorListener() {

    @Override
    public void onInvalidTexture(Map<String, FlumpTexture> texturesMap,
                                 Map<String, Texture> subTextureMap,
                                 Map<String, FlumpTexture> symbolsMap, String problemTextureKey,
                                 String problemAtlasTextureKey
            , List<String> atlases) {
      if (onAnimationRenderingListener != null) {
        onAnimationRenderingListener
                .onInvalidTextureDataError(texturesMap, subTextureMap, symbolsMap, problemTextureKey,
                        problemAtlasTextureKey, atlases);
      }
      animationComplete();
    }
  };

  private OnAnimationRenderingListener onAnimationRenderingListener;

  
  public void setOnAnimationRenderingListener(OnAnimationRenderingListener listener) {
    onAnimationRenderingListener = listener;
  }

  /**
   * readAttrs must run before setEGLConfigChooser, because the alpha size depends on
   * useFakeTransparentBackground. The config chooser must also be set before setRenderer, which
   * GLSurfaceView enforces.
   */
  public FlumpAnimationView(Context context, AttributeSet attrs) {
    super(context, attrs);
    readAttrs(attrs);
    glRenderer = new AnimationRendererDelegator();
    destroyLastAnimation = true;
    // Requests 8 bits each of red, green and blue, alpha 0 when faking transparency and 8
    // otherwise, a 16-bit depth buffer and no stencil.
    setEGLConfigChooser(8, 8, 8, useFakeTransparentBackground ? 0 : 8, 16, 0);
    setRenderer(glRenderer);
    setLayerType(View.LAYER_TYPE_HARDWARE, null);
    getHolder().setFormat(PixelFormat.RGBA_8888);
    // Puts the GL surface above the window so it draws over other views. It stays INVISIBLE until
    // an animation is shown.
    setZOrderOnTop(true);
    setVisibility(INVISIBLE);
  }

  void playSound() {
    if (soundMediaPlayer != null) {
      soundMediaPlayer.start();
    }
  }

  /**
   * Nulling the released player makes a second call skip it. The temp file is deleted whether or
   * not a player existed.
   */
  private void stopSound() {
    if (soundMediaPlayer != null) {
      soundMediaPlayer.stop();
      soundMediaPlayer.release();
      soundMediaPlayer = null;
    }
    if (tempSoundFile != null) {
      tempSoundFile.delete();
    }
  }

  /**
   * cleanup runs on the calling thread. The visibility change and the listener callback are posted
   * to the view's thread, because views may only be changed there.
   */
  void animationComplete() {
    cleanup();
    post(new Runnable() {
      @Override
      public void run() {
        setVisibility(INVISIBLE);
        if (onAnimationRenderingListener != null) {
          onAnimationRenderingListener.onAnimationComplete();
        }
      }
    });
  }


  /**
   * Each call builds a new renderer tied to this view, the shared delegator and the error
   * listener.
   */
  DntRenderer createDntFlumpRenderer(FlumpAnimation animation) {
    DntFlumpRenderer renderer = new DntFlumpRenderer(this, glRenderer, animation);
    renderer.setOnDataErrorListener(onDataErrorListener);
    return renderer;
  }

  private void cleanup() {
    stopSound();
    // Once this is null, the delegator stops drawing and onTouchEvent stops consuming touches.
    dntRenderer = null;
  }

  private void setAnimation(FlumpAnimation animation) {
    // The next frame on the GL thread draws with the new renderer.
    dntRenderer = createDntFlumpRenderer(animation);
  }

  private void readAttrs(AttributeSet attrs) {
    // Without attributes, as when built from code, every field keeps its declared default.
    if (attrs != null) {
      TypedArray attrsArray = getContext().getTheme()
              .obtainStyledAttributes(attrs, R.styleable.FlumpAnimationView, 0, 0);

      try {
        fakeBackgroundOverlayColor = attrsArray
                .getColor(R.styleable.FlumpAnimationView_fakeBackgroundOverlayColor, 0);

        debugAnimationClipBounds = attrsArray
                .getBoolean(R.styleable.FlumpAnimationView_debugAnimationClipBounds, false);

        useFakeTransparentBackground = attrsArray
                .getBoolean(R.styleable.FlumpAnimationView_useFakeTransparentBackground, true);

        anchorAnimationToBottom = attrsArray
                .getBoolean(R.styleable.FlumpAnimationView_anchorAnimationToBottom, false);

        clipAnimationToAspectRatio = attrsArray
                .getBoolean(R.styleable.FlumpAnimationView_clipAnimationToAspectRatio, true);

        TypedValue floatValue = new TypedValue();
        // getValue returns false when the attribute is absent, which leaves the default ratio of
        // 1.
        if (attrsArray.getValue(
                R.styleable.FlumpAnimationView_animationClipBoundsAspectRatio, floatValue)) {
          animationClipBoundsAspectRatio = floatValue.getFloat();
        }
      } finally {
        // Recycling in finally returns the TypedArray even if a lookup throws.
        attrsArray.recycle();
      }
    }
  }
}
