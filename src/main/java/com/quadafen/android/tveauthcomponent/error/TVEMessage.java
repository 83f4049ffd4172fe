package com.quadafen.android.tveauthcomponent.error;

import java.io.Serializable;

/**
 * Wrapper over the message that is sent by component
 */
public class TVEMessage implements Serializable {

    private String mLocalizedMessage;

    public TVEMessage(String localizedMessage) {
        mLocalizedMessage = localizedMessage;
    }

    /**
     * Returns user consumable localized message
     *
     * @return message to be shown to the user
     */
    public String getLocalizedMessage() {
        // A null message comes back as the text "null", never as null.
        return String.valueOf(mLocalizedMessage);
    }
}
