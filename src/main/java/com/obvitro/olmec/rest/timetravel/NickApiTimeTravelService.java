/*
 * Android service that hosts the time-travel overlay for as long as it runs. onCreate applies the
 * time-travel theme and requires the application to implement
 * NickApiTimeTravelServiceHostApplication. It then builds a presenter from the application's
 * module and an overlay view handler, and fills the UI. onDestroy has the presenter drop its
 * listeners and views. Every client that binds gets the same empty binder.
 */
package com.obvitro.olmec.rest.timetravel;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.obvitro.olmec.R;

public class NickApiTimeTravelService extends Service {
  private final TimeTravelServiceBinder timeTravelServiceBinder = new TimeTravelServiceBinder();
  private TimeTravelPresenter timeTravelPresenter;

  @Override public void onCreate() {
    // The theme is applied before any view is created, because the views built in providePresenter
    // take their styling from this context.
    setTheme(R.style.TimeTravelTheme);
    if (!(getApplication() instanceof NickApiTimeTravelServiceHostApplication)) {
      throw new IllegalStateException("Host application must implement TimeTravelServiceHostApplication");
    }
    timeTravelPresenter = providePresenter();
    timeTravelPresenter.updateUIState();
  }

  @Override public void onDestroy() {
    super.onDestroy();
    timeTravelPresenter.cleanup();
  }

  @Override public IBinder onBind(Intent intent) {
    return timeTravelServiceBinder;
  }

  /**
   * Subclasses can override this to supply another presenter or view handler. It runs only after
   * the host application check, so the cast cannot fail here.
   */
  protected TimeTravelPresenter providePresenter() {
    NickApiTimeTravelModule timeTravelModule = ((NickApiTimeTravelServiceHostApplication) getApplication())
        .getTimeTravelModule();
    TimeTravelOverlayViewHandler timeTravelView = new TimeTravelOverlayViewHandler(this);
    return new TimeTravelPresenter(this, timeTravelModule, timeTravelView);
  }

  public class TimeTravelServiceBinder extends Binder {
  }
}
