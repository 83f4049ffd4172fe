/*
 * Keeps the device caption on/off state and caption style in two signalling references, which
 * consumers get through the two provider getters and callers update through the two did...
 * methods. It can also open the system settings screen where captioning is changed.
 */
package com.quadafen.android.player.plugin.captions.system;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.quadafen.android.player.plugin.captions.CaptionsPluginBinding;
import com.quadafen.android.player.plugin.captions.ClipCaptionRenderer;
import com.quadafen.android.player.plugin.captions.model.CaptionsStyle;
import com.quadafen.android.util.AndroidUtil;
import com.quadafen.concurrent.SignallingReference;

@TargetApi(19)
public class AndroidCaptionManager implements CaptionsPluginBinding.CaptionStateProvider, ClipCaptionRenderer.StyleProvider {
	private final SignallingReference<CaptionsStyle> styleSignal;
	private final SignallingReference<Boolean> stateSignal;
	private final Context context;

	public AndroidCaptionManager(Context context) {
		this.context = context;
		// Captions start off and the style starts at the default until a caller pushes device
		// values in.
		stateSignal = new SignallingReference<>(false);
		styleSignal = new SignallingReference<>(CaptionsStyle.DEFAULT_CAPTION_STYLE);
	}

	@Override
	public SignallingReference<CaptionsStyle> getStyleSignal() {
		return styleSignal;
	}

	@Override
	public SignallingReference<Boolean> getCaptionStateSignal() {
		return stateSignal;
	}

	public void didEnabledChanged(boolean enabled) {
		stateSignal.set(enabled);
	}

	public void didUserStyleChanged(CaptionsStyle style) {
		styleSignal.set(style);
	}

	public void openDeviceCaptioning() {
		Intent intent;
		// On devices AndroidUtil.isKindle reports, the general accessibility screen opens instead
		// of the captioning screen.
		if(AndroidUtil.isKindle()) {
			intent = new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
		} else {
			intent = new Intent(Settings.ACTION_CAPTIONING_SETTINGS);
		}
		// The new-task flag is needed because the stored context need not be an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
