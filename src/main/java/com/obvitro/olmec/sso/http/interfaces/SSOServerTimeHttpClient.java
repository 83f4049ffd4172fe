package com.obvitro.olmec.sso.http.interfaces;

import com.obvitro.olmec.http.NickHttpException;

/**
 * Gives the SSO server's current time, which signs every SSO request.
 */
public interface SSOServerTimeHttpClient {

    Long getServerTime() throws NickHttpException;
}
