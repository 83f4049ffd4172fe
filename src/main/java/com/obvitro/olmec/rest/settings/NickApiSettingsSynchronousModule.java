/*
 * Synchronous settings interface that declares no methods.
 */
package com.obvitro.olmec.rest.settings;

public interface NickApiSettingsSynchronousModule {

}
