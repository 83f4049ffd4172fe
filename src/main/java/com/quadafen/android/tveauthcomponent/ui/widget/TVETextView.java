/*
 * A text view that, when created with layout attributes outside the layout editor preview, applies
 * a typeface read from the TVETextView styleable through WidgetUtils.
 */
package com.quadafen.android.tveauthcomponent.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.utils.WidgetUtils;

/**
 * Custom TextView
 */
public class TVETextView extends TextView
{

    /**
     * Built from code, there are no attributes, so the default typeface is kept.
     */
    public TVETextView(Context context)
    {
        super(context);
        if (isInEditMode())
        {
            return;
        }
    }

    public TVETextView(Context context, AttributeSet attrs)
    {
        // Both attribute constructors call super directly rather than chaining, so each repeats
        // the typeface lookup.
        super(context, attrs);
        if (!isInEditMode())
        {
            Typeface typeface = WidgetUtils.getTypeface(context, attrs, R.styleable.TVETextView);
            setTypeface(typeface);
        }
    }

    public TVETextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        if (!isInEditMode())
        {
            Typeface typeface = WidgetUtils.getTypeface(context, attrs, R.styleable.TVETextView);
            setTypeface(typeface);
        }
    }
}
