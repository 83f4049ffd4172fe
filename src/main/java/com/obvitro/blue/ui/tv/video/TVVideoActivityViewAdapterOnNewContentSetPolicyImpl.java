/*
 * Reacts to newly set content by moving the related-tray highlight to the neighbouring item: right
 * if there is one, otherwise left.
 */
package com.obvitro.blue.ui.tv.video;

/**
 * implementation of {@link TVVideoActivityViewAdapterOnNewContentSetPolicy}
 */
public class TVVideoActivityViewAdapterOnNewContentSetPolicyImpl implements TVVideoActivityViewAdapterOnNewContentSetPolicy {

    @Override
    public void onNewContentSet(TVVideoActivityViewAdapter adapter) {
        adapter.moveHighlightToAdjacentItem();
    }
}
