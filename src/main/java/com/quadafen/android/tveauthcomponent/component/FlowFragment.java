package com.quadafen.android.tveauthcomponent.component;

import android.support.v4.app.Fragment;

/**
 * A sign-in flow container. Its screens reach the host's UI through the UiInteractCallback.
 */
public abstract class FlowFragment extends Fragment {

    public interface UiInteractCallback {
        void hideKeyboard();
    }

    UiInteractCallback uiInteractCallback;

    public UiInteractCallback getUiInteractCallback() {
        return uiInteractCallback;
    }
}
