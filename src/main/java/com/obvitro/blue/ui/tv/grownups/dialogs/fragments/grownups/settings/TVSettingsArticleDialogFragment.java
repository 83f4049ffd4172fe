/*
 * Shows one settings article in a dialog. Once the view exists, it reads a SettingsArticle from
 * the arguments and asks the model to fetch its text. The model reports back through the success
 * or failure callback, which either fills the body or shows an error, and the progress view is
 * hidden in both cases. The fragment serves as its own presenter and callback, and it passes
 * resume, pause and detach on to the model so callback delivery follows the fragment lifecycle.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings;

import android.os.Bundle;
import android.view.View;

import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.di.TVSettingsArticleDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.mvp.TVSettingsArticleDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.mvp.TVSettingsArticleDialogFragmentPresenter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.mvp.TVSettingsArticleDialogView;
import com.obvitro.olmec.rest.http.settings.model.SettingsArticle;

public class TVSettingsArticleDialogFragment extends NickMainBaseDialogFragment
        <TVSettingsArticleDialogFragmentModel, TVSettingsArticleDialogView, TVSettingsArticleDialogFragmentComponent>
        implements TVSettingsArticleDialogFragmentModel.Callback, TVSettingsArticleDialogFragmentPresenter {

    @Override
    protected TVSettingsArticleDialogFragmentComponent onBuildDaggerComponent(NickBaseActivityComponent activityComponent) {
        // Gives a wrong host component a ClassCastException with an explanatory message, rather
        // than the bare failure the cast below would raise.
        if (!(activityComponent instanceof TVSettingsArticleDialogFragmentComponent.ParentComponent)) {
            throw new ClassCastException("activityComponent must implement TVSettingsArticleDialogFragmentComponent.ParentComponent");
        }
        TVSettingsArticleDialogFragmentComponent.ParentComponent parentComponent = (TVSettingsArticleDialogFragmentComponent.ParentComponent) activityComponent;
        return parentComponent.plus(
                parentComponent.tvSettingsArticleDialogFragmentModule().withTVSettingsArticleDialogFragment(this));
    }

    @Override
    protected void injectDaggerComponent(TVSettingsArticleDialogFragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The key must match the one used when the fragment's arguments were filled;
        // getArguments() returns null if no arguments were set.
        SettingsArticle settingsArticle = getArguments().getParcelable("TVSettingsArticleDialogFragment.SETTINGS_ARTICLE_KEY");
        model.fetchArticle(settingsArticle);
    }

    @Override
    public void onResume() {
        super.onResume();
        model.resumeCallbackInvocations();
    }

    @Override
    public void onPause() {
        super.onPause();
        model.pauseCallbackInvocations();
    }

    @Override
    public void onDetach() {
        // Model cleanup runs before super.onDetach, while the fragment is still attached.
        model.cleanup();
        super.onDetach();
    }

    @Override
    public void onFetchArticleSuccess(String articleText) {
        view.setBodyText(articleText);
        // The progress view is hidden only after the body text is set; the failure path follows
        // the same order after showing the error.
        view.hideProgressView();
    }

    @Override
    public void onFetchArticleFailed() {
        view.showError();
        view.hideProgressView();
    }
}
