package com.quadafen.identityauth.util;

import android.content.Context;

public class Utility {

    /**
     * Returns the application context when one exists, otherwise the given context. A null
     * argument throws rather than being returned.
     */
    public static Context extractApplicationContext(Context context) {
        if(context == null) {
            throw new IllegalArgumentException("Context is required to extract Application Context");
        }
        Context applicationContext = context.getApplicationContext();
        if(applicationContext == null) {
            applicationContext = context; // fallback to initial context if for some reason we could not obtain the application context
        }
        return applicationContext;
    }
}
