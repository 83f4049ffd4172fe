package com.quadafen.android.tveauthcomponent.ui;

import android.view.View;

import com.quadafen.android.tveauthcomponent.component.TVEComponent;

class ElvisSuccessFragment$2 implements View.OnClickListener {
    final ElvisSuccessFragment fragment;

    ElvisSuccessFragment$2(ElvisSuccessFragment elvisSuccessFragment) {
        this.fragment = elvisSuccessFragment;
    }

    public void onClick(View view) {
        // Logs out through the component singleton; the stored fragment is not used.
        TVEComponent.getInstance().logout();
    }
}
