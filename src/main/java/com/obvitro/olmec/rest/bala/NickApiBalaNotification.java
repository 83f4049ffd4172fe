package com.obvitro.olmec.rest.bala;

import com.obvitro.olmec.bala.BalaNotifierUtil;
import com.obvitro.olmec.rest.models.BalaNotificationContent;

public class NickApiBalaNotification {
    private final BalaNotificationContent notificationContent;
    private final BalaNotifierUtil notifierUtil;
    /**
     * Not final because accept() clears it. Once it is cleared, message() and summaryOfUpdates()
     * also return null.
     */
    private boolean isNew;

    private NickApiBalaNotification(BalaNotificationContent notificationContent, BalaNotifierUtil
            notifierUtil, boolean isNew) {
        this.notificationContent = notificationContent;
        this.notifierUtil = notifierUtil;
        this.isNew = isNew;
    }

    /**
     * If this notification is new, marks it as not new. Otherwise this method
     * does nothing.
     */
    public void accept() {
        // if the notification is marked as new, we mark it as not new
        // once the user accepts the notification
        if (isNew && notifierUtil != null) {
            // Once cleared, later accept() calls do not record the acceptance date again.
            isNew = false;
            notifierUtil.setLastAcceptanceDateToNow();
        }
    }

    /**
     * @return the notification message, or null if the notification isn't new
     */
    public String message() {
        return notificationContent != null && isNew ? notificationContent.getMessage() : null;
    }

    /**
     * @return the summary of updates, or null if the notification isn't new
     */
    public String summaryOfUpdates() {
        return notificationContent != null && isNew ? notificationContent.getSummaryOfUpdates() : null;
    }

    public boolean isNew() {
        return isNew;
    }

    public static NickApiBalaNotification newNotification(BalaNotificationContent notificationContent,
                                                          BalaNotifierUtil notifierUtil) {
        return new NickApiBalaNotification(notificationContent, notifierUtil, true);
    }

    public static NickApiBalaNotification oldAndEmptyNotification() {
        // Has no content and no util, so accept() does nothing and message() and
        // summaryOfUpdates() return null.
        return new NickApiBalaNotification(null, null, false);
    }

    static NickApiBalaNotification newInstanceFrom(NickApiBalaNotification balaNotification) {
        // Copies the fields, so accepting the copy leaves isNew unchanged on the original. The
        // content and util objects are shared, not copied.
        return new NickApiBalaNotification(balaNotification.notificationContent,
                balaNotification.notifierUtil, balaNotification.isNew);
    }
}
