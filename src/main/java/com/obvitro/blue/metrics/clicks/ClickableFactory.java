/*
 * Turns provider strings into Clickable objects for click metrics. The constructor requires a
 * non-null provider and reads every fixed suffix once, building one Clickable per button or menu
 * item. The getters hand out those same instances on every call. The create methods call the
 * provider each time and return a new Clickable, for labels that depend on an index, tray number,
 * property or row position. Row positions arrive zero-based and are shifted to one-based before
 * formatting, while index and tray numbers pass through unchanged. Because Clickable compares by
 * value, a new instance equals any other built from the same strings.
 */
package com.obvitro.blue.metrics.clicks;

import com.google.common.base.Preconditions;
import com.obvitro.olmec.rest.models.NickProperty;

public class ClickableFactory {

  private final ClickableSuffixProvider clickableSuffixProvider;

  private final Clickable logo;

  private final Clickable gamesHubButton;

  private final Clickable inAppBackButton;

  private final Clickable privacySelected;

  private final Clickable eulaSelected;

  private final Clickable recentChangesSelected;

  private final Clickable moreEpisodes;

  private final Clickable faq;

  private final Clickable contactUs;

  private final Clickable closedCaptions;

  private final Clickable support;

  private final Clickable nativeBackButton;

  private final Clickable privacyButton;

  private final Clickable tveSignOut;

  private final Clickable settingsSelected;

  private final Clickable arbitrationFaq;

  private final Clickable homeButton;

  private final Clickable episodesHubButton;

  private final Clickable imprint;

  public ClickableFactory(ClickableSuffixProvider clickableSuffixProvider) {
    // Fails with NullPointerException before any provider method runs.
    Preconditions.checkNotNull(clickableSuffixProvider);
    this.clickableSuffixProvider = clickableSuffixProvider;
    // Each suffix is read once here, so the provider's later return values do not affect these
    // cached Clickables.
    this.logo = new Clickable(clickableSuffixProvider.provideLogoSuffix());
    this.gamesHubButton = new Clickable(clickableSuffixProvider.provideGamesHubButtonSuffix());
    this.inAppBackButton = new Clickable(clickableSuffixProvider.provideInAppBackButtonSuffix());
    this.privacySelected = new Clickable(clickableSuffixProvider.providePrivacySelectedSuffix());
    this.eulaSelected = new Clickable(clickableSuffixProvider.provideEULASelectedSuffix());
    this.recentChangesSelected = new Clickable(clickableSuffixProvider.provideRecentChangesSuffix());
    this.moreEpisodes = new Clickable(clickableSuffixProvider.provideEnjoyMoreEpisodesSuffix());
    this.faq = new Clickable(clickableSuffixProvider.provideFAQSelectedSuffix());
    this.contactUs = new Clickable(clickableSuffixProvider.provideContactUsSuffix());
    this.closedCaptions = new Clickable(clickableSuffixProvider.provideClosedCaptionsSelectedSuffix());
    this.support = new Clickable(clickableSuffixProvider.provideSupportSelectedClickableSuffix());
    this.nativeBackButton = new Clickable(clickableSuffixProvider.provideNativeBackButtonSuffix());
    this.privacyButton = new Clickable(clickableSuffixProvider.providePrivacyButtonSuffix());
    this.tveSignOut = new Clickable(clickableSuffixProvider.provideTVESignOutButtonSuffix());
    this.settingsSelected = new Clickable(clickableSuffixProvider.provideSettingsSelectedSuffix());
    this.arbitrationFaq = new Clickable(clickableSuffixProvider.provideArbitrationFAQSelectedSuffix());
    this.homeButton = new Clickable(clickableSuffixProvider.provideHomeButtonSelectedSuffix());
    this.episodesHubButton = new Clickable(clickableSuffixProvider.provideEpisodesHubButtonSuffix());
    this.imprint = new Clickable(clickableSuffixProvider.provideImprintSuffix());
  }

  /**
   * Returns the same cached instance on every call; Clickable has only final fields, so sharing it
   * does not let one caller alter another's.
   */
  public Clickable getEULAClickable() {
    return eulaSelected;
  }

  public Clickable getInAppBackButtonClickable() {
    return inAppBackButton;
  }

  public Clickable getPrivacySelectedClickable() {
    return privacySelected;
  }

  public Clickable getFAQSelectedClickable() {
    return faq;
  }

  public Clickable getSupportClickable() {
    return support;
  }

  public Clickable getRecentChangesClickable() {
    return recentChangesSelected;
  }

  public Clickable getClosedCaptionsClickable() {
    return closedCaptions;
  }

  public Clickable getNativeBackButtonClickable() {
    return nativeBackButton;
  }

  public Clickable getPrivacyButtonClickable() {
    return privacyButton;
  }

  public Clickable getTVESignOutClickable() {
    return tveSignOut;
  }

  public Clickable getSettingsSelectedClickable() {
    return settingsSelected;
  }

  public Clickable getArbitrationFAQSelectedClickable() {
    return arbitrationFaq;
  }

  /**
   * Builds a new Clickable on every call; two calls for the same property give equal but distinct
   * objects.
   */
  public Clickable createPropertySelectorClickable(NickProperty nickProperty) {
    return new Clickable(clickableSuffixProvider.providePropertySelectorClickableSuffix(nickProperty));
  }

  public Clickable createVideoRelatedTrayClickable(int index) {
    return new Clickable(clickableSuffixProvider.provideVideoRelatedTrayClickableSuffix(index));
  }

  /**
   * The tray number is passed unchanged, with no +1 as the row methods apply.
   */
  public Clickable createAutoplayClickable(int trayNumber) {
    return new Clickable(clickableSuffixProvider.provideAutoplayClickableSuffix(trayNumber));
  }

  /**
   * With the base provider, position 0 gives a Clickable whose suffix is "Featured Row : 1".
   */
  public Clickable createFeaturedRowClickable(int position) {
    return createRowClickable(clickableSuffixProvider.provideFeaturedRowPrefix(), position);
  }

  public Clickable createVideosRowClickable(int position) {
    return createRowClickable(clickableSuffixProvider.provideVideosRowPrefix(), position);
  }

  public Clickable createEpisodesRowClickable(int position) {
    return createRowClickable(clickableSuffixProvider.provideEpisodesRowPrefix(), position);
  }

  public Clickable createNewRowClickable(int position) {
    return createRowClickable(clickableSuffixProvider.provideNewRowPrefix(), position);
  }

  /**
   * Trace: createVideosRowClickable(4) passes ("Clips Row", 5) and the result's suffix is "Clips
   * Row : 5". A position of Integer.MAX_VALUE overflows to Integer.MIN_VALUE.
   */
  private Clickable createRowClickable(String rowPrefix, int position) {
    // add 1 to position, correcting for zero base index difference
    return new Clickable(clickableSuffixProvider.provideRowItemClickable(rowPrefix, position + 1));
  }

}
