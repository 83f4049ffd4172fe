/*
 * Keeps three prebuilt argument sets for browse screens, keyed by model types 10, 11 and 12, and
 * hands each caller an editable Builder copy of the matching one.
 */
package com.obvitro.blue.ui.tv.browse.fragments;

import android.util.SparseArray;

import com.nick.android.nick.tv.R;

public class ContentBrowseFragmentArgsProvider {

  static final TVContentBrowseFragmentArgs LOBBY_FRAG_ARGS = TVContentBrowseFragmentArgs.builder()
      .modelType(10)
      .staticThemeBackground(R.drawable.tv_lobby_background)
      .showProviderLogo(true)
      .showBrandLogo(true)
      .showStaticThemeBackground(true)
      .showFeaturedItems(true)
      .showPropertySelection(true)
      .showEpisodes(true)
      .showVideos(true)
      .showPrefs(true)
      .build();

  /**
   * Uses the same background and flags as CATEGORY_HUB_FRAG_ARGS; only modelType differs.
   */
  static final TVContentBrowseFragmentArgs PROPERTY_SPACE_FRAG_ARGS = TVContentBrowseFragmentArgs.builder()
      .modelType(11)
      .staticThemeBackground(R.drawable.tv_property_background)
      .showProviderLogo(true)
      .showPropertyImage(true)
      .showStaticThemeBackground(true)
      .showEpisodes(true)
      .showVideos(true)
      .showPrefs(true)
      .build();

  static final TVContentBrowseFragmentArgs CATEGORY_HUB_FRAG_ARGS = TVContentBrowseFragmentArgs.builder()
      .modelType(12)
      .staticThemeBackground(R.drawable.tv_property_background)
      .showProviderLogo(true)
      .showPropertyImage(true)
      .showStaticThemeBackground(true)
      .showEpisodes(true)
      .showVideos(true)
      .showPrefs(true)
      .build();

  /**
   * Each key put in the static block below must equal the modelType of the preset stored under it.
   * The map is filled once and only read afterwards.
   */
  private static final SparseArray<TVContentBrowseFragmentArgs> FRAG_ARGS_MAP = new SparseArray<>();

  static {
    FRAG_ARGS_MAP.put(10, LOBBY_FRAG_ARGS);
    FRAG_ARGS_MAP.put(11, PROPERTY_SPACE_FRAG_ARGS);
    FRAG_ARGS_MAP.put(12, CATEGORY_HUB_FRAG_ARGS);
  }

  /**
   * toBuilder lets callers override flags and rebuild without touching the shared static preset.
   * An unknown model type, for example 13, throws IllegalArgumentException instead of returning
   * null.
   */
  public TVContentBrowseFragmentArgs.Builder get(int modelType) {
    TVContentBrowseFragmentArgs args = FRAG_ARGS_MAP.get(modelType);
    if (args == null) {
      throw new IllegalArgumentException("Unhandled model type " + modelType);
    }
    return args.toBuilder();
  }

}
