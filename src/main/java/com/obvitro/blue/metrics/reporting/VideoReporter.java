package com.obvitro.blue.metrics.reporting;

import android.os.Bundle;

import com.google.common.base.Optional;
import com.obvitro.olmec.rest.models.NickContent;

/**
 * The Bundle methods mirror Android's save and restore instance-state callbacks.
 */
public interface VideoReporter {

    /**
     * Reports a page view with the content that was shown
     * during the page view.
     */
    void onPageView(NickContent nickContent, Optional<String> feedTitle);

    void onSaveInstanceState(Bundle outState);

    void onRestoreInstanceState(Bundle savedInstanceState);

}
