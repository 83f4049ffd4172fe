/*
 * Wraps one AsyncHttpClient whose cookie store is a PersistentCookieStore, so cookies set by
 * responses are saved on the device and sent with later requests. Sign-in state is read by
 * scanning that store for a cookie named "RtxAuth2407", and signing out clears the whole store.
 * GET and POST calls log the URL and hand off to the library, which delivers each result
 * asynchronously through the given response handler.
 */
package com.quadafen.socialmedia.rest;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.quadafen.socialmedia.util.Logger;
import com.quadafen.socialmedia.util.Utility;

import java.util.List;
import java.util.Map;

import org.apache.http.cookie.Cookie;
import org.apache.http.entity.StringEntity;

public class AsyncRestClient {
    private Context appContext;
    private PersistentCookieStore persistentCookieStore;
    private AsyncHttpClient asyncHttpClient;

    /**
     * Throws IllegalArgumentException on a null context, because the cookie store cannot be built
     * without one.
     */
    public AsyncRestClient(Context appContext) {
        if (appContext == null) {
            throw new IllegalArgumentException("A context is required for auth cookie persistence, " +
                    "please provide a context");
        }

        Logger.i("AsyncRestClient", "Initializing rest client for requests");
        asyncHttpClient = new AsyncHttpClient();
        // The application context is kept for POST requests.
        this.appContext = Utility.extractApplicationContext(appContext);
        persistentCookieStore = new PersistentCookieStore(appContext);
        asyncHttpClient.setCookieStore(persistentCookieStore);
        Logger.i("AsyncRestClient", "Client has auth cookie?: " + hasAuthCookie());
    }

    /**
     * Scans every stored cookie on each call and returns the value of the first one with the auth
     * name, or null if there is none.
     */
    public String getAuthCookieValue() {
        List<Cookie> cookies = persistentCookieStore.getCookies();
        for (Cookie cookie: cookies) {
            if (cookie.getName().equals("RtxAuth2407")) {
                return cookie.getValue();
            }
        }
        return null;
    }

    /**
     * Same scan as getAuthCookieValue but reports only presence. The constructor calls it to log
     * whether a saved session exists.
     */
    public boolean hasAuthCookie() {
        List<Cookie> cookies = persistentCookieStore.getCookies();
        for (Cookie cookie: cookies) {
            if (cookie.getName().equals("RtxAuth2407")) {
                return true;
            }
        }

        return false;
    }

    /**
     * Clears every stored cookie, not only the auth cookie, so any other session cookies are lost
     * too.
     */
    public void removeAuthCookie() {
        persistentCookieStore.clear();
        Logger.d("AsyncRestClient", "Cleared cookies");
    }

    public void get(String url, ResponseHandlerInterface responseHandlerInterface) {
        Logger.d("AsyncRestClient", "SocialMedia GET: " + url);
        asyncHttpClient.get(url, responseHandlerInterface);
    }

    /**
     * The map is wrapped in RequestParams, which the library encodes onto the URL as query
     * parameters.
     */
    public void get(String url, Map<String, String> params, ResponseHandlerInterface responseHandlerInterface) {
        Logger.d("AsyncRestClient", "SocialMedia GET: " + url);
        asyncHttpClient.get(url, new RequestParams(params), responseHandlerInterface);
    }

    /**
     * mediaType is sent as the content type of the entity body.
     */
    public void post(String url, StringEntity entity, String mediaType, ResponseHandlerInterface responseHandlerInterface) {
        Logger.d("AsyncRestClient", "SocialMedia POST: " + url);
        asyncHttpClient.post(appContext, url, entity, mediaType, responseHandlerInterface);
    }
}
