/*
 * Declares four named action constants with no fields or behavior.
 */
package com.quadafen.android.tveauthcomponent.component;

public enum ElvisAction {
    CHECK,
    SETUP,
    LGOUT,
    CLEAR
}
