package com.obvitro.olmec.rest.models;

/**
 * Text of a terms (BALA) notification: the message shown to the user and the summary of updates.
 */
public class BalaNotificationContent {

    private final String message;
    private final String summaryOfUpdates;

    public BalaNotificationContent(String message, String summaryOfUpdates) {
        this.message = message;
        this.summaryOfUpdates = summaryOfUpdates;
    }

    public String getMessage() {
        return message;
    }

    public String getSummaryOfUpdates() {
        return summaryOfUpdates;
    }
}
