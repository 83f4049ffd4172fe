package com.obvitro.blue.ui.tv.common.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v17.leanback.widget.BaseCardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvitro.blue.R;
import com.obvitro.olmec.imaging.views.NickFrescoDraweeV2View;

/**
 * A base CardView class for a card that presents an image as the primary content, with
 * a title and an optional content text in an info field below it.
 * 
 * The extending classes provide the layout and the title style.
 */
public abstract class TVImageWithInfoCardView extends BaseCardView implements TVMutableMainImageHolder {
		
	/**
	 * contentTextView may be null: its binding is optional, and removeContent() clears it.
	 */
	@BindView(R.id.main_image) protected NickFrescoDraweeV2View mainImageView;
	@BindView(R.id.info_field) protected ViewGroup infoField;
	@BindView(R.id.title_text) protected TextView titleTextView;
	@BindView(R.id.content_text) protected TextView contentTextView;
	
	/**
	 * Saves the current ellipsize before switching to marquee so disableTitleMarquee() can restore
	 * it. A repeat limit of -1 repeats the marquee forever.
	 */
	private Runnable enableTitleMarqueeRunnable = () -> {
		titleEllipsize = titleTextView.getEllipsize();
		titleTextView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		titleTextView.setMarqueeRepeatLimit(-1);
	};
	
	private AnimateInfoItemsIntoPositionRunnable animateInfoItemsIntoPositionRunnable;
	
	private Drawable selectedOverlay;
	private boolean titleSelectedMarquee;
	private TextUtils.TruncateAt titleEllipsize;
	private int titleSelectedTextSize;
	private int titleSelectedTextColor;
	private int titleTextSize;
	private int titleTextColor;
	
	/**
	 * getTitleStyleableRes() and getLayoutRes() are called from here, before subclass fields are
	 * set. Subclasses must not depend on their own state in them.
	 */
	TVImageWithInfoCardView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		parseStyleAttributes(context, getTitleStyleableRes());
		initialize();
	}
	
	abstract int getLayoutRes();
	
	abstract int getTitleStyleableRes();
	
	@Override
	public void setMainImageURI(Uri value) {
		mainImageView.setImageURI(value);
	}
	
	public void setTitle(String value) {
		titleTextView.setText(value);
	}
	
	public void setContent(String value) {
		if (contentTextView != null) {
			contentTextView.setText(value);
		}
	}
	
	/**
	 * After this, setContent() and the info layout pass skip the content text.
	 */
	public void removeContent() {
		removeView(contentTextView);
		contentTextView = null;
	}
	
	@Override
	public void setActivated(boolean activated) {
		if (activated != isActivated()) {
			super.setActivated(activated);
			applyActivatedState(isActivated());
		}
	}
	
	@Override
	public void setSelected(boolean selected) {
		if (selected != isSelected()) {
			super.setSelected(selected);
			applySelectedState(isSelected());
		}
	}
	
	/**
	 * Hook for subclasses; it is called only when the activated state changes.
	 */
	void applyActivatedState(boolean activated) {
		// no implementation by default
	}
	
	public void animateInfoItemsIntoPosition(boolean showContentText) {
		// Any pending pass is cancelled first so only the latest selection state is applied.
		// Posting defers it until after this call returns, when measured heights are read.
		removeCallbacks(animateInfoItemsIntoPositionRunnable);
		animateInfoItemsIntoPositionRunnable = new AnimateInfoItemsIntoPositionRunnable(showContentText);
		post(animateInfoItemsIntoPositionRunnable);
	}
	
	private void applySelectedState(boolean selected) {
		setForeground(selected? selectedOverlay : null);
		infoField.setSelected(selected);
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected? titleSelectedTextSize : titleTextSize);
		titleTextView.setTextColor(selected? titleSelectedTextColor : titleTextColor);
		if (contentTextView != null) {
			contentTextView.setVisibility(selected? View.VISIBLE : View.INVISIBLE);
		}
		// Deselecting cancels a pending marquee and restores the ellipsize, once one was saved.
		if (selected && titleSelectedMarquee) {
			enableTitleMarqueeDelayed();
		} else {
			disableTitleMarquee();
		}
		animateInfoItemsIntoPosition(selected);
	}
	
	private void enableTitleMarqueeDelayed() {
		// The marquee starts 0.5 seconds after selection, so brief focus passes don't start it.
		final long delayMillis = 500;
		postDelayed(enableTitleMarqueeRunnable, delayMillis);
	}
	
	private void disableTitleMarquee() {
		removeCallbacks(enableTitleMarqueeRunnable);
		if (titleEllipsize != null) titleTextView.setEllipsize(titleEllipsize);
	}
	
	private void initialize() {
		inflate(getContext(), getLayoutRes(), this);
		ButterKnife.bind(this);
		setCardType(CARD_TYPE_INFO_UNDER);
		setInfoVisibility(CARD_REGION_VISIBLE_ALWAYS);
		setFocusable(true);
		setFocusableInTouchMode(true);
	}
	
	private void parseStyleAttributes(Context context, int titleStyleableResId) {
		TypedArray themeStyleAttrs = context.obtainStyledAttributes(R.styleable.LeanbackNickTheme);
		int titleStyleResId = themeStyleAttrs.getResourceId(titleStyleableResId, 0);
		// Foreground drawn over the card while selected.
		selectedOverlay = themeStyleAttrs.getDrawable(23);
		themeStyleAttrs.recycle();
		
		// Without a title style, the title fields keep false and 0.
		if (titleStyleResId != 0) {
			final int STYLED_ATTRS[] = {
				com.nick.android.nick.tv.R.attr.tvSelectedTextMarquee, 
				com.nick.android.nick.tv.R.attr.tvSelectedTextSize, 
				com.nick.android.nick.tv.R.attr.tvSelectedTextColor, 
				android.R.attr.textSize, 
				android.R.attr.textColor 
			};
			// The indexes follow the order of STYLED_ATTRS, so the two must change together.
			TypedArray titleStyleAttrs = context.obtainStyledAttributes(titleStyleResId, STYLED_ATTRS); {
				titleSelectedMarquee = titleStyleAttrs.getBoolean(0, false);
				titleSelectedTextSize = titleStyleAttrs.getDimensionPixelSize(1, 0);
				titleSelectedTextColor = titleStyleAttrs.getColor(2, 0);
				titleTextSize = titleStyleAttrs.getDimensionPixelSize(3, 0);
				titleTextColor = titleStyleAttrs.getColor(4, 0);
			} titleStyleAttrs.recycle();
		}
	}
	
	private final class AnimateInfoItemsIntoPositionRunnable implements Runnable {
		
		private final boolean showContentText;
		
		private AnimateInfoItemsIntoPositionRunnable(boolean showContentText) {
			this.showContentText = showContentText;
		}
		
		@Override
		public void run() {
			// Only perform this if a content text view is available.
			if (contentTextView != null) {
				// Example: infoField 100 px, title 40 px, centred gives Y 50 - 20 = 30. With
				// padding top 10 and content 30 px, the title sits at 10 and the content at 50.
				// The halves use integer division.
				float currY = 0f;
				if (showContentText) {
					// Start the title from just below the top padding.
					currY += infoField.getPaddingTop();
				} else {
					// Without the content text, center the title on the Y axis.
					currY += (infoField.getMeasuredHeight() / 2) - (titleTextView.getMeasuredHeight() / 2);
				}
				float contentViewY = currY + titleTextView.getMeasuredHeight();
				titleTextView.setY(currY);
				contentTextView.setY(contentViewY);
			}
		}
	}
}
