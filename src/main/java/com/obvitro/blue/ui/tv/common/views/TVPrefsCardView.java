/*
 * Preferences card with an icon above a title. Each of the three constructors repeats the same
 * setup: inflate tv_prefs_card_view, bind its views, put the info region under the main one and
 * keep it visible, drop the base class background and foreground, and make the card focusable. Any
 * change to that setup has to be made in all three. Callers then set the icon, its size and the
 * title through resource ids.
 */
package com.obvitro.blue.ui.tv.common.views;

import android.content.Context;
import android.support.v17.leanback.widget.BaseCardView;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nick.android.nick.tv.R;

public class TVPrefsCardView extends BaseCardView {
	
	@BindView(R.id.main_field) protected ViewGroup prefsImageContainer;
	@BindView(R.id.main_image) protected ImageView prefsImageView;
	@BindView(R.id.title_text) protected TextView prefsTitleView;
		
	public TVPrefsCardView(Context context) {
		super(context);
		
		inflate(getContext(), R.layout.tv_prefs_card_view, this);
		// Bind after inflation so that main_field, main_image and title_text can be found.
		ButterKnife.bind(this);
		
		setCardType(CARD_TYPE_INFO_UNDER);
		setInfoVisibility(CARD_REGION_VISIBLE_ALWAYS);
		
		// Remove default styling of base class.
		setBackground(null);
		setForeground(null);
		
		setFocusable(true);
		setFocusableInTouchMode(true);
	}
	
	public TVPrefsCardView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		inflate(getContext(), R.layout.tv_prefs_card_view, this);
		ButterKnife.bind(this);
		
		setCardType(CARD_TYPE_INFO_UNDER);
		setInfoVisibility(CARD_REGION_VISIBLE_ALWAYS);
		
		// Remove default styling of base class.
		setBackground(null);
		setForeground(null);
		
		setFocusable(true);
		setFocusableInTouchMode(true);
	}
	
	public TVPrefsCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		
		inflate(getContext(), R.layout.tv_prefs_card_view, this);
		ButterKnife.bind(this);
		
		setCardType(CARD_TYPE_INFO_UNDER);
		setInfoVisibility(CARD_REGION_VISIBLE_ALWAYS);
		
		// Remove default styling of base class.
		setBackground(null);
		setForeground(null);
		
		setFocusable(true);
		setFocusableInTouchMode(true);
	}
	
	public void setPrefsIconResource(int resourceId) {
		prefsImageView.setImageResource(resourceId);
	}
	
	public void setPrefsIconDimens(int widthResId, int heightResId) {
		// Both ids are dimension resources, converted here to whole pixels.
		int width = getResources().getDimensionPixelSize(widthResId);
		int height = getResources().getDimensionPixelSize(heightResId);
		// The cast requires the icon's parent in tv_prefs_card_view to be a FrameLayout; the
		// existing params object is edited in place.
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) prefsImageView.getLayoutParams();
		lp.width = width;
		lp.height = height;
	}
	
	public void setPrefsTitle(int titleResId) {
		// Takes a string resource id, not literal text.
		prefsTitleView.setText(titleResId);
	}
}
