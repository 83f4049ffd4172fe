/*
 * Abstract app-config layer that adds no members of its own and only forwards the context, device
 * info and shared-pref manager to its parent constructor.
 */
package com.obvitro.blue.config;

import android.content.Context;

import com.obvitro.olmec.common.support.NickSharedPrefManager;
import com.obvitro.olmec.device.NickDeviceInfo;

public abstract class NickBaseAppConfig extends DivisionNickBaseAppConfig {

  public NickBaseAppConfig(Context appContext, NickDeviceInfo deviceInfo, NickSharedPrefManager nickSharedPrefManager) {
    super(appContext, deviceInfo, nickSharedPrefManager);
  }

}
