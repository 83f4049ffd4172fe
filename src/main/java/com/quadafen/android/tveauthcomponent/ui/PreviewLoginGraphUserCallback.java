package com.quadafen.android.tveauthcomponent.ui;

import com.facebook.Request;

/**
 * Keeps the preview login fragment for a Facebook graph user request.
 */
class PreviewLoginGraphUserCallback implements Request.GraphUserCallback {
    final PreviewLoginFragment previewLoginFragment;

    PreviewLoginGraphUserCallback(PreviewLoginFragment fragment) {
        previewLoginFragment = fragment;
    }
}
