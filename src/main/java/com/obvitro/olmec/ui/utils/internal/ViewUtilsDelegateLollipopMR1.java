package com.obvitro.olmec.ui.utils.internal;

/**
 * Lollipop MR1 and later hide the system UI as KitKat does.
 */
class ViewUtilsDelegateLollipopMR1 extends ViewUtilsDelegateKitkat {
}
