/*
 * Gives fixed English labels for most ClickableSuffixProvider methods and builds the indexed and
 * property labels with String.format. The logo and settings suffixes are left to subclasses, which
 * is why the class is abstract. Row labels are made in two steps: a row prefix method supplies the
 * prefix, and provideRowItemClickable joins it with a position. The format calls use the default
 * locale, so the digits rendered by %d follow that locale.
 */
package com.obvitro.blue.metrics.clicks;

import com.obvitro.olmec.rest.models.NickProperty;

public abstract class BaseClickableSuffixProviderImpl implements ClickableSuffixProvider {
  @Override
  public String providePrivacyButtonSuffix() {
    return "Privacy Button";
  }

  @Override
  public String provideGamesHubButtonSuffix() {
    return "Games Hub Button";
  }

  @Override
  public String provideInAppBackButtonSuffix() {
    return "In App Back Button";
  }

  @Override
  public String providePrivacySelectedSuffix() {
    return "Privacy Selected";
  }

  @Override
  public String provideEULASelectedSuffix() {
    return "EULA Selected";
  }

  @Override
  public String provideRecentChangesSuffix() {
    return "Recent Changes Selected";
  }

  @Override
  public String provideEnjoyMoreEpisodesSuffix() {
    return "Enjoy More Free Episodes Selected";
  }

  @Override
  public String provideContactUsSuffix() {
    return "Contact Us Selected";
  }

  @Override
  public String provideClosedCaptionsSelectedSuffix() {
    return "Closed Captions Selected";
  }

  @Override
  public String provideSupportSelectedClickableSuffix() {
    return "Support Selected";
  }

  @Override
  public String provideNativeBackButtonSuffix() {
    return "Native Device Back Button";
  }

  @Override
  public String provideTVESignOutButtonSuffix() {
    return "TVE Sign Out Button";
  }

  @Override
  public String provideHomeButtonSelectedSuffix() {
    return "Home Button Selected";
  }

  @Override
  public String provideEpisodesHubButtonSuffix() {
    return "Episodes Hub Button";
  }

  @Override
  public String provideFAQSelectedSuffix() {
    // The general FAQ returns "Help Selected", while the arbitration FAQ below returns "FAQ
    // Selected".
    return "Help Selected";
  }

  @Override
  public String provideImprintSuffix() {
    return "Imprint Selected";
  }

  @Override
  public String provideArbitrationFAQSelectedSuffix() {
    return "FAQ Selected";
  }

  @Override
  public String provideAutoplayClickableSuffix(int index) {
    // No separator is added, so index 3 gives "Autoplay3".
    return String.format("Autoplay%d", index);
  }

  @Override
  public String providePropertySelectorClickableSuffix(NickProperty nickProperty) {
    // Uses the property's urlKey, so a key k gives "k : property selector". A null nickProperty
    // throws NullPointerException here.
    return String.format("%s : property selector", nickProperty.urlKey());
  }

  @Override
  public String provideVideoRelatedTrayClickableSuffix(int index) {
    // Index 2 gives "VideoRelatedTray2", with no separator and no offset applied here.
    return String.format("VideoRelatedTray%d", index);
  }

  @Override
  public String provideRowItemClickable(String prefix, int position) {
    // The position is printed as received; ClickableFactory has already made it one-based, so
    // prefix "New Row" with 3 gives "New Row : 3".
    return String.format("%s : %d", prefix, position);
  }

  @Override
  public String provideFeaturedRowPrefix() {
    return "Featured Row";
  }

  @Override
  public String provideVideosRowPrefix() {
    // The videos row is labelled "Clips Row".
    return "Clips Row";
  }

  @Override
  public String provideEpisodesRowPrefix() {
    return "Full Episodes Row";
  }

  @Override
  public String provideNewRowPrefix() {
    return "New Row";
  }
}
