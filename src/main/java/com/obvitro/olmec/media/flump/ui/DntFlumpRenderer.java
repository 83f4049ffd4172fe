/*
 * Plays a Flump animation with OpenGL ES 1.x, drawing its keyframed layers from texture atlases.
 * On each resize, surfaceResized computes a centred clip rectangle, a base scale and translation,
 * and a debug quad. Each draw uploads the atlases on the first frame, starts the sound one frame
 * later, and draws the base background. It then scissors to the clip rectangle, applies the base
 * transform, renders every layer and advances playback by the wall-clock time since the previous
 * frame. FlumpAnimationAdapter keeps a movie's frame position and one FlumpRenderable per layer; a
 * layer whose keyframe refers to another movie gets its own looping child adapter. When the root
 * movie completes, the atlas textures are unloaded and the view is notified.
 */
package com.obvitro.olmec.media.flump.ui;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;

import com.google.common.base.Optional;
import com.obvitro.olmec.media.flump.models.FlumpAnimation;
import com.obvitro.olmec.media.flump.models.FlumpKeyframe;
import com.obvitro.olmec.media.flump.models.FlumpLayer;
import com.obvitro.olmec.media.flump.models.FlumpLibrary;
import com.obvitro.olmec.media.flump.models.FlumpMovie;
import com.obvitro.olmec.media.flump.models.FlumpTexture;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

public class DntFlumpRenderer extends DntRenderer {

    /**
     * Turns the millisecond deltas given to step into seconds before they are multiplied by the
     * library frame rate.
     */
    private static final long MILLIS_IN_SECOND = TimeUnit.SECONDS.toMillis(1);

    private final FlumpAnimationView animationView;
    private final FlumpAnimation animation;
    private final FlumpAnimationAdapter adapter;
    /**
     * Scissor rectangle in surface pixels, rebuilt on every resize; updateBaseTransformations
     * reads it, so it must be current first.
     */
    private final Rect animationClipBounds = new Rect();

    /**
     * When absent, a layer whose atlas is missing is skipped with no report.
     */
    private Optional<OnDataErrorListener> onOnDataErrorListener = Optional.absent();

    private PointF baseTranslation;
    private PointF baseScale;
    private FloatBuffer animationViewBackgroundFB;
    /**
     * Stays true until the first drawn frame stamps lastTime, so the first step measures time from
     * that frame and not from construction.
     */
    private boolean startRecordingTime;
    private long lastTime;
    private boolean loaded;
    private boolean uploadTextures;
    /**
     * Set on the upload frame and cleared on the next draw, so the sound starts one frame after
     * the textures reach GL.
     */
    private boolean playSound;
    private Map<String, Texture> atlasTextures;
    private Map<String, Bitmap> atlasBitmaps;

    public DntFlumpRenderer(FlumpAnimationView animationView, GLSurfaceView.Renderer renderer, FlumpAnimation animation) {
        super(animationView, renderer);
        this.animationView = animationView;
        this.animation = animation;
        this.adapter = new FlumpAnimationAdapter(animation);
        baseTranslation = new PointF();
        baseScale = new PointF();
        // The atlases decoded with the animation are uploaded on the first frame, and the clock
        // starts on the first frame drawn.
        atlasTextures = animation.getAtlasTextures();
        atlasBitmaps = animation.getAtlasBitmaps();
        uploadTextures = true;
        startRecordingTime = true;
        loaded = true;
        // A negative rate makes the base class store -1, which skips the sleep in onDrawFrame, so
        // frames are not throttled.
        setFrameRate((short) -1);
    }

    /**
     * Passing null clears the listener.
     */
    void setOnDataErrorListener(OnDataErrorListener onDataErrorListener) {
        onOnDataErrorListener = Optional.fromNullable(onDataErrorListener);
    }

