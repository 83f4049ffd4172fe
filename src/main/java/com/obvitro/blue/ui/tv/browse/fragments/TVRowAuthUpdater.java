/*
 * Keeps the signed-in state shown by content rows in step with TVE authentication.
 * startRowAuthUpdating registers a listener with the auth manager and asks for a status check.
 * Each completion callback then pushes the subscriber's logged-in flag into the presenter of every
 * row adapter given to the constructor. A row is redrawn only when its flag actually changes.
 * stopRowAuthUpdating must be called to remove the listener, since the auth manager keeps a
 * reference to it.
 */
package com.obvitro.blue.ui.tv.browse.fragments;

import android.support.v17.leanback.widget.ArrayObjectAdapter;

import com.google.common.base.Preconditions;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.tve.TVEEventListenerWrapper;
import com.obvitro.blue.ui.tv.browse.presenters.TVContentBrowseVideoItemPresenter;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;

public class TVRowAuthUpdater {

    private final ArrayObjectAdapter[] rowAdapters;
    private final TVEAuthManager tveAuthManager;

    /**
     * Initialization, status check and login all report the subscriber's own flag, so a failed
     * login that leaves isLoggedIn false also clears the state. Logout carries no subscriber and
     * always forces false.
     */
    private final TVEEventListenerWrapper tveEventListener = new TVEEventListenerWrapper() {
        @Override
        public void initializationCompleted(TVESubscriber subscriber) {
            passAuthStatusToAllAdapters(subscriber.isLoggedIn());
        }

        @Override
        public void checkStatusCompleted(TVESubscriber subscriber) {
            passAuthStatusToAllAdapters(subscriber.isLoggedIn());
        }

        @Override
        public void loginCompleted(TVESubscriber subscriber) {
            passAuthStatusToAllAdapters(subscriber.isLoggedIn());
        }

        @Override
        public void logoutCompleted() {
            passAuthStatusToAllAdapters(false);
        }
    };

    public TVRowAuthUpdater(TVEAuthManager authManager, ArrayObjectAdapter... rowAdapters) {
        // Only the array itself is checked; a null element would fail in passAuthStatusToAdapter.
        Preconditions.checkNotNull(rowAdapters);
        this.rowAdapters = rowAdapters;
        this.tveAuthManager = authManager;
    }

    public void startRowAuthUpdating() {
        // The listener is registered before checkStatus, so the result of that check arrives
        // through the callback and is applied to the rows.
        tveAuthManager.subscribeListener(tveEventListener);
        tveAuthManager.checkStatus(false);
    }

    public void stopRowAuthUpdating() {
        tveAuthManager.unsubscribeListener(tveEventListener);
    }

    private void passAuthStatusToAllAdapters(boolean isAuthenticated) {
        for (ArrayObjectAdapter adapter : rowAdapters) {
            passAuthStatusToAdapter(adapter, isAuthenticated);
        }
    }

    private void passAuthStatusToAdapter(ArrayObjectAdapter adapter, boolean isAuthenticated) {
        // Passing null assumes the adapter's selector returns one presenter regardless of the
        // item. That presenter must be a TVContentBrowseVideoItemPresenter, otherwise the cast
        // throws ClassCastException.
        final TVContentBrowseVideoItemPresenter presenter
                = ((TVContentBrowseVideoItemPresenter)
                adapter.getPresenterSelector().getPresenter(null));
        // Comparing first avoids rebinding a row when a repeated event reports the same state.
        if (presenter.isAuthenticated() != isAuthenticated) {
            presenter.setAuthenticated(isAuthenticated);
            // Marks every item from 0 to size as changed, so all visible cards rebind with the new
            // flag; an empty adapter notifies a zero-length range.
            adapter.notifyArrayItemRangeChanged(0, adapter.size());
        }
    }
}
