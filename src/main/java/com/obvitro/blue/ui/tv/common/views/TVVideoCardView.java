/*
 * Video card built on TVImageWithInfoCardView that adds a duration label, a full-episode flag and
 * a lock icon. It supplies tv_video_card_view as the layout and index 3 of LeanbackNickTheme as
 * the title style, and the superclass constructor uses both. The one-argument constructor first
 * wraps the context in a theme style read from LeanbackNickTheme.
 */
package com.obvitro.blue.ui.tv.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.tv.common.views.flags.TVFullEpisodeFlagView;

public class TVVideoCardView extends TVImageWithInfoCardView {

	@BindView(R.id.duration) protected TextView durationView;
	@BindView(R.id.full_episode_flag) protected TVFullEpisodeFlagView fullEpisodeFlagView;
	@BindView(R.id.lock_icon) protected ImageView lockIconView;
	
	public TVVideoCardView(Context context) {
		// Null attributes and a zero default style leave the wrapped theme in charge of styling.
		this(getStyledContext(context), null, 0);
	}
	
	public TVVideoCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setDuration(String value) {
		durationView.setText(value);
	}
	
	public void setShowDuration(boolean visible) {
		// INVISIBLE keeps the view's space in the layout, so hiding it does not shift its
		// neighbours.
		durationView.setVisibility(visible? View.VISIBLE : View.INVISIBLE);
	}
	
	public void setShowFullEpisodeFlag(boolean visible) {
		fullEpisodeFlagView.setVisibility(visible? View.VISIBLE : View.INVISIBLE);
	}
	
	public void setShowLockIcon(boolean visible) {
		lockIconView.setVisibility(visible? View.VISIBLE : View.INVISIBLE);
	}
	
	@Override
	protected int getLayoutRes() {
		return R.layout.tv_video_card_view; 
	}
	
	@Override
	protected int getTitleStyleableRes() {
		// Called from the superclass constructor, so it must return a constant rather than read
		// fields of this class.
		return 3; 
	}
	
	private static Context getStyledContext(Context context) {
		TypedArray styledAttrs = context.obtainStyledAttributes(com.obvitro.blue.R.styleable.LeanbackNickTheme);
		int style = styledAttrs.getResourceId(0, 0);
		styledAttrs.recycle();
		return new ContextThemeWrapper(context, style);
	}
}
