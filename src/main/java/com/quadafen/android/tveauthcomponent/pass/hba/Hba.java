/*
 * Contract for a plugin whose single operation starts a session.
 */
package com.quadafen.android.tveauthcomponent.pass.hba;

public interface Hba {

    void startSession();
}
