/*
 * Button that takes its typeface from layout attributes through WidgetUtils.getTypeface, using the
 * TVEButton styleable. In edit mode, or when built in code without attributes, the platform
 * typeface stays.
 */
package com.quadafen.android.tveauthcomponent.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.utils.WidgetUtils;

public class TVEButton extends Button {

    public TVEButton(Context context) {
        super(context);

        if (isInEditMode()) {
            return;
        }

    }

    public TVEButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Skipped in edit mode so a layout preview does not call WidgetUtils.
        if (!isInEditMode()) {
            this.setTypeface(WidgetUtils.getTypeface(context, attrs, R.styleable.TVEButton));
        }

    }

    public TVEButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        if (!isInEditMode()) {
            this.setTypeface(WidgetUtils.getTypeface(context, attrs, R.styleable.TVEButton));
        }
    }

}
