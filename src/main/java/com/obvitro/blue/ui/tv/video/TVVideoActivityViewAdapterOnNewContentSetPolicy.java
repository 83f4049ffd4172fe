package com.obvitro.blue.ui.tv.video;

/**
 * defines what should happen after new content is assigned in
 * {@link TVVideoActivityViewAdapter}
 */
public interface TVVideoActivityViewAdapterOnNewContentSetPolicy {

    /**
     * called from setNickContent after the text is set, before the selected item changes
     */
    void onNewContentSet(TVVideoActivityViewAdapter adapter);
}
