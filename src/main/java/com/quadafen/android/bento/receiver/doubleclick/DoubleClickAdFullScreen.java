/*
 * Full-window overlay that lifts a view out of its place in the layout, shows it over the whole
 * activity with a slide-up animation, and later slides it down and puts it back. showFullScreen
 * saves the view's layout params, which hideFullScreen reuses, so the two calls must come in that
 * order. One shared instance is kept per activity window.
 */
package com.quadafen.android.bento.receiver.doubleclick;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.quadafen.android.bento.facade.Facade;

public class DoubleClickAdFullScreen extends RelativeLayout {

	/**
	 * Layout params of the moved view, saved so it can return with its original size.
	 */
	ViewGroup.LayoutParams params;

	public static DoubleClickAdFullScreen instance;

	/**
	 * Creates a new overlay when none exists or when the cached one sits in another window, for
	 * example after the activity is recreated.
	 */
	public static DoubleClickAdFullScreen getInstance(Context context) {
		if (instance == null || instance.getRootView() != Facade.getInstance().getActivity().getWindow().getDecorView()) {
			instance = new DoubleClickAdFullScreen(context);
		}
		return instance;
	}

	public DoubleClickAdFullScreen(Context context) {
		super(context);
		setVisibility(View.GONE);
		// The overlay attaches itself at once to the activity's top-level view, filling it and
		// hidden until shown.
		ViewGroup rootView = (ViewGroup) Facade.getInstance().getActivity().getWindow().getDecorView().findViewById(android.R.id.content).getRootView();
		rootView.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public void showFullScreen(View view) {
		params = view.getLayoutParams();
		((ViewGroup) view.getParent()).removeView(view);
		this.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		// Slides in from one full height below; the overlay turns visible only when the animation
		// starts.
		Animation animIn = getAnimation(true, new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				DoubleClickAdFullScreen.this.setVisibility(View.VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {

			}
		});
		this.startAnimation(animIn);
	}

	public void hideFullScreen(final ViewGroup parent) {
		Animation animOut = getAnimation(false, new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {
				DoubleClickAdFullScreen.this.setVisibility(View.VISIBLE);
			}

			public void onAnimationRepeat(Animation animation) {

			}

			// Assumes the moved view is the only child; it is detached and re-added to parent with
			// the saved params.
			public void onAnimationEnd(Animation animation) {
				View webView = DoubleClickAdFullScreen.this.getChildAt(0);
				DoubleClickAdFullScreen.this.detachAllViewsFromParent();
				parent.addView(webView, params);
			}
		});
		this.startAnimation(animOut);

	}

	/**
	 * Moves by the view's own height over 150 ms: up from 1.0 to 0 to show, and down from 0 to 1.0
	 * to hide.
	 */
	public Animation getAnimation(boolean show,
			Animation.AnimationListener animationlistener) {
		Animation animation;
		if (show)
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
					0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
					Animation.RELATIVE_TO_SELF, 1.0F,
					Animation.RELATIVE_TO_SELF, 0.0F);
		else
			animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
					0.0F, Animation.RELATIVE_TO_SELF, 0.0F,
					Animation.RELATIVE_TO_SELF, 0.0F,
					Animation.RELATIVE_TO_SELF, 1.0F);

		animation.setAnimationListener(animationlistener);
		animation.setDuration(150L);

		return animation;
	}

}
