package com.quadafen.android.bento.receiver.doubleclick;

import android.view.View;

class DoubleClickBrowserActivity$4 implements View.OnClickListener {

	final DoubleClickBrowserActivity activity;


	DoubleClickBrowserActivity$4(DoubleClickBrowserActivity browserActivity) {
		
		this.activity = browserActivity;
	}

	public void onClick(View view) {
		this.activity.finish();
	}
}
