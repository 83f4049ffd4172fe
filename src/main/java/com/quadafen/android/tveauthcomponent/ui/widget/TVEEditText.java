/*
 * A text field that hides its right compound drawable while empty, clears itself when that
 * drawable is tapped, runs an optional adapter filter on each edit, and reports the back key to a
 * listener. Each constructor snapshots the compound drawables into compoundDrawables and then
 * hides the right one. From then on, onTextChanged shows or hides that drawable from the snapshot
 * as text appears or empties. The constructors that take attributes also apply a typeface and
 * attach MyWatcher, which feeds the text to the Filter cached by setAdapter, while onTouchEvent
 * hit-tests a press against the visible right drawable and empties the text.
 */
package com.quadafen.android.tveauthcomponent.ui.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.utils.WidgetUtils;

/**
 * The adapter must be both a ListAdapter and Filterable so that setAdapter can fetch its Filter.
 */
public class TVEEditText<T extends ListAdapter & Filterable> extends EditText {

    /**
     * Receives a callback when the back key is pressed while this field has focus, before the
     * input method handles the key.
     */
    private TVEInterceptFocus interceptor;

    public void setInterceptor(TVEInterceptFocus interceptor) {
        this.interceptor = interceptor;
    }

    public static interface TVEInterceptFocus {
        public void intercept();
    }

    /**
     * Left, top, right and bottom drawables captured at construction; the right entry stays here
     * while hidden, so it can be shown again.
     */
    private Drawable[] compoundDrawables = new Drawable[4];

    private Filter mFilter;
    private T mAdapter;

    /**
     * Sets the list adapter for the autocomplete control.
     *
     * @param adapter Adapter
     */
    public void setAdapter(T adapter) {
        mAdapter = adapter;
        if (mAdapter != null) {
            // The filter is fetched once here and reused by MyWatcher on every edit; a null
            // adapter leaves no filter, so edits run no filtering.
            mFilter = ((Filterable) mAdapter).getFilter();
        } else {
            mFilter = null;
        }
    }

    /**
     * Returns the current list adapter.
     *
     * @return Adapter
     */
    public T getAdapter() {
        return mAdapter;
    }

    public TVEEditText(Context context) {
        super(context);
        // Snapshot first, then hide: hiding before the snapshot would drop the right drawable from
        // the array, and it could never be shown again.
        compoundDrawables = this.getCompoundDrawables();
        this.hideRightDrawable();
    }

    public TVEEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        compoundDrawables = this.getCompoundDrawables();
        this.hideRightDrawable();
        // In the layout editor preview, no typeface or watcher is set up.
        if (!isInEditMode()) {
            Typeface typeface = WidgetUtils.getTypeface(context, attrs, R.styleable.TVEEditText);
            setTypeface(typeface);
            this.addTextChangedListener(new MyWatcher());
        }
    }

    public TVEEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        compoundDrawables = this.getCompoundDrawables();
        this.hideRightDrawable();
        if (!isInEditMode()) {
            Typeface typeface = WidgetUtils.getTypeface(context, attrs, R.styleable.TVEEditText);
            setTypeface(typeface);
            this.addTextChangedListener(new MyWatcher());

        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TVEEditText(Context context, AttributeSet attrs, int defStyle, int defStyleRes, Context mContext) {
        super(context, attrs, defStyle, defStyleRes);
        compoundDrawables = this.getCompoundDrawables();
        this.hideRightDrawable();
        if (!isInEditMode()) {
            Typeface typeface = WidgetUtils.getTypeface(context, attrs, R.styleable.TVEEditText);
            setTypeface(typeface);
            this.addTextChangedListener(new MyWatcher());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // This can run from TextView's own constructor, before this class's fields are assigned,
        // which is why compoundDrawables is checked for null.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        // show the clear icon only while there is text
        if (compoundDrawables != null) {
            // Non-empty text, or a snapshot with no right drawable, restores all four snapshot
            // drawables; typing the first character brings the clear icon back.
            if (text.length() == 0 && compoundDrawables[DRAWABLE_RIGHT] != null) {
                this.hideRightDrawable();
            } else {
                setCompoundDrawables(compoundDrawables[DRAWABLE_LEFT], compoundDrawables[DRAWABLE_TOP], compoundDrawables[DRAWABLE_RIGHT], compoundDrawables[DRAWABLE_BOTTOM]);
            }
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the back key while focused is reported, and the event still goes to super, so
        // default back handling and the return value are unchanged.
        if (isFocused()) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                Log.d("TVEEditText", "key pressed: code = " + keyCode + "; event:" + event);
                interceptor.intercept();
            }
        }

        return super.onKeyPreIme(keyCode, event);
    }

    /**
     * Indices into the array in getCompoundDrawables order: left, top, right, bottom.
     */
    private final int DRAWABLE_LEFT = 0;
    private final int DRAWABLE_TOP = 1;
    private final int DRAWABLE_RIGHT = 2;
    private final int DRAWABLE_BOTTOM = 3;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final int DRAWABLE_RIGHT = 2;

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int actionX = (int) event.getX();
            int actionY = (int) event.getY();
            // Reads the current drawables, not the snapshot, so while the text is empty the icon
            // is hidden and no hit test happens.
            Drawable drawableRight = this.getCompoundDrawables()[DRAWABLE_RIGHT];

            if (drawableRight != null) {
                // The drawable's bounds are in its own coordinates, so the tap is turned into a
                // distance from the view's right edge before testing.
                Rect bounds = drawableRight.getBounds();

                int x, y;
                int extraTapArea = 20;

                // add extra area
                x = actionX + extraTapArea;
                y = actionY - extraTapArea;

                // Example: width 300, tap at (270, 30), bounds (0, 0, 40, 40) give x = 300 - 290 =
                // 10 and y = 30 - 20 = 10, which is inside, so the field clears. A tap within 20px
                // of the right edge gives x <= 0 and gets 20 added back, and a tap in the top 20px
                // keeps its raw y.
                x = this.getWidth() - x;
                if (x <= 0) {
                    x += extraTapArea;
                }
                y = y <= 0 ? actionY : y;

                if (bounds.contains(x, y)) {
                    // Returning false on the press leaves it unconsumed, so this view gets none of
                    // the rest of the gesture.
                    performClear();
                    // Cancel the event.
                    return false;
                }
                return super.onTouchEvent(event);
            }
        }

        return super.onTouchEvent(event);
    }


    /**
     * The left, top and bottom drawables come from the snapshot, so this also reapplies them as
     * they were at construction.
     */
    private void hideRightDrawable() {
        this.setCompoundDrawables(compoundDrawables[DRAWABLE_LEFT], compoundDrawables[DRAWABLE_TOP], null, compoundDrawables[DRAWABLE_BOTTOM]);
    }

    private class MyWatcher implements TextWatcher {


        /**
         * Filters the whole current text after each change, with a null listener, so completion is
         * not observed here.
         */
        void doAfterTextChanged() {
            if (mFilter != null) {
                mFilter.filter(getText(), null);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            doAfterTextChanged();
        }
    }

    private void performClear() {
        // Empty text triggers onTextChanged, which hides the clear icon, and MyWatcher, which
        // filters with the empty string.
        this.setText("");
    }
}
