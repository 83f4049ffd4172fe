/*
 * Changes how ViewPager settles and flings, how it reacts to adapter changes and how it restores
 * saved state, by reading and writing ViewPager's private fields and calling its private methods
 * through reflection handles. initViewPager looks every handle up once by name, and every other
 * override uses them, so it has to have run before any of them. On a touch-up after a drag,
 * onTouchEvent reads the fling velocity, determineTargetPage chooses the page (on devices whose
 * year is above 2012, calculateFinalPage lets a fast fling skip pages), and setCurrentItemInternal
 * is asked to move there. smoothScrollTo sets how long the Scroller animation runs. Reflection
 * access errors are logged, and the method then does nothing or returns false or 0.
 */
package com.obvitro.olmec.ui.views;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.MotionEventCompat;
import android.support.v4.view.VelocityTrackerCompat;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.widget.Scroller;

import com.obvitro.olmec.common.logging.NLog;
import com.obvitro.olmec.device.NickDeviceInfo;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import timber.log.Timber;

/**
 * The variables/methods of ViewPager we need to extend are hidden behind privacy walls.
 * They are exposed here using reflection so we can change how ViewPager scrolls and flings.
 */
public class NickVelocityViewPager extends ViewPager {

    /**
     * Year value from NickDeviceInfo, read once in initViewPager; determineTargetPage uses the
     * simpler one-page fling rule when it is 2012 or lower.
     */
    private int deviceYear;
    private NickDeviceInfo deviceInfo;

    /**
     * Reflection handles into ViewPager, each filled by getDeclaredField or getDeclaredMethod; a
     * handle is left null when its name is not found.
     */
    private Field COMPARATOR_FIELD;
    private Field mOffscreenPageLimitField;

    private Method setScrollingCacheEnabledMethod;
    private Method completeScrollMethod;
    private Method setScrollStateMethod;

    private Field mScrollerField;
    private Field mExpectedAdapterCountField;
    private Field mItemsField;
    private Field mRestoredAdapterStateField;
    private Field mRestoredClassLoaderField;
    private Field mRestoredCurItemField;
    private Field mMaximumVelocityField;
    private Field mFlingDistanceField;
    private Field mMinimumVelocityField;
    private Field mFakeDraggingField;
    private Field mVelocityTrackerField;
    private Field mActivePointerIdField;
    private Field mLastMotionXField;
    private Field mInitialMotionXField;
    private Field mPopulatePendingField;
    private Field mIsBeingDraggedField;

    private Method getClientWidthMethod;
    private Method infoForCurrentScrollPositionMethod;
    private Method endDragMethod;
    private Method resetTouchMethod;

    public NickVelocityViewPager(Context context) {
        super(context);
    }

