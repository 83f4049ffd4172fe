/*
 * Drives the time-travel overlay. It fills the date and time fields, turns picker choices and
 * button taps into calls on NickApiTimeTravelModule, and shows or hides the form and its opener
 * button. The module's event listener calls updateUIState after each change, which rewrites the
 * field text, status and button states from the module's current data. Visibility changes go
 * through one ViewVisibilityRunnable at a time; each new request cancels the previous one. Pickers
 * open on the resumed activity, tracked through lifecycle callbacks, and cleanup unregisters those
 * callbacks and the module listener and removes both views.
 */
package com.obvitro.olmec.rest.timetravel;

import android.animation.Animator;
import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import com.google.common.base.Strings;
import com.obvitro.olmec.R;
import com.obvitro.olmec.media.animation.SimpleAnimationListener;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

class TimeTravelPresenter implements BaseTimeTravelViewHandler.OnInteractOutsideListener {
  /**
   * A fixed locale for both formatting and parsing means text this class writes into the fields
   * parses back in getCalendarFromUIOrCurrentDate with the same patterns, whatever the device
   * locale.
   */
  private static final Locale LOCALE = Locale.US;

  /**
   * Held weakly so the presenter does not keep the service context alive; status text is skipped
   * once the context is gone.
   */
  private final WeakReference<Context> contextRef;
  private final Application application;
  private final NickApiTimeTravelModule timeTravelModule;
  private final BaseTimeTravelViewHandler view;
  private final String dateFormat;
  private final String timeFormat;

  /**
   * Year of the picked or traveled-to date. getCalendarFromUIOrCurrentDate takes the year from
   * here rather than from the parsed date text.
   */
  private int timeTravelYear;
  private WeakReference<Context> activeActivityRef;
  private ViewVisibilityRunnable viewVisibilityRunnable;
  /**
   * True from opening a picker until its dismissal. It blocks a second picker, stops outside taps
   * from hiding the form and disables both action buttons.
   */
  private boolean isShowingPickerDialog;

