/*
 * Receives the result of a Facebook Graph user request and hands the user to the
 * PreviewLoginFragment. The Response is not inspected.
 */
package com.quadafen.android.tveauthcomponent.ui;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;

class PreviewLoginGraphUserCallback implements Request.GraphUserCallback {
    final PreviewLoginFragment previewLoginFragment;

    PreviewLoginGraphUserCallback(PreviewLoginFragment fragment) {
        previewLoginFragment = fragment;
    }

    @Override
    public void onCompleted(GraphUser user, Response response) {
        previewLoginFragment.onFacebookUserLoaded(user);
    }
}
