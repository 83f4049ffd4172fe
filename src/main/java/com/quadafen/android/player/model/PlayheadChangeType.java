package com.quadafen.android.player.model;

/**
 * Why the playhead changed position or state.
 */
public enum PlayheadChangeType {
    Started, Stopped, Stalled, Unstalled, Seeked, Advanced
}
