package com.obvitro.olmec.ui.utils;

/**
 * Bitmap helpers shared through the app component.
 */
public class BitmapUtils {
}
