package com.obvitro.blue.ui.common.activities;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.obvitro.blue.application.NickApplication;
import com.obvitro.blue.application.di.NickAppComponent;
import com.obvitro.blue.metrics.clicks.ClickTracker;
import com.obvitro.blue.metrics.clicks.ClickableFactory;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.common.mvp.NickModel;
import com.obvitro.blue.ui.common.mvp.NickView;
import com.obvitro.olmec.http.ConnectivityChangeEvent;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.media.sound.NickSoundManager;
import com.obvitro.olmec.ui.utils.ViewUtils;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Base activity that is also the presenter of its screen. onCreate builds the activity's Dagger
 * component (onBuildDaggerComponent); the subclass injects itself from it right after
 * super.onCreate, so the injected fields below are set from then on. While resumed, the activity
 * listens for connectivity changes, keeps the active internet check running and plays its sounds.
 */
public abstract class NickBaseActivity<M extends NickModel, V extends NickView, C extends NickBaseActivityComponent>
        extends FragmentActivity {

    @Inject protected M model;
    @Inject protected V view;
    @Inject protected NickConnectivityManager connectivityManager;
    @Inject protected EventBus connectivityEventBus;
    @Inject protected ClickTracker clickTracker;
    @Inject protected NickSoundManager soundManager;
    @Inject protected ClickableFactory clickableFactory;

    private C activityComponent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A component set before onCreate is kept rather than rebuilt.
        if (getDaggerComponent() == null) {
            setDaggerComponent(onBuildDaggerComponent());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        connectivityEventBus.register(this);
        connectivityManager.startCheckActiveInternetConnection();
        soundManager.resumeSounds();
    }

    @Override
    protected void onPause() {
        super.onPause();
        soundManager.pauseSounds();
        connectivityManager.stopCheckActiveInternetConnection();
        connectivityEventBus.unregister(this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            ViewUtils.hideSystemUI(getWindow());
        }
    }

    /**
     * Called on the main thread, while resumed, whenever connectivity changes. The base activity
     * has nothing to update; subclasses react here.
     */
    public void onEventMainThread(ConnectivityChangeEvent event) {
    }

    protected abstract C onBuildDaggerComponent();

    public void setDaggerComponent(C activityComponent) {
        this.activityComponent = activityComponent;
    }

    public C getDaggerComponent() {
        return activityComponent;
    }

    /**
     * The application's component, which the activity components depend on.
     */
    public NickAppComponent getDaggerAppComponent() {
        return ((NickApplication) getApplication()).getDaggerComponent();
    }
}
