package com.quadafen.identityauth.event;

import com.quadafen.identityauth.exception.VIPException;
import com.quadafen.identityauth.model.gson.AppConfig;

/**
 * Receives the outcome of loading the application's configuration.
 */
public interface AppConfigCallback {

    void onSuccess(AppConfig appConfig);

    void onFail(VIPException e);
}
