/*
 * Supplies every label ClickableFactory uses for click metrics: fixed suffixes for buttons and
 * menu items, suffixes built from an index, tray number or property, and row prefixes. A row
 * prefix is not used alone; the factory passes it back into provideRowItemClickable together with
 * a one-based position to get the final suffix.
 */
package com.obvitro.blue.metrics.clicks;

import com.obvitro.olmec.rest.models.NickProperty;

public interface ClickableSuffixProvider {

  /**
   * Of the shown implementations, this and provideSettingsSelectedSuffix are implemented only in
   * ClickableSuffixProviderImpl.
   */
  String provideLogoSuffix();

  String provideGamesHubButtonSuffix();

  String provideInAppBackButtonSuffix();

  String provideSettingsSelectedSuffix();

  String providePrivacySelectedSuffix();

  String provideEULASelectedSuffix();

  String provideRecentChangesSuffix();

  String provideEnjoyMoreEpisodesSuffix();

  String provideFAQSelectedSuffix();

  String provideContactUsSuffix();

  String provideClosedCaptionsSelectedSuffix();

  String provideSupportSelectedClickableSuffix();

  String provideNativeBackButtonSuffix();

  String providePrivacyButtonSuffix();

  String provideTVESignOutButtonSuffix();

  String provideHomeButtonSelectedSuffix();

  String provideEpisodesHubButtonSuffix();

  String provideArbitrationFAQSelectedSuffix();

  String provideImprintSuffix();

  String provideAutoplayClickableSuffix(int trayNumber);

  String providePropertySelectorClickableSuffix(NickProperty nickProperty);

  String provideVideoRelatedTrayClickableSuffix(int index);

  /**
   * rowPrefix is one of the row prefix values below, and ClickableFactory has already converted
   * position to one-based.
   */
  String provideRowItemClickable(String rowPrefix, int position);

  String provideFeaturedRowPrefix();

  String provideVideosRowPrefix();

  String provideEpisodesRowPrefix();

  String provideNewRowPrefix();
}
