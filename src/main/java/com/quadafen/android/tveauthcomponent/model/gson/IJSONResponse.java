package com.quadafen.android.tveauthcomponent.model.gson;

/**
 * Marks a class that Gson fills from a TVE back-end answer.
 */
public interface IJSONResponse {
}
