/*
 * Contract for fetching closed-captioning help content asynchronously, with a Callback for success
 * or failure, and calls to pause, resume or cancel delivery of that result.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp;

import com.obvitro.blue.ui.common.mvp.NickModel;

public interface TVCCDialogFragmentModel
        extends NickModel {

    public interface Callback {
        void onFetchClosedCaptionsContentSuccess(String result);
        void onFetchClosedCaptionsContentFailed();
    }

    void fetchClosedCaptionsContent();

    void resumeCallbackInvocations();
    void pauseCallbackInvocations();

    void cleanup();
}
