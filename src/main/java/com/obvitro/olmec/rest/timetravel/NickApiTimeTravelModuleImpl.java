/*
 * Keeps the current time-travel data in memory, loaded from the repository when constructed, and
 * changes it only through travelTo. A change happens only when the new data differs from the
 * current value by equals. The field is then replaced, the repository stores the new data, and
 * each registered listener is called in registration order. Listeners are held in a LinkedHashSet,
 * so registering the same listener twice keeps one entry. travelTo, register and unregister all
 * return this, so calls can be chained.
 */
package com.obvitro.olmec.rest.timetravel;

import java.util.LinkedHashSet;
import java.util.Set;

class NickApiTimeTravelModuleImpl implements NickApiTimeTravelModule {
  private final Set<TimeTravelEventListener> timeTravelEventListeners = new LinkedHashSet<>();
  private final NickApiTimeTravelDataRepo timeTravelDataRepo;
  private boolean isTimeTravelEnabled = true;
  private NickApiTimeTravelData timeTravelData;

  NickApiTimeTravelModuleImpl(NickApiTimeTravelDataRepo timeTravelDataRepo) {
    this.timeTravelDataRepo = timeTravelDataRepo;
    this.timeTravelData = timeTravelDataRepo.retrieveTimeTravelData();
  }

  @Override
  public NickApiTimeTravelModule travelTo(NickApiTimeTravelData timeTravelData) {
    // Equal data does nothing, so traveling to the time already held neither writes to the
    // repository nor notifies listeners.
    if (isTimeTravelEnabled && isTravelingToDifferentTime(timeTravelData)) {
      this.timeTravelData = timeTravelData;
      timeTravelDataRepo.storeTimeTravelData(timeTravelData);
      notifyEventListenersTimeTraveled(timeTravelData);
    }
    return this;
  }

  @Override
  public NickApiTimeTravelModule registerTimeTravelEventListener(TimeTravelEventListener
      timeTravelEventListener) {
    timeTravelEventListeners.add(timeTravelEventListener);
    return this;
  }

  @Override
  public NickApiTimeTravelModule unregisterTimeTravelEventListener(TimeTravelEventListener
      timeTravelEventListener) {
    timeTravelEventListeners.remove(timeTravelEventListener);
    return this;
  }

  @Override
  public NickApiTimeTravelData getTimeTravelData() {
    return timeTravelData;
  }

  private void notifyEventListenersTimeTraveled(NickApiTimeTravelData timeTravelData) {
    for (TimeTravelEventListener eventListener : timeTravelEventListeners) {
      eventListener.onTraveledToTime(timeTravelData);
    }
  }

  private boolean isTravelingToDifferentTime(NickApiTimeTravelData timeTravelData) {
    return !timeTravelData.equals(this.timeTravelData);
  }
}
