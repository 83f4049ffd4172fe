/*
 * Shows the time-travel form and a floating opener button as two separate windows added directly
 * to the WindowManager, so they float above whatever screen is in front. The constructor builds
 * both views with their window layout params and hands them to the base handler's init. show and
 * hide then attach or detach one view at a time. A touch listener on the form turns touches
 * outside its window into onInteractOutside calls on the listener held by the base class.
 */
package com.obvitro.olmec.rest.timetravel;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.support.design.widget.FloatingActionButton;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.obvitro.olmec.R;

class TimeTravelOverlayViewHandler extends BaseTimeTravelViewHandler {

  /**
   * Only ACTION_OUTSIDE is handled; the form window receives it because it sets
   * FLAG_WATCH_OUTSIDE_TOUCH. Other events return false, so the form's own children handle them as
   * usual.
   */
  private final View.OnTouchListener timeTravelViewOnTouchListener = (v, event) -> {
    boolean consumed = false;
    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
      listener.onInteractOutside();
      consumed = true;
    }
    return consumed;
  };

  private WindowManager windowManager;

  TimeTravelOverlayViewHandler(Context context) {
    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    TimeTravelView formView = createTimeTravelFormView(context);
    View openerView = createTimeTravelOpenerView(context);
    // Only the form watches outside touches; the opener gets no such listener.
    formView.setOnTouchListener(timeTravelViewOnTouchListener);
    init(openerView, formView);
  }

  private TimeTravelView createTimeTravelFormView(Context context) {
    TimeTravelView timeTravelView = new TimeTravelView(context);
    // A full-width panel as tall as its content. FLAG_NOT_FOCUSABLE leaves key input with the
    // screen below, and FLAG_NOT_TOUCH_MODAL passes touches outside the panel to the windows
    // behind it. FLAG_WATCH_OUTSIDE_TOUCH still reports those touches here as ACTION_OUTSIDE.
    WindowManager.LayoutParams timeTravelViewLayoutParams = new WindowManager.LayoutParams(
        WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH
            | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
        PixelFormat.TRANSLUCENT);
    // Bottom gravity anchors the panel to the bottom edge of the screen.
    timeTravelViewLayoutParams.gravity = Gravity.BOTTOM;
    timeTravelView.setLayoutParams(timeTravelViewLayoutParams);
    return timeTravelView;
  }

  private View createTimeTravelOpenerView(Context context) {
    FloatingActionButton timeTravelViewOpener = new FloatingActionButton(context);
    timeTravelViewOpener.setImageResource(R.drawable.ic_date_range_white_24dp);

    Resources resources = context.getResources();
    int timeTravelViewOpenerSize = resources.getDimensionPixelSize(R.dimen
        .time_travel_view_opener_size);
    // A square window sized from resources. Because of the END and BOTTOM gravity set below, x and
    // y are offsets from the bottom-end corner rather than from the top-left.
    WindowManager.LayoutParams timeTravelViewOpenerLayoutParams = new WindowManager.LayoutParams(
        timeTravelViewOpenerSize, timeTravelViewOpenerSize,
        WindowManager.LayoutParams.TYPE_PHONE,
        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
        PixelFormat.TRANSLUCENT);
    timeTravelViewOpenerLayoutParams.x = resources.getDimensionPixelSize(R.dimen
        .time_travel_view_opener_x);
    timeTravelViewOpenerLayoutParams.y = resources.getDimensionPixelSize(R.dimen
        .time_travel_view_opener_y);
    timeTravelViewOpenerLayoutParams.gravity = Gravity.END | Gravity.BOTTOM;
    timeTravelViewOpener.setLayoutParams(timeTravelViewOpenerLayoutParams);

    ColorStateList backgroundColorStatList = resources.getColorStateList(R.color.time_travel_opener_background);
    timeTravelViewOpener.setBackgroundTintList(backgroundColorStatList);
    return timeTravelViewOpener;
  }

  @Override void show(View view) {
    // WindowManager throws when a view that is already attached is added again, so a view with a
    // parent is skipped and repeated show calls are harmless.
    if (view.getParent() == null) {
      windowManager.addView(view, view.getLayoutParams());
    }
  }

  @Override void hide(View view) {
    if (view.getParent() != null) {
      // Removal is synchronous, so the view has no parent as soon as this returns and a following
      // show can add it again.
      windowManager.removeViewImmediate(view);
    }
  }
}