  /**
   * Showing the form this way also hides the opener.
   */
  private final View.OnClickListener timeTravelViewOpenerOnClickListener = v -> setShowTimeTravelView(true);
  private final View.OnClickListener timeTravelDateOnClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // Pickers need the resumed activity as their context. With no activity resumed, or a picker
      // already open, the tap is ignored; marking the picker open first hides the overlay while
      // the dialog is up.
      Context activityContext = activeActivityRef == null ? null : activeActivityRef.get();
      if (activityContext != null && !isShowingPickerDialog) {
        updateIsShowingPickerDialog(true);
        Calendar calendar = getCalendarFromUIOrCurrentDate();
        view.showDatePickerDialog(activityContext, calendar, timeTravelOnDateSetListener,
            timeTravelPickerDialogOnDismissListener);
      }
    }
  };
  private final View.OnClickListener timeTravelTimeOnClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      Context activityContext = activeActivityRef == null ? null : activeActivityRef.get();
      if (activityContext != null && !isShowingPickerDialog) {
        updateIsShowingPickerDialog(true);
        Calendar calendar = getCalendarFromUIOrCurrentDate();
        view.showTimePickerDialog(activityContext, calendar, timeTravelOnTimeSetListener,
            timeTravelPickerDialogOnDismissListener);
      }
    }
  };
  /**
   * The picker's month is zero-based like Calendar.MONTH, so 0 is January, and it is passed on
   * unchanged.
   */
  private final DatePickerDialog.OnDateSetListener timeTravelOnDateSetListener =
      (v, year, monthOfYear, dayOfMonth) -> onDateSet(year, monthOfYear, dayOfMonth);
  private final TimePickerDialog.OnTimeSetListener timeTravelOnTimeSetListener =
      (v, hourOfDay, minute) -> onTimeSet(hourOfDay, minute);
  /**
   * Runs whether a value was picked or the dialog was cancelled. It restores the form and
   * recomputes the buttons, which stayed disabled while the picker was open.
   */
  private final DialogInterface.OnDismissListener timeTravelPickerDialogOnDismissListener =
      dialog -> {
        updateIsShowingPickerDialog(false);
        updateTimeTravelButtonsState();
      };
  private final View.OnClickListener timeTravelTravelButtonOnClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // The target is built from the fields. The module ignores it when it equals the current
      // data, so repeated taps cause no second event.
      Date travelToDate = getCalendarFromUIOrCurrentDate().getTime();
      NickApiTimeTravelData travelToData = NickApiTimeTravelData.pastOrFutureTimeFromDate(travelToDate).build();
      timeTravelModule.travelTo(travelToData);
    }
  };
  private final View.OnClickListener timeTravelResetButtonOnClickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
      // Travels back to the present; the module listener then clears the fields through
      // updateUIState.
      timeTravelModule.travelTo(NickApiTimeTravelData.presentTime());
    }
  };
  /**
   * Fires after any travelTo that changes the module's time and refreshes text, status and buttons
   * together.
   */
  private final NickApiTimeTravelModule.TimeTravelEventListener timeTravelEventListener =
      timeTravelData -> updateUIState();
  /**
   * Keeps the resumed activity, which the pickers open on. This callback is unregistered in cleanup.
   */
  private final Application.ActivityLifecycleCallbacks activeActivityCallbacks =
      new Application.ActivityLifecycleCallbacks() {
        @Override public void onActivityResumed(Activity activity) {
          activeActivityRef = new WeakReference<>(activity);
        }

        @Override public void onActivityPaused(Activity activity) {
          // Clears the reference only when the paused activity is the one held, so a pause that
          // arrives after another activity has resumed keeps the newer reference.
          if (activeActivityRef != null && activeActivityRef.get() == activity) {
            activeActivityRef = null;
          }
        }

        @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override public void onActivityStarted(Activity activity) {
        }

        @Override public void onActivityStopped(Activity activity) {
        }

        @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override public void onActivityDestroyed(Activity activity) {
        }
      };

  TimeTravelPresenter(Context context, NickApiTimeTravelModule timeTravelModule, BaseTimeTravelViewHandler
      timeTravelView) {
    contextRef = new WeakReference<>(context);
    application = (Application) context.getApplicationContext();
    this.timeTravelModule = timeTravelModule;
    this.view = timeTravelView;

    dateFormat = context.getString(R.string.time_travel_date_format);
    timeFormat = context.getString(R.string.time_travel_time_format);

    // Both registrations made here are undone in cleanup.
    timeTravelModule.registerTimeTravelEventListener(timeTravelEventListener);
    application.registerActivityLifecycleCallbacks(activeActivityCallbacks);
    view.setListener(this);
    view.setDateOnClickListener(timeTravelDateOnClickListener);
    view.setTimeOnClickListener(timeTravelTimeOnClickListener);
    view.setTravelButtonOnClickListener(timeTravelTravelButtonOnClickListener);
    view.setResetButtonOnClickListener(timeTravelResetButtonOnClickListener);
    view.setOpenerOnClickListener(timeTravelViewOpenerOnClickListener);

    // When the module is already away from present time, the fields are seeded through the same
    // paths the pickers use, which also sets timeTravelYear for later parsing.
    NickApiTimeTravelData timeTravelData = timeTravelModule.getTimeTravelData();
    if (!timeTravelData.inPresentTime()) {
      onDateSet(timeTravelData.year(), timeTravelData.month(), timeTravelData.day());
      onTimeSet(timeTravelData.hour(), timeTravelData.minute());
    }
  }

  public void setShowTimeTravelView(boolean showTimeTravelView) {
    setShowTimeTravelView(showTimeTravelView, 0);
  }

  /**
   * Form and opener are shown in alternation here: true shows the form and hides the opener, false
   * does the reverse. The change is posted through the view after delayMillis.
   */
  public void setShowTimeTravelView(boolean showTimeTravelView, long delayMillis) {
    postViewVisibilityRunnable(showTimeTravelView, !showTimeTravelView, delayMillis);
  }

  public void setTimeTravelViewEnabled(boolean enabled) {
    setTimeTravelViewEnabled(enabled, 0);
  }

  /**
   * Disabling hides both the form and the opener; enabling shows the form, not the opener.
   */
  public void setTimeTravelViewEnabled(boolean enabled, long delayMillis) {
    if (enabled) {
      setShowTimeTravelView(true, delayMillis);
    } else {
      postViewVisibilityRunnable(false, false, delayMillis);
    }
  }

  /**
   * Picker dialogs are separate windows, so taps on them reach this method as outside touches;
   * while a picker is open, the form therefore stays up.
   */
  @Override public void onInteractOutside() {
    if (!isShowingPickerDialog) {
      setShowTimeTravelView(false);
    }
  }

  /**
   * The pending visibility request and its animations are cancelled before both views are hidden.
   * Otherwise a late runnable or animation callback could add or hide a view after the service has
   * gone.
   */
  void cleanup() {
    timeTravelModule.unregisterTimeTravelEventListener(timeTravelEventListener);
    application.unregisterActivityLifecycleCallbacks(activeActivityCallbacks);
    if (viewVisibilityRunnable != null) {
      view.removeCallbacks(viewVisibilityRunnable);
      viewVisibilityRunnable.cancel();
    }
    view.hideFormView();
    view.hideOpenerView();
  }

  private void onDateSet(int year, int monthOfYear, int dayOfMonth) {
    // The fields are written onto the current date, so only year, month and day come from the
    // arguments. The year is also kept in timeTravelYear for getCalendarFromUIOrCurrentDate.
    Calendar calendar = Calendar.getInstance(LOCALE);
    timeTravelYear = year;
    calendar.set(Calendar.YEAR, year);
    calendar.set(Calendar.MONTH, monthOfYear);
    calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
    Date date = calendar.getTime();

    view.setDateString(new SimpleDateFormat(dateFormat, LOCALE).format(date));
    updateTimeTravelButtonsState();
  }

  private void onTimeSet(int hourOfDay, int minute) {
    // Hour and minute are set on today's date with seconds zeroed. The date part does not matter
    // because only the time format is applied to it.
    Calendar calendar = Calendar.getInstance(LOCALE);
    calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
    calendar.set(Calendar.MINUTE, minute);
    calendar.set(Calendar.SECOND, 0);
    Date date = calendar.getTime();

    view.setTimeString(new SimpleDateFormat(timeFormat, LOCALE).format(date));
    updateTimeTravelButtonsState();
  }

  private void postViewVisibilityRunnable(boolean showTimeTravelView, boolean showTimeTravelViewOpener,
      long delayMillis) {
    // Cancelling the pending runnable and its animations lets only the latest request decide
    // visibility. For example, a show followed at once by a hide posts two runnables, but only the
    // hide runs.
    if (viewVisibilityRunnable != null) {
      view.removeCallbacks(viewVisibilityRunnable);
      viewVisibilityRunnable.cancel();
    }
    viewVisibilityRunnable = new ViewVisibilityRunnable(showTimeTravelView, showTimeTravelViewOpener);
    view.postDelayed(viewVisibilityRunnable, delayMillis);
  }

  /**
   * One request to set form and opener visibility with animation. isCancelled stops it from acting
   * once a newer request has replaced it.
   */
  private class ViewVisibilityRunnable implements Runnable {
    private final boolean showTimeTravelView;
    private final boolean showTimeTravelViewOpener;
    private boolean isCancelled;

    public ViewVisibilityRunnable(boolean showTimeTravelView, boolean showTimeTravelViewOpener) {
      this.showTimeTravelView = showTimeTravelView;
      this.showTimeTravelViewOpener = showTimeTravelViewOpener;
    }

    @Override public void run() {
      if (!isCancelled) {
        if (showTimeTravelView) {
          // The form is attached before it animates in, so there is a view to animate; hiding
          // instead waits for the end of the outgoing animation.
          setShowFormView(true);
        }
        view.animateForm(showTimeTravelView, new SimpleAnimationListener() {
          @Override public void onAnimationEnd(Animator animation) {
            // Checked again because the request may have been cancelled while the animation ran. A
            // cancelled request must not remove a view that a newer request is showing.
            if (!showTimeTravelView && !isCancelled) {
              setShowFormView(false);
            }
          }
        });
        if (showTimeTravelViewOpener) {
          setShowOpenerView(true);
        }
        view.animateOpener(showTimeTravelViewOpener, new SimpleAnimationListener() {
          @Override public void onAnimationEnd(Animator animation) {
            if (!showTimeTravelViewOpener && !isCancelled) {
              setShowOpenerView(false);
            }
          }
        });
      }
    }

    private void cancel() {
      // The flag is set before the animations are cancelled, so any end callback that a
      // cancellation triggers already sees it.
      isCancelled = true;
      view.cancelFormAnimation();
      view.cancelOpenerAnimation();
    }

    private void setShowFormView(boolean visible) {
      if (visible) {
        view.showFormView();
      } else {
        view.hideFormView();
      }
    }

    private void setShowOpenerView(boolean visible) {
      if (visible) {
        view.showOpenerView();
      } else {
        view.hideOpenerView();
      }
    }
  }

  /**
   * Called when the service starts and after each module change. The date text is updated first
   * because the button state reads the fields it writes.
   */
  void updateUIState() {
    updateTimeTravelDateText();
    updateTimeTravelStatusText();
    updateTimeTravelButtonsState();
  }

  private void updateTimeTravelDateText() {
    NickApiTimeTravelData timeTravelData = timeTravelModule.getTimeTravelData();
    if (timeTravelData.inPresentTime()) {
      // Empty fields in present time also keep the travel button disabled until both a date and a
      // time are picked.
      view.setDateString(null);
      view.setTimeString(null);
    } else {
      Date date = timeTravelData.toDate();
      view.setDateString(new SimpleDateFormat(dateFormat, LOCALE).format(date));
      view.setTimeString(new SimpleDateFormat(timeFormat, LOCALE).format(date));
      timeTravelYear = timeTravelData.year();
    }
  }

  private void updateTimeTravelStatusText() {
    // The status strings need the service context; if the context has been collected, the status
    // is left as it is.
    Context context = contextRef.get();
    if (context != null) {
      if (timeTravelModule.getTimeTravelData().inPresentTime()) {
        view.setTimeTravelStatus(null);
      } else {
        final String timeTravelStatus;
        if (timeTravelModule.getTimeTravelData().inFuture()) {
          timeTravelStatus = context.getString(R.string.time_travel_status_future);
        } else {
          timeTravelStatus = context.getString(R.string.time_travel_status_past);
        }
        view.setTimeTravelStatus(context.getString(R.string.time_travel_status, timeTravelStatus));
      }
    }
  }

  private void updateTimeTravelButtonsState() {
    if (isShowingPickerDialog) {
      view.setTravelButtonEnabled(false);
      view.setResetButtonEnabled(false);
    } else {
      // Allow the reset button to be pressed if not currently in present time.
      view.setResetButtonEnabled(!timeTravelModule.getTimeTravelData().inPresentTime());

      // Allow the travel button to be pressed only if the UI is not empty, and the date on the UI
      // will end up being different than the date which the time travel module is already currently
      // traveled to.
      String dateStrFromUI = view.getDateString();
      String timeStrFromUI = view.getTimeString();
      if (Strings.isNullOrEmpty(dateStrFromUI) || Strings.isNullOrEmpty(timeStrFromUI)) {
        view.setTravelButtonEnabled(false);
      } else {
        Date uiDate = getCalendarFromUIOrCurrentDate().getTime();
        Date timeTravelDataDate = timeTravelModule.getTimeTravelData().toDate();
        view.setTravelButtonEnabled(!uiDate.equals(timeTravelDataDate));
      }
    }
  }

  /**
   * Starts from now and overwrites the date and time parts that parse from the fields; an empty or
   * unparsable field leaves that part at the current date or time. For example, date text parsing
   * to month 2, day 3 and time text to 14:05 give month 2, day 3, hour 14, minute 5 and second 0
   * in timeTravelYear.
   */
  private Calendar getCalendarFromUIOrCurrentDate() {
    Calendar calendar = Calendar.getInstance(LOCALE);
    // Milliseconds are cleared so that, with both fields set, the result depends only on the
    // fields and timeTravelYear, not on the current clock.
    calendar.set(Calendar.MILLISECOND, 0);
    String dateStrFromUI = view.getDateString();
    String timeStrFromUI = view.getTimeString();
    if (!Strings.isNullOrEmpty(dateStrFromUI)) {
      try {
        Calendar dateCal = Calendar.getInstance(LOCALE);
        dateCal.setTime(new SimpleDateFormat(dateFormat, LOCALE).parse(dateStrFromUI));
        // The year comes from timeTravelYear, not from the parsed text.
        calendar.set(Calendar.YEAR, timeTravelYear);
        calendar.set(Calendar.MONTH, dateCal.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, dateCal.get(Calendar.DAY_OF_MONTH));
      } catch (ParseException ignored) {
      }
    }
    if (!Strings.isNullOrEmpty(timeStrFromUI)) {
      try {
        Calendar timeCal = Calendar.getInstance(LOCALE);
        timeCal.setTime(new SimpleDateFormat(timeFormat, LOCALE).parse(timeStrFromUI));
        calendar.set(Calendar.HOUR_OF_DAY, timeCal.get(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, timeCal.get(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, timeCal.get(Calendar.SECOND));
      } catch (ParseException ignored) {
      }
    }
    return calendar;
  }

  /**
   * Opening a picker hides the whole overlay. Closing it shows the form again, with the opener
   * hidden.
   */
  private void updateIsShowingPickerDialog(boolean isShowingPickerDialog) {
    this.isShowingPickerDialog = isShowingPickerDialog;
    setTimeTravelViewEnabled(!isShowingPickerDialog);
  }
}
