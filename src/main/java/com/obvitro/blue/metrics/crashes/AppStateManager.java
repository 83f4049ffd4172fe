package com.obvitro.blue.metrics.crashes;

import com.obvitro.blue.metrics.reporting.CrashReporter;
import com.obvitro.olmec.common.application.AbstractComponentCallbacks2;
import com.obvitro.olmec.common.distribution.NickCrashManager;

/**
 * {@link AppStateManager} is in charge of setting the state of
 * the crash type and keeping the previous page name, channel and crash type
 * stored before a crash.
 */
@SuppressWarnings("PMD.SingularField")
public class AppStateManager extends AbstractComponentCallbacks2 implements NickCrashManager.OnCrashesFoundListener {
    private final CrashReporter crashReporter;
    private final CrashStateHelperImpl crashStateHelper;
    private final String prevPageName;
    private final String prevChannel;
    private final CrashType prevCrashType;

    /**
     * {@link AppStateManager} will report on previous crashes found.
     * It will ask the {@link CrashStateHelperImpl} for the previous
     * {@link CrashType}, page name and channel.
     *
     * @param crashReporter     - the instance of the {@link CrashReporter} which will be used for
     *                          reporting
     * @param crashStateHelper  - the instance of the {@link CrashStateHelperImpl} which will
     *                          provide previous information/state of the application before the
     *                          crash
     */
    public static AppStateManager create(CrashReporter crashReporter,
                                         CrashStateHelperImpl crashStateHelper) {
        // The page name, channel and crash type are read once, here, before this session can
        // overwrite them, so the fields keep what the previous process last saved.
        return new AppStateManager(
                crashReporter,
                crashStateHelper,
                crashStateHelper.getPageName(),
                crashStateHelper.getPageChannel(),
                crashStateHelper.getCrashType());
    }

    /**
     * Takes the snapshot values directly; create() is the path that reads them from the helper.
     */
    @SuppressWarnings("PMD.UnnecessaryConstructor")
    AppStateManager(CrashReporter crashReporter,
                    CrashStateHelperImpl crashStateHelper,
                    String prevPageName,
                    String prevChannel,
                    CrashType prevCrashType) {
        this.crashReporter = crashReporter;
        this.crashStateHelper = crashStateHelper;
        this.prevPageName = prevPageName;
        this.prevChannel = prevChannel;
        this.prevCrashType = prevCrashType;
    }

    /**
     * Called when the Application is put to the background and/or once a UI has been hidden.
     * It is possible the process will get killed after a short time of execution during background.
     * This is a good place to determine whether the application has a UI attached when
     * a crash occurs
     *
     * @param level - the current trim level; background levels mark a crash as a background one
     */
    @Override
    public void onTrimMemory(int level) {
        // Levels from TRIM_MEMORY_BACKGROUND upward record BACKGROUND. Lower levels, such as
        // TRIM_MEMORY_UI_HIDDEN and the running levels, record FOREGROUND. The value is persisted,
        // so a later launch can read it back after the process dies.
        if (level >= TRIM_MEMORY_BACKGROUND) {
            crashStateHelper.setCrashType(CrashType.BACKGROUND);
        } else {
            crashStateHelper.setCrashType(CrashType.FOREGROUND);
        }
    }

    /**
     * if any crashes are found, we will report them immediately
     */
    @Override
    public void onCrashesFound() {
        // Reports the snapshot taken at construction, not the helper's current values, so the
        // crash is attributed to the previous session's last page, channel and state.
        crashReporter.reportCrash(prevPageName, prevChannel, prevCrashType);
    }
}