    public NickVelocityViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Base implementation -- here we are setting up references to values and methods
     * that we need to change the default behavior of ViewPager scrolling. In an idea
     * world, we wouldn't have to grab super global variables to whack them around.
     */
    @Override
    void initViewPager() {
        super.initViewPager();

        deviceInfo = new NickDeviceInfo();
        deviceYear = deviceInfo.getDeviceYear(getContext());
        // Names must match ViewPager's declared members exactly, including parameter types for
        // methods; a mismatch only logs a warning.
        COMPARATOR_FIELD = getDeclaredField("COMPARATOR");
        mOffscreenPageLimitField = getDeclaredField("mOffscreenPageLimit");
        mScrollerField = getDeclaredField("mScroller");
        mExpectedAdapterCountField = getDeclaredField("mExpectedAdapterCount");
        mItemsField = getDeclaredField("mItems");
        mRestoredAdapterStateField = getDeclaredField("mRestoredAdapterState");
        mRestoredClassLoaderField = getDeclaredField("mRestoredClassLoader");
        mRestoredCurItemField = getDeclaredField("mRestoredCurItem");
        mMaximumVelocityField = getDeclaredField("mMaximumVelocity");
        mFlingDistanceField = getDeclaredField("mFlingDistance");
        mMinimumVelocityField = getDeclaredField("mMinimumVelocity");
        mFakeDraggingField = getDeclaredField("mFakeDragging");
        mVelocityTrackerField = getDeclaredField("mVelocityTracker");
        mActivePointerIdField = getDeclaredField("mActivePointerId");
        mLastMotionXField = getDeclaredField("mLastMotionX");
        mInitialMotionXField = getDeclaredField("mInitialMotionX");
        mPopulatePendingField = getDeclaredField("mPopulatePending");
        mIsBeingDraggedField = getDeclaredField("mIsBeingDragged");

        setScrollingCacheEnabledMethod = getDeclaredMethod("setScrollingCacheEnabled", boolean.class);
        completeScrollMethod = getDeclaredMethod("completeScroll", boolean.class);
        setScrollStateMethod = getDeclaredMethod("setScrollState", int.class);
        getClientWidthMethod = getDeclaredMethod("getClientWidth");
        infoForCurrentScrollPositionMethod = getDeclaredMethod("infoForCurrentScrollPosition");
        endDragMethod = getDeclaredMethod("endDrag");
        resetTouchMethod = getDeclaredMethod("resetTouch");

        /**
         * Sets mMaximumVelocity as high as possible so that flings are not capped.
         */
        try {
            // onTouchEvent passes this value as the cap to computeCurrentVelocity, so the measured
            // fling speed is effectively unclamped and can reach the multi-page rule in
            // calculateFinalPage.
            mMaximumVelocityField.set(this, Integer.MAX_VALUE);
        } catch (IllegalAccessException e) {
            NLog.d("Could not set field", e.getMessage());
        }
    }

    /**
     * We're setting mOffscreenPageLimit directly through reflection and repopulating.
     */
    @Override
    public void setOffscreenPageLimit(int limit) {
        try {
            // The limit is written as given, without going through ViewPager's own setter, and
            // populate() then rebuilds the held pages for the new limit.
            mOffscreenPageLimitField.set(this, limit);
            populate();
        } catch (IllegalAccessException e) {
            Timber.w(e, "Could not setOffscreenPageLimit");
        }
    }

    /**
     * Starts the settle animation toward scroll position (x, y). With a velocity, the duration is
     * four times the milliseconds needed to cover the snap distance at that speed; without one, it
     * grows with the number of pages crossed. Either value is capped at 100 and multiplied by 10,
     * so the Scroller runs for at most 1000 ms.
     */
    @Override
    void smoothScrollTo(int x, int y, int velocity) {
        try {
            // With no child views there is nothing to animate, so only the scrolling cache is
            // turned off.
            if (getChildCount() == 0) {
                setScrollingCacheEnabledMethod.invoke(this, false);
                return;
            }

            int sx = getScrollX();
            int sy = getScrollY();
            int dx = x - sx;
            int dy = y - sy;

            // Already at the target: finish any scroll in progress, repopulate and report state 0
            // without starting the Scroller.
            if (dx == 0 && dy == 0) {
                completeScrollMethod.invoke(this, false);
                populate();
                setScrollStateMethod.invoke(this, 0);
                return;
            }

            setScrollingCacheEnabledMethod.invoke(this, true);
            setScrollStateMethod.invoke(this, SCROLL_STATE_SETTLING);

            // The snap distance runs from half a width up to a full width, depending on how much
            // of a width dx covers.
            final int width = (int) getClientWidthMethod.invoke(this);
            final int halfWidth = width / 2;
            final float distanceRatio = Math.min(1f, 1.0f * Math.abs(dx) / width);
            final float distance = halfWidth + halfWidth *
                    distanceInfluenceForSnapDuration(distanceRatio);

            int duration = 0;
            velocity = Math.abs(velocity);
            if (velocity > 0) {
                // Example: distance 600 px and velocity 48000 px/s give 1000 * 600 / 48000 = 12.5,
                // rounded to 13, times 4 is 52, and startScroll runs for 520 ms.
                duration = 4 * Math.round(1000 * Math.abs(distance / velocity));
            } else {
                // Example: width 1000, page width factor 1, margin 0 and dx 500 give pageDelta 0.5
                // and duration 150, which the cap below lowers to 100, so startScroll runs for
                // 1000 ms.
                final float pageWidth = width * getAdapter().getPageWidth(getCurrentItem());
                final float pageDelta = (float) Math.abs(dx) / (pageWidth + getPageMargin());
                duration = (int) ((pageDelta + 1) * 100);
            }
            duration = Math.min(duration, 100);
            ((Scroller) mScrollerField.get(this)).startScroll(sx, sy, dx, dy, duration * 10);
            // Requests a redraw on the next animation frame so the started scroll is drawn.
            ViewCompat.postInvalidateOnAnimation(this);
        } catch (IllegalAccessException e) {
            Timber.w(e, "Could not access field or method");
        } catch (InvocationTargetException e) {
            Timber.w(e, "Could not invoke method");
        }
    }

