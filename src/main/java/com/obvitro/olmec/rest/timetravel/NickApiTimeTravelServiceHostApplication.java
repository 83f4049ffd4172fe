package com.obvitro.olmec.rest.timetravel;

/**
 * Implemented by the Application that hosts {@link NickApiTimeTravelService}; it hands the service
 * the time travel module to drive.
 */
public interface NickApiTimeTravelServiceHostApplication {

    NickApiTimeTravelModule getTimeTravelModule();
}
