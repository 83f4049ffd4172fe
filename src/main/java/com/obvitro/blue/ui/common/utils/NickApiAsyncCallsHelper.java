/*
 * Decides whether another paged content fetch should start and how many items it should request.
 * Callers report each response's metadata and may set a maximum total; both setters recompute a
 * cached flag. shouldFetchMoreContent combines that flag with a check that no task with the given
 * tag is running. getContentBatchCount narrows the fixed batch size so the total never passes the
 * maximum, and the metadata survives configuration changes through the save and restore methods.
 */
package com.obvitro.blue.ui.common.utils;

import android.os.Bundle;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.obvitro.olmec.rest.NickApiAsynchronousModule;
import com.obvitro.olmec.rest.models.NickResponseMetaData;
import com.obvitro.olmec.rest.tasks.async.NickApiTag;

/**
 * Simple helper class used for managing next Nick Api content fetch calls. This class respects dynamic next content fetch calls and fetch
 * count configs. Pagination is considered.
 */
public class NickApiAsyncCallsHelper {

    private boolean moreAvailableItemsToFetch;
    private Optional<Integer> maxContentCount = Optional.absent();
    private final int contentBatchCount;
    private Optional<NickResponseMetaData> fetchResponseMetadata = Optional.absent();
    private final NickApiAsynchronousModule nickApiAsyncModule;

    NickApiAsyncCallsHelper(NickApiAsynchronousModule nickApiAsyncModule,
                            int contentBatchCount) {
        Preconditions.checkArgument(contentBatchCount > 0, "Content batch count must be greater than 0");
        this.nickApiAsyncModule = nickApiAsyncModule;
        this.contentBatchCount = contentBatchCount;
    }

    public void setMaxContentCount(int contentCount) {
        this.maxContentCount = Optional.of(contentCount);
        updateHasMoreAvailableItemsToFetch();
    }

    public void setFetchResponseMetadata(NickResponseMetaData responseMetadata) {
        this.fetchResponseMetadata = Optional.fromNullable(responseMetadata);
        updateHasMoreAvailableItemsToFetch();
    }

    public boolean shouldFetchMoreContent(NickApiTag asyncCallTag) {
        final boolean shouldFetchContent = !nickApiAsyncModule.isAsyncTaskInProgress(asyncCallTag) && 
                hasMoreAvailableItemsToFetch();
        return shouldFetchContent;
    }

    public boolean hasMoreAvailableItemsToFetch() {
        return moreAvailableItemsToFetch;
    }

    public int getContentEndIndex() {
        // Before any response arrives, the end index is 0, so the first fetch starts at the
        // beginning.
        int contentEndIndex = 0;
        if (fetchResponseMetadata.isPresent()) {
            NickResponseMetaData responseMetaData = fetchResponseMetadata.get();
            contentEndIndex = responseMetaData.start() + responseMetaData.rows();
        }
        return contentEndIndex;
    }

    public int getContentBatchCount() {
        int fetchCount = contentBatchCount;
        if (maxContentCount.isPresent()) {
            int maximumItemsToFetch = Math.max(0, maxContentCount.get());
            final int endIndex = getContentEndIndex();
            // Example with a batch of 20 and a maximum of 50: if the last response had start 40
            // and rows 5, the end is 45 and min(50-45, 20) gives 5. With rows 20 the end is 60, so
            // max(-10, 0) gives 0.
            fetchCount = Math.min(Math.max(maximumItemsToFetch - endIndex, 0), contentBatchCount);
        }
        return fetchCount;
    }

    public void onSaveInstanceState(Bundle outState) {
        if (fetchResponseMetadata.isPresent()) {
            outState.putParcelable("NickApiAsyncCallsHelper.metadata", fetchResponseMetadata.get());
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        // A missing key yields null, which setFetchResponseMetadata turns into absent metadata, so
        // the end index drops back to 0.
        NickResponseMetaData metaData = savedInstanceState.getParcelable("NickApiAsyncCallsHelper.metadata");
        setFetchResponseMetadata(metaData);
    }

    private void updateHasMoreAvailableItemsToFetch() {
        final boolean moreItemsToFetch = !fetchResponseMetadata.isPresent() || fetchResponseMetadata.get().moreItems();
        // With no metadata yet, the limit cannot have been reached. For example, a maximum of 50
        // with start 40 and rows 10 gives 50, which is not below 50, so fetching stops.
        final boolean maxCountNotReached = !maxContentCount.isPresent() || !fetchResponseMetadata.isPresent() || 
                (fetchResponseMetadata.get().start() + fetchResponseMetadata.get().rows() < maxContentCount.get());

        this.moreAvailableItemsToFetch = moreItemsToFetch && maxCountNotReached;
    }
}
