/*
 * Builds a cookie value named tvemediatoken holding the AuthInfo token.
 */
package com.quadafen.android.player.util;

import com.quadafen.android.auth.AuthInfo;

public final class Auth {
    public static String getAuthCookie(AuthInfo authInfo) {
        return "tvemediatoken=" + authInfo.getAuthToken();
    }
}