    /**
     * Reconciles the held pages with the adapter after its data changed. Each item is asked for
     * its new position. Removed items are destroyed inside one startUpdate/finishUpdate pair, and
     * moved items are renumbered. The current item follows its page or is clamped into range
     * before the pages are repopulated.
     */
    @Override
    void dataSetChanged() {
        try {
            final int adapterCount = getAdapter().getCount();
            mExpectedAdapterCountField.set(this, adapterCount);

            // A repopulate is needed from the start when fewer items are held than both the window
            // of 2 * limit + 1 and the adapter count; with limit 1 and five adapter items, holding
            // two items triggers it.
            boolean needPopulate = getItems().size() < mOffscreenPageLimitField.getInt(this) * 2 + 1 &&
                    getItems().size() < adapterCount;
            int newCurrItem = getCurrentItem();

            boolean isUpdating = false;
            int i;
            for (i = 0; i < getItems().size(); i++) {
                final ItemInfo ii = getItems().get(i);
                final int newPos = getAdapter().getItemPosition(ii.object);

                // position unchanged
                if (newPos == -1) {
                    continue;
                }

                // item no longer present
                if (newPos == -2) {
                    // Stepping i back keeps the loop from skipping the item that shifted into this
                    // index.
                    getItems().remove(i);
                    i--;

                    if (!isUpdating) {
                        // startUpdate is called once, before the first destroyItem, and
                        // finishUpdate below runs only when it was.
                        getAdapter().startUpdate(this);
                        isUpdating = true;
                    }

                    getAdapter().destroyItem(this, ii.position, ii.object);
                    needPopulate = true;

                    if (getCurrentItem() == ii.position) {
                        // Keep the current item in the valid range
                        newCurrItem = Math.max(0, Math.min(getCurrentItem(), adapterCount - 1));
                        needPopulate = true;
                    }
                    continue;
                }

                if (ii.position != newPos) {
                    if (ii.position == getCurrentItem()) {
                        // Our current item changed position. Follow it.
                        newCurrItem = newPos;
                    }

                    ii.position = newPos;
                    needPopulate = true;
                }
            }

            if (isUpdating) {
                getAdapter().finishUpdate(this);
            }

            // Renumbering can leave the list out of order, so it is sorted with ViewPager's own
            // comparator; determineTargetPage takes the first and last entries as the page bounds.
            Collections.sort(getItems(), (Comparator<ItemInfo>) COMPARATOR_FIELD.get(this));

            if (needPopulate) {
                // Reset our known page widths.
                final int childCount = getChildCount();
                for (i = 0; i < childCount; i++) {
                    final View child = getChildAt(i);
                    final LayoutParams lp = (LayoutParams) child.getLayoutParams();
                    if (!lp.isDecor) {
                        lp.widthFactor = 0.f;
                    }
                }

                setCurrentItemInternal(newCurrItem, false, true);
                requestLayout();
            }
        } catch (IllegalAccessException e) {
            Timber.w(e, "Could not access field or method");
        }
    }

