/*
 * Contract for the deep-link model: fetchContent reports through Callback, pause and resume gate
 * callback delivery, cleanup cancels the fetch, and getCampaign reads a campaign value from the
 * link.
 */
package com.obvitro.blue.ui.tv.deeplink.activities.mvp;

import android.net.Uri;

import com.obvitro.blue.ui.common.mvp.NickModel;
import com.obvitro.olmec.rest.models.NickContent;

public interface TVDeeplinkActivityModel extends NickModel {
    interface Callback {
        void onFetchContentSuccess(NickContent deeplinkNickContent);
        void onFetchContentFailed();
    }

    void fetchContent(Uri uri);

    void resumeCallbackInvocations();
    void pauseCallbackInvocations();

    void cleanup();

    String getCampaign(Uri uri);
}
