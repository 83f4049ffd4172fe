/*
 * SimpleDraweeView subclass with no behavior of its own. Its four constructors forward directly to
 * the matching SimpleDraweeView constructors: plain code, XML inflation, styled XML, and a
 * prebuilt hierarchy. NickFrescoDraweeV2View builds on it.
 */
package com.obvitro.olmec.imaging.views;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;

public class NickFrescoDraweeView extends SimpleDraweeView {

    public NickFrescoDraweeView(final Context context, final GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }

    public NickFrescoDraweeView(final Context context) {
        super(context);
    }

    public NickFrescoDraweeView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NickFrescoDraweeView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }
}
