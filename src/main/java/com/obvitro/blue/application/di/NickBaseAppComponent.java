/*
 * Lists what the application-wide dependency graph hands out to its callers. Each no-argument
 * method returns one service. The range runs from Android handles such as the application Context,
 * Handler and Bundle, through networking, configuration, metrics, image handling, sound, dialogs,
 * ad and player plugins, to TV authentication. NickAppComponent inherits every one of these
 * accessors and adds its own TV-specific ones on top. Callers reach any of these services only
 * through the component, never by constructing them directly.
 */
package com.obvitro.blue.application.di;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.facebook.imagepipeline.core.ImagePipeline;
import com.obvitro.blue.application.NickApplication;
import com.obvitro.blue.config.NickAppApiConfig;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.metrics.clicks.ClickTracker;
import com.obvitro.blue.metrics.clicks.ClickableFactory;
import com.obvitro.blue.metrics.reporting.PaginationHelper;
import com.obvitro.blue.support.breadcrumbs.Breadcrumbs;
import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.ui.common.utils.NickApiAsyncCallsHelperFactory;
import com.obvitro.blue.ui.common.utils.UIContentHelper;
import com.obvitro.blue.ui.common.utils.ViewSettings;
import com.obvitro.blue.ui.common.views.tracking.TrackingOptOutStorage;
import com.obvitro.olmec.common.distribution.NickCrashManager;
import com.obvitro.olmec.device.NickDeviceInfo;
import com.obvitro.olmec.http.NickConnectivityManager;
import com.obvitro.olmec.media.sound.NickSoundManager;
import com.obvitro.olmec.metrics.reporting.ReportDelegate;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;
import com.obvitro.olmec.rest.NickApi;
import com.obvitro.olmec.rest.http.location.LocaleCodeProvider;
import com.obvitro.olmec.rest.utils.NickImageAspectRatioResolver;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;
import com.obvitro.olmec.ui.dialogs.fragments.NickDialogFragmentFactory;
import com.quadafen.android.freewheel.impl.FreewheelPlugin;
import com.quadafen.android.player.AndroidPlayerContext;

import de.greenrobot.event.EventBus;

public interface NickBaseAppComponent {
    Handler handler();
    Context applicationContext();
    ImagePipeline imagePipeline();
    Bundle bundle();
    NickApi nickApi();
    NickAppConfig nickAppConfig();
    NickAppApiConfig nickApiConfig();
    PaginationHelper paginationHelper();
    NickConnectivityManager nickConnectivityManager();
    NickApiAsyncCallsHelperFactory nickApiAsyncCallsHelperFactory();
    ViewSettings viewSettings();
    ClickTracker clickTracker();
    ClickableFactory clickableFactory();
    UIContentHelper uiContentHelper();
    FreewheelPlugin freewheelPlugin();
    NickDialogFragmentFactory nickDialogFragmentFactory();
    AndroidPlayerContext androidPlayerContext();
    ReportDelegate reportDelegate();
    NickSoundManager nickSoundManager();
    TrackingOptOutStorage trackingOptOutStorage();
    ReportingDataMapper reportingDataMapper();
    LocaleCodeProvider localeCodeProvider();
    Breadcrumbs breadcrumbs();
    NickDeviceInfo nickDeviceInfo();
    /**
     * Typed as a plain EventBus; only the method name ties this bus to connectivity events.
     */
    EventBus connectivityEventBus();
    NickCrashManager nickCrashManager();
    NickImageSpecHelper nickImageSpecHelper();
    NickImageAspectRatioResolver nickImageAspectRatioResolver();
    TVEAuthManager tveAuthManager();

    /**
     * The only member that takes an argument and returns nothing. It receives the NickApplication
     * instance so the application's dependencies can be supplied from this component.
     */
    void inject(NickApplication application);
}
