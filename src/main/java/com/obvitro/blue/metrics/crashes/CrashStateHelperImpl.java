/*
 * Stores the last page name, page channel and crash type as app preferences through
 * NickSharedPrefManager, and reads them back for crash reporting. The setters write under three
 * fixed keys. The getters read the same keys as strings and turn the marker "unknown" into "None"
 * for names or FOREGROUND for the crash type.
 */
package com.obvitro.blue.metrics.crashes;

import com.obvitro.blue.metrics.reporting.CrashStateHelper;
import com.obvitro.olmec.common.support.NickSharedPrefManager;

/**
 * {@link CrashStateHelperImpl} is in charge of saving and getting the current
 * page name, channel, and crash type.
 */
public class CrashStateHelperImpl implements CrashStateHelper {
    /**
     * The keys are shared between each setter and its matching getter, so renaming one key makes
     * the getter stop seeing earlier writes.
     */
    private static final String PAGE_NAME_KEY = "appStateManager.lastPrevPageName";
    private static final String PAGE_CHANNEL_KEY = "appStateManager.lastPrevPageChannel";
    private static final String CRASH_TYPE_KEY = "appStateManager.crashType";
    /**
     * A stored value equal to this marker is not returned as it stands; each getter swaps in its
     * own default.
     */
    private static final String UNKNOWN = "unknown";
    private static final String NO_NAME_DISPLAY = "None";

    private final NickSharedPrefManager nickSharedPrefManager;

    public CrashStateHelperImpl(NickSharedPrefManager nickSharedPrefManager) {
        this.nickSharedPrefManager = nickSharedPrefManager;
    }

    @Override
    public void setPageName(String pageName) {
        nickSharedPrefManager.setAppPreference(PAGE_NAME_KEY, pageName);
    }

    @Override
    public void setPageChannel(String pageChannel) {
        nickSharedPrefManager.setAppPreference(PAGE_CHANNEL_KEY, pageChannel);
    }

    void setCrashType(CrashType crashType) {
        // The crash type is stored by constant name, so getCrashType can restore it with valueOf;
        // a null crashType throws here on name().
        nickSharedPrefManager.setAppPreference(CRASH_TYPE_KEY, crashType.name());
    }

    /**
     * @return Name of the previous page visited.
     */
    String getPageName() {
        String pageName = (String) nickSharedPrefManager.getAppPreference(PAGE_NAME_KEY,
                String.class);
        // Only an exact "unknown" becomes "None"; any other value, null included, is returned
        // unchanged.
        return UNKNOWN.equals(pageName) ? NO_NAME_DISPLAY : pageName;
    }

    /**
     * @return Name of the previous channel visited
     */
     String getPageChannel() {
        String channel = (String) nickSharedPrefManager.getAppPreference(PAGE_CHANNEL_KEY,
                String.class);
        return UNKNOWN.equals(channel) ? NO_NAME_DISPLAY : channel;
    }

     CrashType getCrashType() {
        String type = (String) nickSharedPrefManager.getAppPreference(CRASH_TYPE_KEY,
                String.class);
        // An "unknown" marker falls back to FOREGROUND.
        if (UNKNOWN.equals(type)) {
            return CrashType.FOREGROUND;
        } else {
            // valueOf needs an exact constant name such as "BACKGROUND"; any other string throws
            // IllegalArgumentException, and null throws NullPointerException.
            return CrashType.valueOf(type);
        }
    }
}
