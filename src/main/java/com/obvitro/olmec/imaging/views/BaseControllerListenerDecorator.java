/*
 * Fan-out Fresco controller listener: each of the six callbacks it overrides is forwarded to every
 * registered listener. Listeners are stored as keys of a WeakHashMap, so the decorator holds them
 * weakly; a listener that nothing else references may be collected and then drops out without
 * notice. Adding the same listener twice keeps a single entry. Instances come only from create,
 * which seeds the first listener; addListener registers more.
 */
package com.obvitro.olmec.imaging.views;

import android.graphics.drawable.Animatable;

import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.imagepipeline.image.ImageInfo;

import java.util.Map;
import java.util.WeakHashMap;

class BaseControllerListenerDecorator extends BaseControllerListener<ImageInfo> {

    /**
     * Used as a weak set. The Boolean value carries no meaning, and dispatch follows hash order,
     * not insertion order.
     */
    private final Map<ControllerListener<ImageInfo>, Boolean> controllerListenerDelegates = new WeakHashMap<>();

    private BaseControllerListenerDecorator() {
    }

    void addListener(final ControllerListener<ImageInfo> controllerListener) {
        // Null is ignored, so callers can pass an optional listener straight through.
        if (controllerListener != null) {
            controllerListenerDelegates.put(controllerListener, true);
        }
    }

    @Override
    public void onFinalImageSet(final String id, final ImageInfo imageInfo, final Animatable animatable) {
        // Dispatch iterates the live key set, so a listener must not call addListener on this
        // decorator from inside a callback; changing the map mid-iteration throws
        // ConcurrentModificationException.
        for(final ControllerListener<ImageInfo> controllerListener : controllerListenerDelegates.keySet()) {
            controllerListener.onFinalImageSet(id, imageInfo, animatable);
        }
    }

    @Override
    public void onFailure(final String id, final Throwable throwable) {
        for(final ControllerListener<ImageInfo> controllerListener : controllerListenerDelegates.keySet()) {
            controllerListener.onFailure(id, throwable);
        }
    }

    @Override
    public void onIntermediateImageFailed(final String id, final Throwable throwable) {
        for(final ControllerListener<ImageInfo> controllerListener : controllerListenerDelegates.keySet()) {
            controllerListener.onIntermediateImageFailed(id, throwable);
        }
    }

    @Override
    public void onIntermediateImageSet(final String id, final ImageInfo imageInfo) {
        for(final ControllerListener<ImageInfo> controllerListener : controllerListenerDelegates.keySet()) {
            controllerListener.onIntermediateImageSet(id, imageInfo);
        }
    }

    @Override
    public void onRelease(final String id) {
        for(final ControllerListener<ImageInfo> controllerListener : controllerListenerDelegates.keySet()) {
            controllerListener.onRelease(id);
        }
    }

    @Override
    public void onSubmit(final String id, final Object callerContext) {
        for(final ControllerListener<ImageInfo> controllerListener : controllerListenerDelegates.keySet()) {
            controllerListener.onSubmit(id, callerContext);
        }
    }

    /**
     * Seeds the decorator with its first listener; a null listener yields a decorator that
     * forwards to nobody.
     */
    static BaseControllerListenerDecorator create(final ControllerListener<ImageInfo> controllerListener) {
        final BaseControllerListenerDecorator baseControllerListenerDecorator = new BaseControllerListenerDecorator();
        baseControllerListenerDecorator.addListener(controllerListener);
        return baseControllerListenerDecorator;
    }
}
