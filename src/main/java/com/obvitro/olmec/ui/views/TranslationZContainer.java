package com.obvitro.olmec.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.obvitro.olmec.R;

/**
 * A Translate Z Container provides you a container for other components to exist in.  In essence it just provides
 * you a translation Z ability.  Use this when you need a component to be in front of another and you cannot
 * add translation Z, or an elevation to the view natively.
 */
public class TranslationZContainer extends FrameLayout {

    public TranslationZContainer(Context context) {
        // No attributes are read here, so translation Z keeps its default.
        super(context);
    }

    public TranslationZContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public TranslationZContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Through ViewCompat this has no effect on platforms without translation Z.
        ViewCompat.setTranslationZ(this, getTranslationZ(attrs));
    }

    private float getTranslationZ(AttributeSet attrs) {
        float translationZ;
        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TranslationZContainer,
                0, 0);

        try {
            // 0 when the attribute is absent. The TypedArray is recycled even if reading fails.
            translationZ = typedArray.getDimension(R.styleable.TranslationZContainer_translationZ, 0f);
        } finally {
            typedArray.recycle();
        }

        return translationZ;
    }
}
