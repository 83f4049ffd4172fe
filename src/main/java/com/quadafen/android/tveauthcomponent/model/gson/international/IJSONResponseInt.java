package com.quadafen.android.tveauthcomponent.model.gson.international;

import com.quadafen.android.tveauthcomponent.model.gson.IJSONResponse;

/**
 * An answer of the international back end: a status ("success" or "failed") and an error text, and the OAuth state it answers.
 */
public interface IJSONResponseInt extends IJSONResponse {
    String getStatus();

    String getError();

    String getState();
}
