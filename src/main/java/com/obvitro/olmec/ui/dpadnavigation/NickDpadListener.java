/*
 * Key listener that maps the D-pad arrow and center keys onto five abstract navigation callbacks,
 * which subclasses implement. Handled keys return true so the view does not process them further.
 * Any other key, and any key release, returns false and falls through to default handling.
 */
package com.obvitro.olmec.ui.dpadnavigation;

import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;

import com.obvitro.olmec.common.logging.NLog;

public abstract class NickDpadListener implements View.OnKeyListener {

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        boolean handled = false;
        // Acts on key-down and repeat events, not the release, so holding an arrow keeps calling
        // the navigation method.
        if (event.getAction() != KeyEvent.ACTION_UP) {
            NLog.d(getClass().getSimpleName(), "onKey keyCode: " + keyCode);
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_UP:
                    navigateUp();
                    printFocus(v);
                    handled = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    navigateDown();
                    printFocus(v);
                    handled = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    navigateLeft();
                    printFocus(v);
                    handled = true;
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    navigateRight();
                    printFocus(v);
                    handled = true;
                    break;
                // Unlike the arrows, the center key does not log focus after select.
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    select();
                    handled = true;
                    break;
            }
        }
        return handled;
    }

    private void printFocus(View view) {
        // Assumes the view's context is a FragmentActivity and that some view in its window holds
        // focus after the move.
        FragmentActivity activity = (FragmentActivity) view.getContext();
        View viewWithFocus = activity.getWindow().getCurrentFocus();
        String idAsString = viewWithFocus.getResources().getResourceName(viewWithFocus.getId());
        NLog.d(getClass().getSimpleName(), "current focus after onKey: " + idAsString);
    }

    public abstract void navigateUp();

    public abstract void navigateDown();

    public abstract void navigateLeft();

    public abstract void navigateRight();

    public abstract void select();


}
