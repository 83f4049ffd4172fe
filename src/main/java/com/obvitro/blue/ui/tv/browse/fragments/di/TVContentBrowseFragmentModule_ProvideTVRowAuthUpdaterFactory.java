/*
 * Builds a TVRowAuthUpdater from a TVEAuthManager and four row adapters, all passed to the
 * module's provideTVRowAuthUpdater method. The featured, episodes, videos and new-items adapters
 * all have the type ArrayObjectAdapter, so only their position tells them apart. The constructor,
 * create and get keep the same order, and swapping two adapter arguments in any of them would
 * still compile while attaching the updater to the wrong rows. Each get call asks all five
 * providers again, and the factory holds no state beyond them.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import android.support.v17.leanback.widget.ArrayObjectAdapter;

import com.obvitro.blue.tve.TVEAuthManager;
import com.obvitro.blue.ui.tv.browse.fragments.TVRowAuthUpdater;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVContentBrowseFragmentModule_ProvideTVRowAuthUpdaterFactory implements Factory<TVRowAuthUpdater> {
  private final TVContentBrowseFragmentModule module;
  private final Provider<TVEAuthManager> tveAuthManagerProvider;
  /**
   * These four fields share one type, so each name must stay paired with the argument position the
   * module method expects.
   */
  private final Provider<ArrayObjectAdapter> featuredItemsRowAdapterProvider;
  private final Provider<ArrayObjectAdapter> episodesRowAdapterProvider;
  private final Provider<ArrayObjectAdapter> videosRowAdapterProvider;
  private final Provider<ArrayObjectAdapter> newItemsRowAdapterProvider;

  public TVContentBrowseFragmentModule_ProvideTVRowAuthUpdaterFactory(TVContentBrowseFragmentModule module, Provider<TVEAuthManager> tveAuthManagerProvider, Provider<ArrayObjectAdapter> featuredItemsRowAdapterProvider, Provider<ArrayObjectAdapter> episodesRowAdapterProvider, Provider<ArrayObjectAdapter> videosRowAdapterProvider, Provider<ArrayObjectAdapter> newItemsRowAdapterProvider) {  
    assert module != null;
    this.module = module;
    assert tveAuthManagerProvider != null;
    this.tveAuthManagerProvider = tveAuthManagerProvider;
    assert featuredItemsRowAdapterProvider != null;
    this.featuredItemsRowAdapterProvider = featuredItemsRowAdapterProvider;
    assert episodesRowAdapterProvider != null;
    this.episodesRowAdapterProvider = episodesRowAdapterProvider;
    assert videosRowAdapterProvider != null;
    this.videosRowAdapterProvider = videosRowAdapterProvider;
    assert newItemsRowAdapterProvider != null;
    this.newItemsRowAdapterProvider = newItemsRowAdapterProvider;
  }

  @Override 
  public TVRowAuthUpdater get() {  
    // The auth manager is fetched first, then the adapters in featured, episodes, videos and
    // new-items order, matching the parameter order of provideTVRowAuthUpdater.
    TVRowAuthUpdater provided = module.provideTVRowAuthUpdater(tveAuthManagerProvider.get(), featuredItemsRowAdapterProvider.get(), episodesRowAdapterProvider.get(), videosRowAdapterProvider.get(), newItemsRowAdapterProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * create takes the adapter providers in the same order as the constructor and forwards them
   * unchanged.
   */
  public static Factory<TVRowAuthUpdater> create(TVContentBrowseFragmentModule module, Provider<TVEAuthManager> tveAuthManagerProvider, Provider<ArrayObjectAdapter> featuredItemsRowAdapterProvider, Provider<ArrayObjectAdapter> episodesRowAdapterProvider, Provider<ArrayObjectAdapter> videosRowAdapterProvider, Provider<ArrayObjectAdapter> newItemsRowAdapterProvider) {  
    return new TVContentBrowseFragmentModule_ProvideTVRowAuthUpdaterFactory(module, tveAuthManagerProvider, featuredItemsRowAdapterProvider, episodesRowAdapterProvider, videosRowAdapterProvider, newItemsRowAdapterProvider);
  }

}
