/*
 * Image-only TV card that shows a single image and marks selection with a themed foreground
 * overlay. The one-argument constructor first wraps the context in a style read from
 * LeanbackNickTheme, so the overlay and the inflated layout are resolved under that theme. The
 * overlay is applied or cleared only when the selected state actually changes.
 */
package com.obvitro.blue.ui.tv.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nick.android.nick.tv.R;
import com.obvitro.olmec.imaging.views.NickFrescoDraweeV2View;

public class PropertyCardView extends BaseCardView implements TVMutableMainImageHolder {
	
	@BindView(R.id.main_image) protected NickFrescoDraweeV2View mainImageView;
	
	private Drawable selectedOverlay;
	
	public PropertyCardView(Context context) {
		// Null attributes and a zero default style leave the wrapped theme as the only source of
		// styling.
		this(getStyledContext(context), null, 0);
	}
	
	public PropertyCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		parseStyleAttributes(context);
		initialize();
	}
	
	@Override
	public void setMainImageURI(Uri value) {
		mainImageView.setImageURI(value);
	}
	
	@Override
	public void setSelected(boolean selected) {
		// Repeated calls with the same value do nothing, so the foreground is reset only on a real
		// change.
		if (selected != isSelected()) {
			super.setSelected(selected);
			applySelectedState(isSelected());
		}
	}
	
	private void applySelectedState(boolean selected) {
		setForeground(selected? selectedOverlay : null);
	}
	
	private void initialize() {
		inflate(getContext(), R.layout.tv_property_card_view, this);
		// Binding must follow inflation so that the main_image view exists to be found.
		ButterKnife.bind(this);
		setCardType(CARD_TYPE_MAIN_ONLY);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}
	
	private void parseStyleAttributes(Context context) {
		TypedArray themeStyleAttrs = context.obtainStyledAttributes(com.obvitro.blue.R.styleable.LeanbackNickTheme);
		// Foreground drawn over the card while selected.
		selectedOverlay = themeStyleAttrs.getDrawable(23);
		themeStyleAttrs.recycle();
	}
	
	private static Context getStyledContext(Context context) {
		TypedArray styledAttrs = context.obtainStyledAttributes(com.obvitro.blue.R.styleable.LeanbackNickTheme);
		// Falls back to 0 when the theme does not define this attribute.
		int style = styledAttrs.getResourceId(12, 0);
		styledAttrs.recycle();
		return new ContextThemeWrapper(context, style);
	}
}
