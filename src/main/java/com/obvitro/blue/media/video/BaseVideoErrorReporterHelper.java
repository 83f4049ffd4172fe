/*
 * Maps a player exception's error code to one of four error report types and sends that type to
 * the ErrorReporter. Subclasses supply three code sets through abstract factories, which the base
 * constructor calls once. The sets are checked in a fixed order, and codes found in none of them
 * are reported as generic player issues.
 */
package com.obvitro.blue.media.video;

import com.obvitro.blue.metrics.reporting.ErrorReporter;
import com.quadafen.util.ErrorCode;
import com.quadafen.util.PlayerException;

import java.util.HashSet;
import java.util.Set;

public abstract class BaseVideoErrorReporterHelper {

  private final Set<ErrorCode> errorCodesForGeoblocked;
  private final Set<ErrorCode> errorCodesForCantLoadVideo;
  private final Set<ErrorCode> errorCodesForPlaybackTimeout;

  private final ErrorReporter errorReporter;

  /**
   * The create methods are abstract calls made from the base constructor, so they run before any
   * subclass field is initialised and must not read subclass instance state.
   */
  public BaseVideoErrorReporterHelper(ErrorReporter errorReporter) {
    this.errorCodesForGeoblocked = createErrorCodesForGeoblocked();
    this.errorCodesForCantLoadVideo = createErrorCodesForCantLoadVideo();
    this.errorCodesForPlaybackTimeout = createErrorCodesForPlaybackTimeout();
    this.errorReporter = errorReporter;
  }

  protected abstract HashSet<ErrorCode> createErrorCodesForGeoblocked();

  protected abstract HashSet<ErrorCode> createErrorCodesForCantLoadVideo();

  protected abstract HashSet<ErrorCode> createErrorCodesForPlaybackTimeout();

  /**
   * The first matching set wins: a code in both the geoblocked and can't-load sets is reported
   * only as GEOBLOCKED_VIDEO_ERROR. A code in none of the sets, including a null code, falls
   * through to GENERIC_PLAYER_ISSUES_ERROR.
   */
  public void onPlayerException(PlayerException playerException) {
    ErrorCode errorCode = playerException.getErrorCode();
    if (errorCodesForGeoblocked.contains(errorCode)) {
      errorReporter.onErrorViewed(ErrorReporter.Type.GEOBLOCKED_VIDEO_ERROR);
    } else if (errorCodesForCantLoadVideo.contains(errorCode)) {
      errorReporter.onErrorViewed(ErrorReporter.Type.CANT_LOAD_VIDEO_ERROR);
    } else if (errorCodesForPlaybackTimeout.contains(errorCode)) {
      errorReporter.onErrorViewed(ErrorReporter.Type.PLAYBACK_TIMEOUT_ERROR);
    } else {
      errorReporter.onErrorViewed(ErrorReporter.Type.GENERIC_PLAYER_ISSUES_ERROR);
    }
  }
}
