package com.obvitro.olmec.ui.utils.internal;

/**
 * Marshmallow and later hide the system UI as Lollipop MR1 does.
 */
class ViewUtilsDelegateMarshmallow extends ViewUtilsDelegateLollipopMR1 {
}
