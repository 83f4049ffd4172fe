package com.obvitro.olmec.rest.timetravel;

/**
 * Lets API requests be made as if at another date and time. While not in present time, every
 * request carries the chosen time; listeners hear of each change.
 */
public interface NickApiTimeTravelModule {

    NickApiTimeTravelModule travelTo(NickApiTimeTravelData timeTravelData);

    NickApiTimeTravelModule registerTimeTravelEventListener(TimeTravelEventListener timeTravelEventListener);

    NickApiTimeTravelModule unregisterTimeTravelEventListener(TimeTravelEventListener timeTravelEventListener);

    NickApiTimeTravelData getTimeTravelData();

    interface TimeTravelEventListener {
        void onTraveledToTime(NickApiTimeTravelData timeTravelData);
    }
}
