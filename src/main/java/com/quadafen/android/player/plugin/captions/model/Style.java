package com.quadafen.android.player.plugin.captions.model;

/**
 * A named TTML style (a "style" element inside "styling").
 */
public class Style extends StyledElement {
}
