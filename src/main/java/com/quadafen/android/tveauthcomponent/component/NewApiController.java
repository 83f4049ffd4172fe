package com.quadafen.android.tveauthcomponent.component;

import android.support.v4.app.Fragment;

/**
 * The controller as TVEComponent and the screens drive it: start-up, the public status, login and
 * logout calls, and the Free Preview and Elvis (special free preview) flows.
 */
public interface NewApiController extends PassController {
    void init();

    void checkStatus(boolean isPlayerPage);

    void login();

    void logout();

    void startFreePreview(String loginMethod, FreePreviewManager.IFPActionListener listener);

    void stopFreePreview(FreePreviewManager.IFPActionListener listener);

    void startElvis(String providerId, String loginMethod, ElvisManager.IElvisListener listener);

    void showElvisFinishScreen(Fragment fragment);

    void showElvisWarning(int daysLeft, int daysToWarn);
}
