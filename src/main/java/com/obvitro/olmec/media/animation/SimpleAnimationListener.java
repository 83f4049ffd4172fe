package com.obvitro.olmec.media.animation;

import android.animation.AnimatorListenerAdapter;

/**
 * An Animator listener whose callbacks do nothing until overridden.
 */
public class SimpleAnimationListener extends AnimatorListenerAdapter {
}
