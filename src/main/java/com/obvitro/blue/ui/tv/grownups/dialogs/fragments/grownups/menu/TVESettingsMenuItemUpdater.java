/*
 * Keeps the TV provider sign-in row at position 0 of the settings menu in line with the auth
 * manager's state. init adds the row straight into the list when the manager is already
 * initialized, then subscribes a listener and requests a status check. The listener reports an
 * added row when initialization completes and a replaced row after login, logout or a status
 * check, through the Callback. The row's title follows the latest subscriber at the moment it is
 * built. cleanup unsubscribes the listener that init registered.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu;

import android.content.Context;

import com.google.common.base.Optional;
import com.nick.android.nick.tv.R;
import com.obvitro.blue.metrics.clicks.ClickableFactory;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.tve.TVEEventListener;
import com.obvitro.blue.tve.TVEEventListenerWrapper;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.item.SettingsMenuItem;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.menu.item.TVESettingsMenuItem;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;

import java.util.List;

import timber.log.Timber;

public class TVESettingsMenuItemUpdater {

    private final TVEAuthManager tveAuthManager;
    private final ClickableFactory clickableFactory;
    private final Context context;
    private final Callback callback;

    public TVESettingsMenuItemUpdater(TVEAuthManager tveAuthManager, ClickableFactory clickableFactory,
                                      Context context, Callback callback) {
        this.clickableFactory = clickableFactory;
        this.context = context;
        this.callback = callback;
        this.tveAuthManager = tveAuthManager;
    }

    public void init(List<SettingsMenuItem> settingsMenuItems) {

        if (tveAuthManager.isInitialized()) {
            Timber.d("TVE initialized, adding item");
            // Added straight to the passed list rather than through the callback, and index 0 puts
            // the row first.
            settingsMenuItems.add(0, createTVEItem());
        }

        // Subscribing comes before checkStatus so that a completion reported to listeners reaches
        // checkStatusCompleted, which replaces row 0.
        tveAuthManager.subscribeListener(tveEventListener);
        tveAuthManager.checkStatus(false);
    }

    public void cleanup() {
        tveAuthManager.unsubscribeListener(tveEventListener);
    }

    /**
     * Built as a field initializer, so the instance exists before init subscribes it and is the
     * same one cleanup unsubscribes.
     */
    private TVEEventListener tveEventListener = new TVEEventListenerWrapper() {
        @Override
        public void initializationCompleted(TVESubscriber tveSubscriber) {
            Timber.d("TVE initialization completed, adding item");
            callback.onItemAdded(0, createTVEItem());
        }

        @Override
        public void loginCompleted(TVESubscriber tveSubscriber) {
            changeTVEItem();
        }

        @Override
        public void logoutCompleted() {
            changeTVEItem();
        }

        @Override
        public void checkStatusCompleted(TVESubscriber tveSubscriber) {
            changeTVEItem();
        }
    };

    /**
     * Each login, logout or status result rebuilds the row at position 0, so the TV provider row
     * has to stay first in the menu.
     */
    private void changeTVEItem() {
        callback.onItemChanged(0, createTVEItem());
    }

    TVESettingsMenuItem createTVEItem() {
        return new TVESettingsMenuItem(context.getString(getTveItemTitleId(tveAuthManager)));
    }

    private int getTveItemTitleId(TVEAuthManager tveAuthManager) {
        final Optional<TVESubscriber> subscriber = tveAuthManager.getLatestSubscriber();
        boolean isLoggedIn = subscriber.isPresent() && subscriber.get().isLoggedIn();
        // With no subscriber, or one that is not logged in, the title is the sign-in string; only
        // a present, logged-in subscriber gives the logout string.
        return isLoggedIn ? R.string.tv_grownups_item_logout : R.string.tv_grownups_item_log_in_with_tv_provider;
    }

    public interface Callback {
        void onItemAdded(int position, TVESettingsMenuItem item);

        void onItemChanged(int position, TVESettingsMenuItem item);
    }
}
