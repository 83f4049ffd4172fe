/*
 * Implements the closed-captioning help view over two bound widgets: a progress view that can be
 * hidden, and a body TextView that shows the text and lets it scroll.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp;

import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl;

public class TVCCDialogFragmentViewImpl extends NickDialogFragmentViewImpl<TVCCDialogFragmentPresenter>
        implements TVCCDialogFragmentView {

    @BindView(R.id.tv_cc_progress)
    protected View progressView;
    @BindView(R.id.tv_cc_body_text)
    protected TextView bodyTextView;

    public TVCCDialogFragmentViewImpl(TVCCDialogFragmentPresenter presenter) {
        super(presenter);
    }

    @Override
    public void hideProgressView() {
        // GONE rather than INVISIBLE, so the progress view also gives up its space in the layout.
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void setBodyText(String bodyText) {
        bodyTextView.setText(bodyText);
        // A ScrollingMovementMethod lets text that is taller than the TextView be scrolled inside
        // it.
        bodyTextView.setMovementMethod(new ScrollingMovementMethod());
    }
}
