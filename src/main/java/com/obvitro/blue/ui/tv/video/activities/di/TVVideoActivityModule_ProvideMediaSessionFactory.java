/*
 * Creates the video screen's MediaSession: each get() takes a Context from appContextProvider and
 * hands it to provideMediaSession on TVVideoActivityModule, rejecting a null session.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import android.content.Context;
import android.media.session.MediaSession;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVVideoActivityModule_ProvideMediaSessionFactory implements Factory<MediaSession> {
  private final TVVideoActivityModule module;
  private final Provider<Context> appContextProvider;

  public TVVideoActivityModule_ProvideMediaSessionFactory(TVVideoActivityModule module, Provider<Context> appContextProvider) {  
    assert module != null;
    this.module = module;
    assert appContextProvider != null;
    this.appContextProvider = appContextProvider;
  }

  @Override
  public MediaSession get() {  
    // Both the Context and the session are obtained anew on each call, so any reuse of one session
    // must be arranged outside this class.
    MediaSession provided = module.provideMediaSession(appContextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<MediaSession> create(TVVideoActivityModule module, Provider<Context> appContextProvider) {  
    return new TVVideoActivityModule_ProvideMediaSessionFactory(module, appContextProvider);
  }
}
