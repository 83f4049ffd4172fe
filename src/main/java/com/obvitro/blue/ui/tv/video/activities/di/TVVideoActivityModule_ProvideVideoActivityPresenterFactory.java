/*
 * Supplies the TVVideoActivityPresenter by calling provideVideoActivityPresenter on
 * TVVideoActivityModule; the presenter takes no injected inputs here.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.ui.tv.video.activities.mvp.TVVideoActivityPresenter;

import dagger.internal.Factory;

public final class TVVideoActivityModule_ProvideVideoActivityPresenterFactory implements Factory<TVVideoActivityPresenter> {
  private final TVVideoActivityModule module;

  public TVVideoActivityModule_ProvideVideoActivityPresenterFactory(TVVideoActivityModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public TVVideoActivityPresenter get() {  
    // Each get() calls the module again and stores nothing; a null result is turned into a
    // NullPointerException.
    TVVideoActivityPresenter provided = module.provideVideoActivityPresenter();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static form of the constructor, typed as Factory.
   */
  public static Factory<TVVideoActivityPresenter> create(TVVideoActivityModule module) {  
    return new TVVideoActivityModule_ProvideVideoActivityPresenterFactory(module);
  }
}
