/*
 * Mirrors the platform CaptioningManager into an AndroidCaptionManager. The constructor pushes the
 * current enabled flag and a converted style, then registers a listener that keeps pushing
 * updates. Every style-related change rebuilds the whole style from the manager's current values
 * through convertStyle, which maps font scale, colours, typeface and edge type onto CaptionsStyle.
 */
package com.quadafen.android.player.plugin.captions.system;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.accessibility.CaptioningManager;

import com.quadafen.android.player.plugin.captions.model.CaptionsStyle;
import com.quadafen.android.player.plugin.captions.model.RootRectangle;

@TargetApi(19)
public class CaptioningManagerAdapter {

	private final CaptioningManager captioningManager;
	private final AndroidCaptionManager androidCaptionManager;

	public CaptioningManagerAdapter(Context context, final AndroidCaptionManager manager) {
		captioningManager = (CaptioningManager)context.getSystemService(Context.CAPTIONING_SERVICE);

		androidCaptionManager = manager;
		// Current values are pushed before the listener is registered, so the signals hold device
		// settings even if no change ever fires.
		androidCaptionManager.didEnabledChanged(captioningManager.isEnabled());
		androidCaptionManager.didUserStyleChanged(convertStyle(captioningManager));

		captioningManager.addCaptioningChangeListener(new CaptioningManager.CaptioningChangeListener() {
			@Override
			public void onEnabledChanged(boolean enabled) {
				androidCaptionManager.didEnabledChanged(enabled);
			}

			@Override
			public void onUserStyleChanged(CaptioningManager.CaptionStyle userStyle) {
				// The passed userStyle is ignored; rereading the manager also picks up the current
				// font scale.
				androidCaptionManager.didUserStyleChanged(convertStyle(captioningManager));
			}

			@Override
			public void onFontScaleChanged(float fontScale) {
				androidCaptionManager.didUserStyleChanged(convertStyle(captioningManager));
			}
		});
	}

	private static CaptionsStyle convertStyle(CaptioningManager captioningManager) {
		CaptioningManager.CaptionStyle userStyle = captioningManager.getUserStyle();
		CaptionsStyle.Builder builder = new CaptionsStyle.Builder();

		final CaptionsStyle.TextScale textScale;
		// The scale is multiplied by 100 and truncated, so only exact values match: 1.5 gives 150
		// and P150, 0.5 gives P75, 0.25 gives P50, while 1.3 gives 130 and falls to P100.
		switch ((int) (captioningManager.getFontScale() * 100)) {
			case 200:
				textScale = CaptionsStyle.TextScale.P200;
				break;
			case 150:
				textScale = CaptionsStyle.TextScale.P150;
				break;
			case 50:
				textScale = CaptionsStyle.TextScale.P75;
				break;
			case 25:
				textScale = CaptionsStyle.TextScale.P50;
				break;
			case 100:
			default:
				textScale = CaptionsStyle.TextScale.P100;
				break;
		}

		// The window colour field exists only from Lollipop; older releases keep the builder's
		// default.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			builder.setWindowColor(userStyle.windowColor);
		}

		builder
				.setTextColor(userStyle.foregroundColor)
				.setEdgeColor(userStyle.edgeColor)
				.setTypeface(userStyle.getTypeface())
				.setTextHighlight(userStyle.backgroundColor)
				.setTextScale(textScale)
				.build();

		switch(userStyle.edgeType) {
			case CaptioningManager.CaptionStyle.EDGE_TYPE_DEPRESSED:
				builder.setEdgeAttribute(RootRectangle.EdgeAttribute.DEPRESSED);
				break;
			case CaptioningManager.CaptionStyle.EDGE_TYPE_DROP_SHADOW:
				builder.setEdgeAttribute(RootRectangle.EdgeAttribute.DROP_SHADOW);
				break;
			case CaptioningManager.CaptionStyle.EDGE_TYPE_RAISED:
				builder.setEdgeAttribute(RootRectangle.EdgeAttribute.RAISED);
				break;
			case CaptioningManager.CaptionStyle.EDGE_TYPE_OUTLINE:
				builder.setEdgeAttribute(RootRectangle.EdgeAttribute.UNIFORM);
				break;
			// Outline maps to UNIFORM, and any unlisted edge type maps to NONE.
			case CaptioningManager.CaptionStyle.EDGE_TYPE_NONE:
			default:
				builder.setEdgeAttribute(RootRectangle.EdgeAttribute.NONE);
				break;
		}

		return builder.build();
	}
}