    @Override
    protected void surfaceResized(GL10 gl, int width, int height) {
        // The base call stores the new width and height, which the clip bounds read; the clip
        // bounds in turn must be set before the base transformations that read them.
        super.surfaceResized(gl, width, height);
        updateAnimationClipBounds();
        updateBaseTransformations();
        updateAnimationViewBackgroundFB();
    }

    @Override
    protected void draw(GL10 gl) {
        if (loaded) {
            if (uploadTextures) {
                // Source colour is added unscaled and the destination is scaled by one minus the
                // source alpha, which suits colours already multiplied by alpha; it is set once on
                // the upload frame and stays in effect.
                gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
                doTextureUpload(gl);
                playSound = true;
            } else if (playSound) {
                animationView.playSound();
                playSound = false;
            }

            // Completion is checked before drawing, so the frame that finds the movie complete
            // draws nothing and only frees textures and notifies the view.
            if (adapter.isComplete()) {
                cleanup(gl);
                animationView.animationComplete();
            } else {
                gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

                // Saves the matrix so the base scale and translation below do not pile up from
                // frame to frame; it is popped after the layers.
                gl.glPushMatrix();

                // The background is drawn after the clear but before the scissor is enabled, so it
                // can cover the whole surface.
                super.draw(gl);

                // The clock starts after the first frame's upload and background work, so that
                // time is not counted as animation time.
                if (startRecordingTime) {
                    lastTime = System.currentTimeMillis();
                    startRecordingTime = false;
                }

                // The scissor is enabled on every frame, but a box is set only when clipping;
                // otherwise the box last set stays in effect.
                gl.glEnable(GL10.GL_SCISSOR_TEST);

                if (animationView.clipAnimationToAspectRatio()) {
                    // GL reads the second argument as the lower edge counted from the bottom of
                    // the window, so when anchored to the bottom the rectangle's top of 0 puts the
                    // box against the bottom edge.
                    gl.glScissor(animationClipBounds.left, animationClipBounds.top, animationClipBounds.width(),
                            animationClipBounds.height());
                }

                if (animationView.debugAnimationClipBounds()) {
                    // DEBUG RECT
                    gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
                    gl.glColor4f(1, 0, 0, 1);
                    // The quad's vertices are in view pixels and are drawn before the base scale,
                    // so it outlines the whole view.
                    gl.glVertexPointer(2, GL10.GL_FLOAT, 0, animationViewBackgroundFB);
                    gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, 4);
                }

                gl.glScalef(baseScale.x, baseScale.y, 1);

                // The translation comes after the scale, so it is in scaled units: with scale 0.5,
                // a translation of 100 moves the drawing by 50 pixels.
                gl.glTranslatef(baseTranslation.x, baseTranslation.y, 0);

                // Render each layer
                FlumpRenderable[] renderables = adapter.getRenderables();
                // Layers render in array order, so later layers paint over earlier ones.
                for (final FlumpRenderable renderable : renderables) {
                    renderable.render(gl, animation.getLibrary().getTextures(), atlasTextures);
                }

                gl.glDisable(GL10.GL_SCISSOR_TEST);
                gl.glPopMatrix();

                Long currentTime = System.currentTimeMillis();
                // For example, 40 ms since the last frame at a library frame rate of 25 advances
                // playback by one frame.
                adapter.step(currentTime - lastTime);
                lastTime = currentTime;

                gl.glFlush();
            }
        }
    }

    /**
     * Each atlas bitmap is looked up by the same name as its texture and recycled once its pixels
     * are in GL, so it cannot be uploaded twice; that is why the flag is cleared and the map
     * dropped.
     */
    private void doTextureUpload(GL10 gl) {
        for (final String atlasName : atlasTextures.keySet()) {
            Texture atlasTexture = atlasTextures.get(atlasName);
            Bitmap atlasBitmap = atlasBitmaps.get(atlasName);
            atlasTexture.upload(gl);
            // Binding after upload makes the texImage2D call below fill this texture.
            atlasTexture.bind(gl);

            // Load the texture to GL.
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, atlasBitmap, 0);

            // Recycle the bitmap, since its data has been loaded into OpenGL.
            atlasBitmap.recycle();
        }

        // Can dispose of the loaded atlas bitmaps
        uploadTextures = false;
        atlasBitmaps = null;
    }

    /**
     * Fits the largest rectangle with the view's aspect ratio inside the surface and centres it.
     * For a 1080x1920 surface and ratio 0.75, the surface is narrower, giving 1080x1440 at top
     * 240. For 1920x1080 and ratio 0.75, it gives 810x1080 at left 555.
     */
    private void updateAnimationClipBounds() {
        int clipWidth;
        int clipHeight;

        int clipTop;
        int clipLeft;
        // A zero height makes this ratio infinite or NaN, and either one takes the else branch
        // below.
        float surfaceViewAspectRatio = this.width / (float) this.height;
        float animationClipBoundsAspectRatioIn = animationView.getAnimationClipBoundsAspectRatio();
        if (surfaceViewAspectRatio < animationClipBoundsAspectRatioIn) {
            clipWidth = this.width;
            clipHeight = (int) (clipWidth / animationClipBoundsAspectRatioIn);

            clipLeft = 0;
            clipTop = this.height / 2 - clipHeight / 2;

        } else {
            clipHeight = this.height;
            clipWidth = (int) (clipHeight * animationClipBoundsAspectRatioIn);

            clipTop = 0;
            clipLeft = this.width / 2 - clipWidth / 2;
        }

        // Make sure the clip bounds for glScissor are not outside of bounds of the SurfaceView
        clipLeft = Math.max(0, Math.min(this.width, clipLeft));
        clipTop = Math.max(0, Math.min(this.height, clipTop));

        clipWidth = Math.max(0, Math.min(this.width - clipLeft, clipWidth));
        clipHeight = Math.max(0, Math.min(this.height - clipTop, clipHeight));

        // When anchored to the bottom, the rectangle runs from 0 to clipHeight, which in GL's
        // bottom-up scissor space hugs the bottom edge.
        this.animationClipBounds.set(clipLeft, animationView.anchorAnimationToBottom() ? 0 : clipTop,
                clipLeft + clipWidth, animationView.anchorAnimationToBottom() ? clipHeight : clipTop + clipHeight);
    }

    /**
     * NOTE: Must be called after clip bounds are updated via updateAnimationClipBounds
     */
    private void updateBaseTransformations() {

        // Maps 1024 animation units onto the clip width; a clip width of 810 gives a scale of
        // about 0.791, used on both axes.
        baseScale.x = animationClipBounds.width() / 1024.0f;
        baseScale.y = baseScale.x;

        float animationClipBoundsAspectRatio = animationView.getAnimationClipBoundsAspectRatio();
        // For left 555, scale 0.791 and ratio 0.75, the translation is 555 / 0.593, about 936
        // units.
        baseTranslation.x = animationClipBounds.left / (baseScale.x * animationClipBoundsAspectRatio);

        float fudgeFactor = 0.75f;
        // The vertical divisor includes the aspect ratio and the 0.75 factor as well as the scale.
        float newScale = baseScale.y * animationClipBoundsAspectRatio * fudgeFactor;
        if (animationView.anchorAnimationToBottom()) {
            // When anchored, bottom equals clipHeight, so the offset is the unused height above
            // the clip rectangle, in scaled units.
            baseTranslation.y = (this.height - animationClipBounds.bottom) / newScale;
        } else {
            baseTranslation.y = animationClipBounds.top / newScale;
        }
    }

    private void updateAnimationViewBackgroundFB() {
        float[] vertices = {
                0.0f, animationView.getHeight(),
                animationView.getWidth(), animationView.getHeight(),
                animationView.getWidth(), 0.0f,
                0.0f, 0.0f,
        };

        // GL reads the vertex pointer from native memory, so the buffer must be direct and in
        // native byte order.
        ByteBuffer vbb = ByteBuffer.allocateDirect(
                // 4 bytes per float
                vertices.length * 4);

        vbb.order(ByteOrder.nativeOrder());

        animationViewBackgroundFB = vbb.asFloatBuffer();
        animationViewBackgroundFB.put(vertices);
        // Rewinds so GL reads the vertices from the first float.
        animationViewBackgroundFB.position(0);
    }

    /**
     * Unloads every atlas texture, then lets the base class unload its background texture when a
     * fake transparent background is used.
     */
    private void cleanup(GL10 gl) {
        for (final Texture t : atlasTextures.values())
            t.unload(gl);

        finishRendering(gl);
    }

    /**
     * Playback state for one layer. base is the current keyframe and next is the one after it; on
     * the last keyframe next is base itself, and that equality marks the end. reset must run
     * before update or render, because it creates the point objects.
     */
    private class FlumpRenderable {

        private final FlumpLayer layer;
        private final FlumpLibrary library;
        private final FlumpAnimationAdapter parentAdapter;

        private int keyframeIndex;
        private FlumpKeyframe base;
        private FlumpKeyframe next;
        private PointF loc;
        private PointF scale;
        private PointF skew;
        private PointF pivot;
        private float alpha;
        private boolean visible;
        private boolean finished;
        private FlumpAnimationAdapter childMovieAdapter;
        /**
         * Makes the first update after reset check for a child movie even though base has not
         * changed.
         */
        private boolean firstRun;

        public FlumpRenderable(FlumpLayer layer, FlumpLibrary library, FlumpAnimationAdapter parentAdapter) {
            this.layer = layer;
            this.library = library;
            this.parentAdapter = parentAdapter;
        }

        public void reset() {
            base = layer.getKeyframe(0);
            // A layer with a single keyframe starts with next equal to base, so it never tweens.
            next = (layer.getKeyframes().size() > 1) ? layer.getKeyframes().get(1) : base;
            keyframeIndex = 0;

            finished = false;
            loc = new PointF();
            scale = new PointF();
            skew = new PointF();
            pivot = new PointF();
            loc.set(base.getLoc());
            scale.set(base.getScale());
            skew.set(base.getSkew());
            pivot.set(base.getPivot());
            visible = base.isVisible();
            alpha = base.getAlpha();
            firstRun = true;
        }

        public boolean update(float frame) {
            FlumpKeyframe oldBase = base;
            // Skips every keyframe whose span the frame has passed. With keyframes at 0 (duration
            // 10) and 10 (duration 5), frame 12 moves base to the second one. The loop stops at
            // the last keyframe.
            while (base != next && frame >= base.getIndex() + base.getDuration()) {
                keyframeIndex++;
                base = layer.getKeyframe(keyframeIndex);
                next = (layer.getKeyframes().size() > (keyframeIndex + 1)) ? layer.getKeyframe(keyframeIndex + 1) : base;
            }

            // The child adapter is rebuilt only when the keyframe changes, so a nested movie keeps
            // its own position across updates.
            if (oldBase != base || firstRun) {

                // init movie mode if necessary
                final String myID = base.getRef();

                if (myID != null) {
                    final Map<String, FlumpMovie> movies = library.getMovies();
                    if (movies.containsKey(myID)) {
                        childMovieAdapter = new FlumpAnimationAdapter(parentAdapter, myID);
                    } else {
                        childMovieAdapter = null;
                    }
                }

                firstRun = false;
            }

            // Tweening happens only when a later keyframe exists, the frame is past the start of
            // base, and base is marked as tweened.
            boolean tween = base != next && frame != base.getIndex() && base.isTweened();

            if (tween) {
                // For index 10, duration 5 and frame 12, t is 0.4. An ease of 1 bends it to 0.16,
                // an ease of -1 to 0.64, and an ease of 0.5 to 0.28.
                float t = (frame - base.getIndex()) / base.getDuration();
                float ease = base.getEase();
                if (ease != 0) {
                    float t2;
                    if (ease > 0) {
                        t2 = t * t;
                    } else {
                        ease = -ease;
                        t2 = 1 - (1 - t) * (1 - t);
                    }
                    t = t2 * ease + t * (1 - ease);
                }

                // When the next keyframe leaves its location undefined, the location holds at
                // base's value instead of moving.
                if (next.isLocDefined()) {
                    interpolatePoints(base.getLoc(), next.getLoc(), t, loc);
                } else {
                    loc.set(base.getLoc());
                }
                interpolatePoints(base.getScale(), next.getScale(), t, scale);
                interpolatePoints(base.getSkew(), next.getSkew(), t, skew);
                alpha = interpolateFloats(base.getAlpha(), next.getAlpha(), t);
            } else {
                loc.set(base.getLoc());
                scale.set(base.getScale());
                skew.set(base.getSkew());
                alpha = base.getAlpha();
            }
            // Pivot and visibility are never tweened; they always come from base.
            pivot.set(base.getPivot());
            visible = base.isVisible();

            // If this is a movie mode, update
            if (childMovieAdapter != null) {
                // The child is given the time since this keyframe began, so the nested movie
                // starts from its own frame 0.
                childMovieAdapter.setFrame(frame - base.getIndex());
            }

            // A layer is finished only once the last keyframe's duration has passed, and it stays
            // finished until reset.
            if (base == next && frame >= base.getIndex() + base.getDuration()) {
                finished = true;
            }

            return finished;
        }

        /**
         * Draws nothing when base has no ref or is hidden. Transforms apply as translate to loc,
         * skew, scale, then shift by minus pivot, so the pivot point lands on loc.
         */
        public void render(GL10 gl, Map<String, FlumpTexture> textures, Map<String, Texture> atlasTextures) {
            final String ref = base.getRef();

            if (ref != null && visible) {
                float cosx = (float) Math.cos(skew.x);
                float cosy = (float) Math.cos(skew.y);
                float sinx = (float) Math.sin(skew.x);
                float siny = (float) Math.sin(skew.y);
                // The matrix is read column-major: the x axis turns by skew.y and the y axis by
                // skew.x, so equal skews give a plain rotation.
                float[] m = new float[]{
                        cosy, siny, 0, 0,
                        -sinx, cosx, 0, 0,
                        0, 0, 1, 0,
                        0, 0, 0, 1
                };

                gl.glPushMatrix();
                gl.glTranslatef(loc.x, loc.y, 0);
                gl.glMultMatrixf(m, 0);
                gl.glScalef(scale.x, scale.y, 1);
                gl.glTranslatef(-pivot.x, -pivot.y, 0);
                // The layer's alpha is applied through the vertex colour, which is set back to
                // opaque white after drawing.
                gl.glColor4f(1, 1, 1, alpha);

                if (childMovieAdapter == null) {
                    // A ref that is neither a child movie nor a known texture draws nothing.
                    if (textures.containsKey(ref)) {
                        final FlumpTexture texture = textures.get(ref);
                        final Rect r = texture.getRect();
                        final Texture atlasTexture = atlasTextures.get(texture.getFile());
                        if (atlasTexture == null) {
                            if (onOnDataErrorListener.isPresent()) {
                                onOnDataErrorListener.get().onInvalidTexture(textures, atlasTextures, library.getTextures(), ref, texture.getFile(), library.getAtlases());
                            }
                            // Pops before the early return so the matrix stack stays balanced.
                            gl.glPopMatrix();
                            return;

                        } else {
                            // Several regions can share one atlas texture, so it is given this
                            // region's rectangle and scale factor right before each draw.
                            atlasTexture.resize(r.left, r.top, r.right, r.bottom, texture.getScaleFactor());
                            Sprite s = new Sprite(atlasTexture);
                            s.draw(gl);
                        }
                    }
                } else {

                    // Render the layers of the child movie
                    FlumpRenderable[] renderables = childMovieAdapter.getRenderables();
                    for (final FlumpRenderable renderable : renderables) {
                        renderable.render(gl, textures, atlasTextures);
                    }
                }

                // Restore the color
                gl.glColor4f(1, 1, 1, 1);
                gl.glPopMatrix();
            }
        }

        private void interpolatePoints(PointF p1, PointF p2, float t, PointF out) {
            out.x = interpolateFloats(p1.x, p2.x, t);
            out.y = interpolateFloats(p1.y, p2.y, t);
        }

        /**
         * Linear interpolation: t of 0 gives f1 and t of 1 gives f2.
         */
        private float interpolateFloats(float f1, float f2, float t) {
            return f1 + (f2 - f1) * t;
        }
    }

    /**
     * Plays one movie from the library. frame counts library frames, and renderables hold one
     * entry per layer. A looping adapter restarts when every layer finishes; a non-looping one
     * marks itself complete.
     */
    private class FlumpAnimationAdapter {

        private final FlumpAnimation animation;
        private final FlumpLibrary library;
        private final FlumpMovie movie;
        private final FlumpRenderable[] renderables;

        private float frame;
        private float offset;
        private boolean complete;
        private final int frameRate;
        private final boolean loop;

        public FlumpAnimationAdapter(FlumpAnimation animation) {
            // The root movie never loops, so the renderer sees it complete once all its layers
            // finish.
            this(animation, "dnt_mc", false);
        }

        /**
         * Nested movies share the parent's animation and always loop.
         */
        public FlumpAnimationAdapter(FlumpAnimationAdapter parentAdapter, final String movieID) {
            this(parentAdapter.animation, movieID, true);
        }

        private FlumpAnimationAdapter(FlumpAnimation animation, final String movieID, final boolean loop) {
            this.animation = animation;
            this.library = animation.getLibrary();
            final Map<String, FlumpMovie> movies = animation.getLibrary().getMovies();
            this.movie = movies.get(movieID);
            this.frameRate = library.getFrameRate();
            this.loop = loop;

            renderables = new FlumpRenderable[movie.getLayers().size()];

            List<FlumpLayer> flumpLayers = movie.getLayers();
            for (int i = 0; i < flumpLayers.size(); i++) {
                renderables[i] = new FlumpRenderable(flumpLayers.get(i), library, this);
                renderables[i].reset();
            }

            frame = 0;
            offset = 0;
            complete = false;
        }

        public void step(final long delta) {
            // A zero or negative delta, such as from a clock set backwards, leaves playback where
            // it is.
            if (movie != null && delta > 0 && !complete) {
                float frameDelta = (delta / (float) MILLIS_IN_SECOND) * frameRate;
                setFrame(frame + frameDelta);
            }
        }

        /**
         * The offset is added to the given frame, and the result is held at 0 or above.
         */
        public void setFrame(final float newFrame) {
            this.frame = newFrame;
            this.frame = Math.max(offset + this.frame, 0);

            if (!complete) {
                boolean finished = true;
                for (final FlumpRenderable renderable : renderables) {
                    // update is called first so the && does not skip the remaining layers once one
                    // reports unfinished.
                    finished = renderable.update(frame) && finished;
                }

                if (finished) {
                    if (loop) {
                        // Moves the offset back by the frame reached so the next call starts again
                        // from 0. For a child whose movie ends at frame 30, the offset becomes
                        // -30, and a later setFrame(33) gives frame 3.
                        offset -= frame;
                        reset();
                    } else {
                        complete = true;
                    }
                }
            }
        }

        /**
         * Leaves the offset alone, since a looping adapter relies on it after wrapping.
         */
        public void reset() {
            frame = 0;
            complete = false;

            for (final FlumpRenderable renderable : renderables) {
                renderable.reset();
            }
        }

        public FlumpRenderable[] getRenderables() {
            return renderables;
        }

        public boolean isComplete() {
            return complete;
        }
    }
}
