/*
 * Image view that shows an ad label bar picked by the ad size string and sized to fit the layout
 * for that size.
 */
package com.quadafen.android.bento.receiver.doubleclick;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quadafen.android.bento.R;

public class AdIndicator extends ImageView {

	public AdIndicator(final Context context, String size) {
		super(context);

		// Only the exact strings "300x250" and "728x90" get their own bar; any other size,
		// including a comma-separated list, falls to the 300x50 bar.
		if (size.equals("300x250")) {
			setImageResource(R.drawable.ad_bar_300x250);
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			// These params pin the bar to the top only when its parent is a RelativeLayout.
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP,
					RelativeLayout.TRUE);
			setLayoutParams(params);
		} else if (size.equals("728x90")) {
			setImageResource(R.drawable.ad_bar_728x90);
			setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		} else {
			setImageResource(R.drawable.ad_bar_300x50);
			setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
		}
		// Lets the image scale its bounds to keep its aspect ratio within the side set to match
		// the parent.
		setAdjustViewBounds(true);

	}
}
