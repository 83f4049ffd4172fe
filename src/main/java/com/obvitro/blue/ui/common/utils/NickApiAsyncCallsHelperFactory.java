/*
 * Builds NickApiAsyncCallsHelper instances that share one NickApiAsynchronousModule. The
 * no-argument create uses the batch count fixed at construction, and create(int) overrides that
 * count for one helper.
 */
package com.obvitro.blue.ui.common.utils;

import com.obvitro.olmec.rest.NickApiAsynchronousModule;

public class NickApiAsyncCallsHelperFactory {

    private final int defaultContentBatchCount;
    private final NickApiAsynchronousModule nickApiAsynchronousModule;

    public NickApiAsyncCallsHelperFactory(
            NickApiAsynchronousModule nickApiAsyncModule,
            int defaultContentBatchCount) {
        this.nickApiAsynchronousModule = nickApiAsyncModule;
        this.defaultContentBatchCount = defaultContentBatchCount;
    }

    public NickApiAsyncCallsHelper create() {
        return create(defaultContentBatchCount);
    }

    /**
     * Each call makes a new helper and nothing is cached.
     */
    public NickApiAsyncCallsHelper create(int contentBatchCount) {
        return new NickApiAsyncCallsHelper(nickApiAsynchronousModule, contentBatchCount);
    }

}
