/*
 * Dagger members injector for TVContentBrowseFragment. It holds one Provider per injected field of
 * the fragment and a separate injector for the NickTVBaseBrowseFragment superclass. injectMembers
 * runs the superclass injection first and then assigns each subclass field directly from its
 * provider's get(). Instances are made through the static create factory, which forwards its
 * arguments to the constructor in the same order.
 */
package com.obvitro.blue.ui.tv.browse.fragments;

import android.support.v17.leanback.widget.ArrayObjectAdapter;

import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.metrics.reporting.LobbyReporter;
import com.obvitro.blue.tve.ProviderLogoHelper;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentComponent;
import com.obvitro.blue.ui.tv.browse.fragments.mvp.TVContentBrowseFragmentModel;
import com.obvitro.blue.ui.tv.common.fragments.browse.NickTVBaseBrowseFragment;
import com.obvitro.olmec.extra.CountdownHelper;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TVContentBrowseFragment_MembersInjector implements MembersInjector<TVContentBrowseFragment> {
  /**
   * Handles the fields declared on NickTVBaseBrowseFragment; the fields below cover only those
   * TVContentBrowseFragment adds.
   */
  private final MembersInjector<NickTVBaseBrowseFragment<TVContentBrowseFragmentModel, TVContentBrowseFragmentComponent>> supertypeInjector;
  private final Provider<NickAppConfig> appConfigProvider;
  /**
   * Seven providers share the type ArrayObjectAdapter, and the two CountdownHelper providers share
   * a type too, so only their position in the parameter list tells them apart. Swapping two of
   * them still compiles but wires the wrong adapter or helper into the fragment.
   */
  private final Provider<ArrayObjectAdapter> mainRowsAdapterProvider;
  private final Provider<ArrayObjectAdapter> featuredItemsRowAdapterProvider;
  private final Provider<ArrayObjectAdapter> propertySelectionRowAdapterProvider;
  private final Provider<ArrayObjectAdapter> episodesRowAdapterProvider;
  private final Provider<ArrayObjectAdapter> videosRowAdapterProvider;
  private final Provider<ArrayObjectAdapter> newItemsRowAdapterProvider;
  private final Provider<ArrayObjectAdapter> prefsRowAdapterProvider;
  private final Provider<LobbyReporter> reporterProvider;
  private final Provider<CountdownHelper> initialLoadCountdownHelperProvider;
  private final Provider<CountdownHelper> allContentRowsFailedCountdownHelperProvider;
  private final Provider<ProviderLogoHelper> providerLogoHelperProvider;
  private final Provider<TVRowAuthUpdater> rowAuthUpdaterProvider;
  /**
   * Despite its name, this field holds a Provider of TVPropertyImageHeightProvider, not the height
   * provider itself; the field name on the fragment is the same.
   */
  private final Provider<TVPropertyImageHeightProvider> propertyImageHeightProvider;
  private final Provider<TVPropertyImageAspectRatioProvider> propertyImageAspectRatioProvider;
  private final Provider<NickImageSpecHelper> imageSpecHelperProvider;

  /**
   * Parameter order must match both the create factory and the order the generated component
   * passes providers in.
   */
  public TVContentBrowseFragment_MembersInjector(
      MembersInjector<NickTVBaseBrowseFragment<TVContentBrowseFragmentModel, TVContentBrowseFragmentComponent>> supertypeInjector,
      Provider<NickAppConfig> appConfigProvider,
      Provider<ArrayObjectAdapter> mainRowsAdapterProvider,
      Provider<ArrayObjectAdapter> featuredItemsRowAdapterProvider,
      Provider<ArrayObjectAdapter> propertySelectionRowAdapterProvider,
      Provider<ArrayObjectAdapter> episodesRowAdapterProvider,
      Provider<ArrayObjectAdapter> videosRowAdapterProvider,
      Provider<ArrayObjectAdapter> newItemsRowAdapterProvider,
      Provider<ArrayObjectAdapter> prefsRowAdapterProvider,
      Provider<LobbyReporter> reporterProvider,
      Provider<CountdownHelper> initialLoadCountdownHelperProvider,
      Provider<CountdownHelper> allContentRowsFailedCountdownHelperProvider, 
      Provider<ProviderLogoHelper> providerLogoHelperProvider,
      Provider<TVRowAuthUpdater> rowAuthUpdaterProvider,
      Provider<TVPropertyImageHeightProvider> propertyImageHeightProvider,
      Provider<TVPropertyImageAspectRatioProvider> propertyImageAspectRatioProvider,
      Provider<NickImageSpecHelper> imageSpecHelperProvider) {  
    // These asserts only run when Java assertions are enabled. Otherwise a null provider is stored
    // as is and fails later, with a NullPointerException, when injectMembers calls get() on it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert mainRowsAdapterProvider != null;
    this.mainRowsAdapterProvider = mainRowsAdapterProvider;
    assert featuredItemsRowAdapterProvider != null;
    this.featuredItemsRowAdapterProvider = featuredItemsRowAdapterProvider;
    assert propertySelectionRowAdapterProvider != null;
    this.propertySelectionRowAdapterProvider = propertySelectionRowAdapterProvider;
    assert episodesRowAdapterProvider != null;
    this.episodesRowAdapterProvider = episodesRowAdapterProvider;
    assert videosRowAdapterProvider != null;
    this.videosRowAdapterProvider = videosRowAdapterProvider;
    assert newItemsRowAdapterProvider != null;
    this.newItemsRowAdapterProvider = newItemsRowAdapterProvider;
    assert prefsRowAdapterProvider != null;
    this.prefsRowAdapterProvider = prefsRowAdapterProvider;
    assert reporterProvider != null;
    this.reporterProvider = reporterProvider;
    assert initialLoadCountdownHelperProvider != null;
    this.initialLoadCountdownHelperProvider = initialLoadCountdownHelperProvider;
    assert allContentRowsFailedCountdownHelperProvider != null;
    this.allContentRowsFailedCountdownHelperProvider = allContentRowsFailedCountdownHelperProvider;
    assert providerLogoHelperProvider != null;
    this.providerLogoHelperProvider = providerLogoHelperProvider;
    assert rowAuthUpdaterProvider != null;
    this.rowAuthUpdaterProvider = rowAuthUpdaterProvider;
    assert propertyImageHeightProvider != null;
    this.propertyImageHeightProvider = propertyImageHeightProvider;
    assert propertyImageAspectRatioProvider != null;
    this.propertyImageAspectRatioProvider = propertyImageAspectRatioProvider;
    assert imageSpecHelperProvider != null;
    this.imageSpecHelperProvider = imageSpecHelperProvider;
  }

  @Override
  public void injectMembers(TVContentBrowseFragment instance) {
    // Fails fast with a clear message rather than on the first field assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields are set before subclass fields, so anything the base injection triggers
    // cannot yet rely on the fields assigned below.
    supertypeInjector.injectMembers(instance);
    // Fields are written directly rather than through setters, so the fragment's fields must be
    // visible within this package and must not be final. Each injection calls get() on every
    // provider exactly once.
    instance.appConfig = appConfigProvider.get();
    instance.mainRowsAdapter = mainRowsAdapterProvider.get();
    instance.featuredItemsRowAdapter = featuredItemsRowAdapterProvider.get();
    instance.propertySelectionRowAdapter = propertySelectionRowAdapterProvider.get();
    instance.episodesRowAdapter = episodesRowAdapterProvider.get();
    instance.videosRowAdapter = videosRowAdapterProvider.get();
    instance.newItemsRowAdapter = newItemsRowAdapterProvider.get();
    instance.prefsRowAdapter = prefsRowAdapterProvider.get();
    instance.reporter = reporterProvider.get();
    instance.initialLoadCountdownHelper = initialLoadCountdownHelperProvider.get();
    instance.allContentRowsFailedCountdownHelper = allContentRowsFailedCountdownHelperProvider.get(); 
    instance.providerLogoHelper = providerLogoHelperProvider.get();
    instance.rowAuthUpdater = rowAuthUpdaterProvider.get();
    // This assigns the object obtained from the provider, which is what the fragment later queries
    // for pixel heights by model type.
    instance.propertyImageHeightProvider = propertyImageHeightProvider.get();
    instance.propertyImageAspectRatioProvider = propertyImageAspectRatioProvider.get();
    instance.imageSpecHelper = imageSpecHelperProvider.get();
  }

  /**
   * Static entry point used instead of the constructor. It passes its seventeen arguments straight
   * through in the same order, so the two parameter lists must change together.
   */
  public static MembersInjector<TVContentBrowseFragment> create(
      MembersInjector<NickTVBaseBrowseFragment<TVContentBrowseFragmentModel, TVContentBrowseFragmentComponent>> supertypeInjector,
      Provider<NickAppConfig> appConfigProvider,
      Provider<ArrayObjectAdapter> mainRowsAdapterProvider,
      Provider<ArrayObjectAdapter> featuredItemsRowAdapterProvider,
      Provider<ArrayObjectAdapter> propertySelectionRowAdapterProvider,
      Provider<ArrayObjectAdapter> episodesRowAdapterProvider,
      Provider<ArrayObjectAdapter> videosRowAdapterProvider,
      Provider<ArrayObjectAdapter> newItemsRowAdapterProvider,
      Provider<ArrayObjectAdapter> prefsRowAdapterProvider,
      Provider<LobbyReporter> reporterProvider,
      Provider<CountdownHelper> initialLoadCountdownHelperProvider,
      Provider<CountdownHelper> allContentRowsFailedCountdownHelperProvider,
      Provider<ProviderLogoHelper> providerLogoHelperProvider,
      Provider<TVRowAuthUpdater> rowAuthUpdaterProvider,
      Provider<TVPropertyImageHeightProvider> propertyImageHeightProvider,
      Provider<TVPropertyImageAspectRatioProvider> propertyImageAspectRatioProvider,
      Provider<NickImageSpecHelper> imageSpecHelperProvider) {
    return new TVContentBrowseFragment_MembersInjector(supertypeInjector, appConfigProvider,
        mainRowsAdapterProvider, featuredItemsRowAdapterProvider, propertySelectionRowAdapterProvider,
        episodesRowAdapterProvider, videosRowAdapterProvider, newItemsRowAdapterProvider, prefsRowAdapterProvider, 
        reporterProvider, initialLoadCountdownHelperProvider,
        allContentRowsFailedCountdownHelperProvider, providerLogoHelperProvider, 
        rowAuthUpdaterProvider, propertyImageHeightProvider, propertyImageAspectRatioProvider, 
        imageSpecHelperProvider);
  }
}
