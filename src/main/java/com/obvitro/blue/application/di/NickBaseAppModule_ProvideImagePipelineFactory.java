/*
 * Dagger factory for the Fresco ImagePipeline, which NickBaseAppModule.provideImagePipeline
 * returns on each get(); it takes no Context, only the module.
 */
package com.obvitro.blue.application.di;

import com.facebook.imagepipeline.core.ImagePipeline;

import dagger.internal.Factory;

public final class NickBaseAppModule_ProvideImagePipelineFactory implements Factory<ImagePipeline> {
  private final NickBaseAppModule module;

  public NickBaseAppModule_ProvideImagePipelineFactory(NickBaseAppModule module) {  
    assert module != null;
    this.module = module;
  }

  @Override
  public ImagePipeline get() {  
    ImagePipeline provided = module.provideImagePipeline();
    // A null pipeline makes get() throw NullPointerException.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static counterpart of the constructor.
   */
  public static Factory<ImagePipeline> create(NickBaseAppModule module) {  
    return new NickBaseAppModule_ProvideImagePipelineFactory(module);
  }
}
