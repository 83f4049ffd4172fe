/*
 * A Facebook login button that, when built from a layout and outside the layout editor preview,
 * applies a typeface read from the TVEButton styleable attributes through WidgetUtils.
 */
package com.quadafen.android.tveauthcomponent.ui.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.facebook.widget.LoginButton;
import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.utils.WidgetUtils;

/**
 * Custom {@link com.facebook.widget.LoginButton}
 */
public class TVEFacebookLoginButton extends LoginButton
{

    /**
     * Built from code, there are no attributes, so no custom typeface is set.
     */
    public TVEFacebookLoginButton(Context context)
    {
        super(context);
        if (isInEditMode())
        {
            return;
        }
    }

    public TVEFacebookLoginButton(Context context, AttributeSet attrs)
    {
        // Delegates with defStyle 0, so building from XML also gets the typeface.
        this(context, attrs, 0);
    }

    public TVEFacebookLoginButton(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        if (!isInEditMode())
        {
            Typeface typeface = WidgetUtils.getTypeface(context, attrs, R.styleable.TVEButton);
            setTypeface(typeface);
        }
    }

}
