package com.quadafen.android.util;

import android.content.res.Resources;
import android.view.View;

import com.quadafen.functional.Optional;
import com.quadafen.util.Utils;

/**
 * Base for presenters driving the views under one root view.
 */
public abstract class BasePresenter {
    protected final String TAG = Utils.generateTagFor(this);
    protected final View root;
    protected final Resources resources;

    protected BasePresenter(View root) {
        this.root = Utils.requireArgument("root", root);
        this.resources = root.getResources();
    }

    public View getRootView() {
        return root;
    }

    /** The view with the given id under the root, if there is one. */
    protected <T extends View> Optional<T> getChildView(int id) {
        return AndroidUtil.findOptionalChild(root, id);
    }
}
