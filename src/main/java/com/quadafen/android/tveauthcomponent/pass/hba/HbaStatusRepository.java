/*
 * Reports whether a login already happened, for AbstractHba's session check.
 */
package com.quadafen.android.tveauthcomponent.pass.hba;

public interface HbaStatusRepository {

    boolean wasLoggedIn();

}