    /**
     * Without an adapter, the restored state is stored in ViewPager's private fields.
     */
    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // Any other Parcelable is handed to the super class whole.
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            return;
        }

        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());

        if (getAdapter() != null) {
            // With an adapter present, the state is applied now and the saved position is restored
            // at once.
            getAdapter().restoreState(ss.adapterState, ss.loader);
            setCurrentItemInternal(ss.position, false, true);
        } else {
            try {
                mRestoredCurItemField.set(this, ss.position);
                mRestoredAdapterStateField.set(this, ss.adapterState);
                mRestoredClassLoaderField.set(this, ss.loader);
            } catch (IllegalAccessException e) {
                Timber.w(e, "Could not access field");
            }
        }
    }

    /**
     * ACTION_UP is handled here so that the target page comes from determineTargetPage;
     * every other action is passed on to ViewPager.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean result;
        try {
            // Fake drag in progress.
            if (mFakeDraggingField.getBoolean(this)) {
                // The event is consumed without being tracked or dispatched.
                result = true;
            } else if (ev.getAction() == MotionEvent.ACTION_DOWN && ev.getEdgeFlags() != 0) {
                // A down event flagged as touching a screen edge is refused, so the gesture is not
                // taken.
                result = false;
            } else if (getAdapter() != null && getAdapter().getCount() != 0) {
                // The tracker lives in ViewPager's field and is created on first use; each event
                // is added before dispatch, so the up event counts toward the velocity.
                if (mVelocityTrackerField.get(this) == null) {
                    mVelocityTrackerField.set(this, VelocityTracker.obtain());
                }

                ((VelocityTracker) mVelocityTrackerField.get(this)).addMovement(ev);
                final int action = ev.getAction();

                switch (action & MotionEventCompat.ACTION_MASK) {
                    // Only ACTION_UP is replaced; down, move, cancel and pointer actions are
                    // handled by ViewPager.
                    case MotionEvent.ACTION_UP:
                        if (mIsBeingDraggedField.getBoolean(this)) {
                            final VelocityTracker velocityTracker = (VelocityTracker) mVelocityTrackerField.get(this);
                            // Units of 1000 give pixels per second, the scale that
                            // determineTargetPage and calculateFinalPage compare against.
                            velocityTracker.computeCurrentVelocity(1000, mMaximumVelocityField.getInt(this));
                            int initialVelocity = (int) VelocityTrackerCompat.getXVelocity(
                                    velocityTracker, mActivePointerIdField.getInt(this));
                            mPopulatePendingField.set(this, true);
                            final int width = (int) getClientWidthMethod.invoke(this);
                            final int scrollX = getScrollX();
                            final ItemInfo ii = (ItemInfo) infoForCurrentScrollPositionMethod.invoke(this);
                            final int currentPage = ii.position;
                            // The fraction of the current page that has scrolled past; example:
                            // width 1000, scrollX 2300, offset 2.0 and widthFactor 1.0 give (2.3 -
                            // 2.0) / 1.0 = 0.3.
                            final float pageOffset = (((float) scrollX / width) - ii.offset) / ii.widthFactor;
                            final int activePointerIndex = MotionEventCompat.findPointerIndex(ev, mActivePointerIdField.getInt(this));
                            final float x2 = MotionEventCompat.getX(ev, activePointerIndex);
                            // Positive when the finger ended to the right of where the drag began.
                            final int totalDelta = (int) (x2 - mInitialMotionXField.getFloat(this));
                            int nextPage = determineTargetPage(currentPage, pageOffset, initialVelocity, totalDelta);
                            setCurrentItemInternal(nextPage, true, true, initialVelocity);

                            // resetTouch's boolean result decides whether a redraw is posted.
                            if ((boolean) resetTouchMethod.invoke(this)) {
                                ViewCompat.postInvalidateOnAnimation(this);
                            }
                        }
                        // The up event is consumed even when no drag was in progress.
                        result = true;
                        break;
                    default:
                        result = super.onTouchEvent(ev);
                        break;
                }
            } else {
                // Without an adapter or with no pages, the event is not consumed.
                result = false;
            }
        } catch (IllegalAccessException e) {
            Timber.w(e, "Could not access field");
            result = false;
        } catch (InvocationTargetException e) {
            Timber.w(e, "Could not invoke method");
            result = false;
        }
        return result;

    }

    /**
     * This is another heavily augmented method. It's main purpose is to define how far
     * the scroller should allow the drag operation to complete.
     */
    int determineTargetPage(int currentPage, float pageOffset, int velocity, int deltaX) {
        // Stays 0 when a field read fails, so that case returns page 0 without clamping.
        int targetPage = 0;
        try {
            getOffscreenPageLimit();
            // A fling counts only when both the drag distance and the speed pass ViewPager's
            // thresholds; anything less snaps to the nearest page by offset.
            if (Math.abs(deltaX) > mFlingDistanceField.getInt(this) && Math.abs(velocity) > mMinimumVelocityField.getInt(this)) {

                // Here a fling moves at most one page: a negative velocity (finger moving left)
                // advances by one, and any other velocity stays on currentPage.
                if (deviceYear <= 2012) {
                    if (velocity <= 0) {
                        currentPage++;
                    }
                } else {

                    // based on velocity, calculate total pages we traverse
                    int diff = calculateFinalPage(currentPage, velocity);

                    if (velocity > 0) {
                        currentPage = currentPage - diff;
                    } else {
                        // A forward fling starts from the current page, so it moves at least one.
                        currentPage = currentPage + Math.max(1, diff);
                    }
                }
            } else {

                // Base position on nearest neighbor (round)
                final float truncator = currentPage >= getCurrentItem() ? 0.4f : 0.6f;
                currentPage = (int) (currentPage + pageOffset + truncator);
            }

            if (getItems().size() > 0) {
                final ItemInfo firstItem = getItems().get(0);
                final ItemInfo lastItem = getItems().get(getItems().size() - 1);

                // Only let the user target pages we have items for
                currentPage = Math.max(firstItem.position, Math.min(currentPage, lastItem.position));
            }
            targetPage = currentPage;
        } catch (IllegalAccessException e) {
            Timber.w(e, "Could not access field or method");
        }
        return targetPage;
    }

    /**
     * This is called to provide a way to situationally determine based on velocity
     * how many pages should be scrolled. This enables us to have faster paging based on velocity.
     *
     * Every 1500 of velocity adds one page.
     */
    private int calculateFinalPage(int currentPage, int velocity) {
        // Example: with limit 6, velocity 5000 gives 3, and velocity 6000 gives 4, which reaches 6
        // - 2 and is replaced by 6 - 4 = 2. With limit 3, velocity 1600 gives 1, which reaches 1
        // and becomes max(0, -1) = 0.
        int finalPageDiff;
        int velocityMod = 1500; // velocity per page
        finalPageDiff = Math.abs(velocity) / velocityMod;

        try {
            // Once the page count reaches limit - 2, it is replaced by limit - 4, floored at 0; a
            // failed field read leaves the plain quotient.
            if (finalPageDiff >= (mOffscreenPageLimitField.getInt(this) - 2)) {
                finalPageDiff = Math.max(0, mOffscreenPageLimitField.getInt(this) - 4);
            }
        } catch (IllegalAccessException e) {
            Timber.w(e, "Could not access field");
        }
        return finalPageDiff;
    }


    /**
     * Field.get returns ViewPager's own list object, so removals and the sort in dataSetChanged
     * change ViewPager's state directly.
     */
    private ArrayList<ItemInfo> getItems() throws IllegalAccessException {
        return (ArrayList<ItemInfo>) mItemsField.get(this);
    }


    /**
     * Looks only at fields declared on ViewPager itself and makes them accessible; returns null
     * and logs when the name is absent.
     */
    private Field getDeclaredField(String fieldName) {
        Field field = null;
        try {
            field = ViewPager.class.getDeclaredField(fieldName);
            field.setAccessible(true);
        } catch (NoSuchFieldException e) {
            Timber.w(e, "Could not find declared field" + fieldName);
        }
        return field;
    }

    /**
     * Parameter types must match the declaration exactly; returns null and logs when no such
     * method exists.
     */
    private Method getDeclaredMethod(String methodName, Class<?>... args) {
        Method method = null;
        try {
            method = ViewPager.class.getDeclaredMethod(methodName, args);
            method.setAccessible(true);
        } catch (NoSuchMethodException e) {
            Timber.w(e, "Could not find method %s %s", methodName, args);
        }
        return method;
    }
}
