/*
 * Gives every VMNPlayerDelegate callback an empty body, so a listener can extend this class and
 * override only the events it handles. The callbacks cover errors, content item and clip
 * lifecycle, ad breaks and individual ads, stalls, play and stop, seeks, progress and temporal
 * tags. Nothing is recorded or forwarded, so a subclass that overrides none of them ignores every
 * player event.
 */
package com.quadafen.android.player;

import com.quadafen.android.player.api.VMNPlayerDelegate;
import com.quadafen.android.player.model.PlayheadInterval;
import com.quadafen.android.player.model.PlayheadPosition;
import com.quadafen.android.player.model.VMNClip;
import com.quadafen.android.player.model.VMNContentItem;
import com.quadafen.util.PlayerException;

public class VMNPlayerDelegateBase implements VMNPlayerDelegate {
  @Override public void didEncounterError(PlayerException playerException) {

  }

  @Override public void didLoadContentItem(VMNContentItem contentItem) {

  }

  @Override public void didUnloadContentItem(VMNContentItem contentItem) {

  }

  @Override public void didStartContentItem(VMNContentItem contentItem) {

  }

  @Override public void didEndContentItem(VMNContentItem contentItem, boolean complete) {

  }

  /**
   * The ad break methods carry the break type, the instance methods add an ad id, and each end
   * method takes a flag saying whether that part completed.
   */
  @Override public void didBeginAds(VMNContentItem contentItem, String breakType) {

  }

  @Override public void didEndAds(VMNContentItem contentItem, String breakType, boolean complete) {

  }

  @Override public void didBeginAdInstance(VMNContentItem contentItem, String breakType, String adId) {

  }

  @Override public void didEndAdInstance(VMNContentItem contentItem, String breakType, String adId, boolean complete) {

  }

  /**
   * Ad progress arrives as two raw long positions with no unit attached, unlike didProgress, which
   * takes a PlayheadInterval.
   */
  @Override public void didProgressAd(long oldPosition, long newPosition) {

  }

  @Override public void didPlayAd(long sessionPositionMillis) {

  }

  @Override public void didStopAd(long sessionPositionMillis) {

  }

  @Override public void didLoadClip(VMNContentItem contentItem, VMNClip clip) {

  }

  @Override public void didStartClip(VMNContentItem contentItem, VMNClip clip) {

  }

  @Override public void didEndClip(VMNContentItem contentItem, VMNClip clip, boolean complete) {

  }

  @Override public void didUnloadClip(VMNContentItem contentItem, VMNClip clip) {

  }

  @Override public void didStall(PlayheadPosition playheadPosition) {

  }

  @Override public void didEndStall(PlayheadPosition playheadPosition) {

  }

  @Override public void didPlay(PlayheadPosition playheadPosition) {

  }

  @Override public void didStop(PlayheadPosition playheadPosition) {

  }

  /**
   * willSeek and didSeek take the same interval type, so a subclass can compare the requested seek
   * with the one that took place.
   */
  @Override public void willSeek(PlayheadInterval interval) {

  }

  @Override public void didSeek(PlayheadInterval interval) {

  }

  @Override public void didProgress(PlayheadInterval interval) {

  }

  @Override public void didSeeTemporalTag(PlayheadPosition playheadPosition, String name, byte[] data) {

  }
}
