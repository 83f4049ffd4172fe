/*
 * Base for UI content helpers that hold one TuneInTextFormatter and expose tune-in text for a
 * content item by delegating to it directly.
 */
package com.obvitro.blue.ui.common.utils;

import com.obvitro.olmec.rest.models.NickContent;

/**
 * Base class for ui content helpers.
 */
public abstract class BaseUIContentHelper {

    protected final TuneInTextFormatter tuneInTextFormatter;

    protected BaseUIContentHelper(TuneInTextFormatter tuneInTextFormatter) {
        this.tuneInTextFormatter = tuneInTextFormatter;
    }

    public String getFormattedTuneInText(NickContent nickContent) {
        return tuneInTextFormatter.getFormattedTuneInText(nickContent);
    }
}
