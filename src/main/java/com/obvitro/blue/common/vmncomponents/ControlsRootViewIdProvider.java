package com.obvitro.blue.common.vmncomponents;

/**
 * Supplies the id of the view that holds the player's media controls.
 */
public interface ControlsRootViewIdProvider {

    int getId();
}
