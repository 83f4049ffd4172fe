/*
 * Contract for the dialog's data side: start an article fetch, pause or resume delivery of its
 * result, cancel it, and report success with the body or a failure.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.mvp;

import com.obvitro.blue.ui.common.mvp.NickModel;
import com.obvitro.olmec.rest.http.settings.model.SettingsArticle;

public interface TVSettingsArticleDialogFragmentModel extends NickModel {

    void fetchArticle(SettingsArticle article);
    void cleanup();

    interface Callback {

        void onFetchArticleSuccess(String responseBody);
        void onFetchArticleFailed();
    }

    void resumeCallbackInvocations();

    void pauseCallbackInvocations();
}
