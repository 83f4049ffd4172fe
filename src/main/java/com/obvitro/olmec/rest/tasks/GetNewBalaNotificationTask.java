/*
 * Checks for a new notification in two requests. First it fetches a date string and parses it. If
 * the helper reports nothing newer, it returns an old, empty notification without making the
 * second request. Otherwise it fetches the message content and wraps it together with the helper.
 */
package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.bala.BalaNotifierUtil;
import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.bala.NickApiBalaNotification;
import com.obvitro.olmec.rest.exceptions.NickApiHttpException;
import com.obvitro.olmec.rest.http.GetBalaNotificationDateRetrofitHttpClient;
import com.obvitro.olmec.rest.http.GetBalaNotificationMessageRetrofitHttpClient;
import com.obvitro.olmec.rest.models.BalaNotificationContent;

import java.util.Date;

@SuppressWarnings("deprecation")
public class GetNewBalaNotificationTask extends NickApiTaskImpl<NickApiBalaNotification> {

    /**
     * Parses the fetched date, decides whether it counts as new, and is handed on into the new
     * notification.
     */
    private final BalaNotifierUtil balaNotifierUtil;

    public GetNewBalaNotificationTask(SharedAttributes sharedAttributes,
                                 BalaNotifierUtil balaNotifierUtil) {
        super(sharedAttributes);
        this.balaNotifierUtil = balaNotifierUtil;
    }

    @Override
    protected NickApiBalaNotification performTaskInternal()
            throws IllegalArgumentException, NickApiHttpException {
        String notificationDateUrl = config.balaNotificationDateUrl();
        String notificationDateStr = new GetBalaNotificationDateRetrofitHttpClient(sharedAttributes, cachePolicy,
                timeoutPolicy, retryPolicy)
                .getBalaNotificationDate(notificationDateUrl);
        Date notificationDate = balaNotifierUtil.parseBalaNotificationDate(notificationDateStr);
        // Ends early here, so the message URL is requested only when the date shows a new
        // notification.
        if (!balaNotifierUtil.isNewBalaNotificationAvailable(notificationDate)) {
            return NickApiBalaNotification.oldAndEmptyNotification();
        }

        String notificationMessageUrl = config.balaNotificationMessageUrl();
        BalaNotificationContent notificationContent = new GetBalaNotificationMessageRetrofitHttpClient(
                sharedAttributes, cachePolicy, timeoutPolicy, retryPolicy)
                .getBalaNotificationContent(notificationMessageUrl);
        // Passes the helper along with the content so the notification can use it.
        return NickApiBalaNotification.newNotification(notificationContent, balaNotifierUtil);
    }

}
