/*
 * Android view layer for the dialog, with three views bound by ButterKnife through layout ids.
 * Each method only changes visibility or sets text and none undoes another, so hiding the progress
 * view and showing the body or error are separate calls the presenter has to make.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.mvp;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl;
import com.obvitro.olmec.ui.utils.HtmlCompat;

public class TVSettingsArticleDialogViewImpl
        extends NickDialogFragmentViewImpl<TVSettingsArticleDialogFragmentPresenter>
        implements TVSettingsArticleDialogView {

    @BindView(R.id.tv_settings_article_progress)
    protected View progressView;

    @BindView(R.id.tv_settings_article_body_text)
    protected TextView bodyTextView;

    @BindView(R.id.tv_settings_article_error_view)
    protected View errorView;

    public TVSettingsArticleDialogViewImpl(TVSettingsArticleDialogFragmentPresenter presenter) {
        super(presenter);
    }

    @Override
    public void hideProgressView() {
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void setBodyText(String text) {
        // The text is parsed as HTML, and the scrolling movement method lets a long article scroll
        // inside the TextView.
        bodyTextView.setText(HtmlCompat.fromHtml(text));
        bodyTextView.setMovementMethod(new ScrollingMovementMethod());
    }

    @Override
    public void showError() {
        errorView.setVisibility(View.VISIBLE);
    }
}
