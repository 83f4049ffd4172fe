package com.obvitro.blue.metrics.reporting;

import com.google.common.base.Optional;
import com.obvitro.blue.metrics.clicks.Clickable;
import com.obvitro.olmec.metrics.reporting.ReportingDataMapper;

import java.util.HashMap;

/**
 * ReportingDataMapper is a class with convenience functionality for mapping
 * the app's data points to the appropriate keys for Adobe Bento data collection.
 */
class NickReportingDataMapper extends ReportingDataMapper {

    private final PropertiesPerUserHelper propertiesPerUserHelper;
    private final NewRepeatHelper newRepeatHelper;
    private final NavIdHelper navIdHelper;
    private final CrashStateHelper crashStateHelper;
    private final DeviceHelper deviceHelper;
    private final LastSessionHelper lastSessionHelper;

    /**
     * Remembers the last page view's pagename, updated in
     * {@link #injectAndUpdatePreviousPageName(HashMap)}.
     */
    private String prevPagename;

    NickReportingDataMapper(PropertiesPerUserHelper propertiesPerUserHelper,
                            LastSessionHelper lastSessionHelper,
                            NewRepeatHelper newRepeatHelper,
                            NavIdHelper navIdHelper,
                            CrashStateHelper crashStateHelper,
                            DeviceHelper deviceHelper) {
        this.propertiesPerUserHelper = propertiesPerUserHelper;
        this.newRepeatHelper = newRepeatHelper;
        this.navIdHelper = navIdHelper;
        this.lastSessionHelper = lastSessionHelper;
        this.crashStateHelper = crashStateHelper;
        this.deviceHelper = deviceHelper;
    }

    @Override
    public HashMap<String, Object> getMap() {
        return super.getMap();
    }

    /**
     * A collection of functions that happen right before the context data is reported.
     */
    @Override
    public void postProcess(HashMap<String, Object> contextData) {
        // Only page views move the previous pagename forward and update session and crash state.
        // Other activities leave them as they were.
        if ("pageview".equals(contextData.get("v.activity"))) {
            injectAndUpdatePreviousPageName(contextData);
            lastSessionHelper.onPageView(contextData);
            crashStateHelper.setPageName((String)contextData.get("v.pagename"));
            crashStateHelper.setPageChannel((String)contextData.get("v.channel"));
        }
        // Overwrites "v.pagename" with prevPagename, so it must run after the update above. For a
        // page view the value is unchanged. For other activities it becomes the last page view's
        // name, or null before any page view.
        addPageName(contextData);
        // Reads "v.prevPagename", so it must follow the injection above.
        addNavId(contextData);
        // getNewRepeat updates stored state, so every processed event, not only page views,
        // refreshes the new/repeat timestamp.
        addNewRepeat(contextData);
        addPropertiesPerUser(contextData);
        addDeviceOrientation(contextData);

        // Runs last, so it sees every key added above.
        super.postProcess(contextData);
    }

    /**
     * If the previous pagename exists and "v.campaign" does not exist add
     * "v.prevPagename".
     *
     * Then update the previous pagename with the pagename found in context data.
     */
    private void injectAndUpdatePreviousPageName(HashMap<String, Object> contextData) {
        // No previous name is injected on the first page view or when a campaign key is present.
        // The name is still updated below in both cases.
        if (prevPagename != null && !contextData.containsKey("v.campaign")) {
            contextData.put("v.prevPagename", prevPagename);
        }

        // Update previous pagename
        prevPagename = (String)contextData.get("v.pagename");
    }

    private void addNavId(HashMap<String, Object> contextData) {
        Optional<Clickable> clickable = navIdHelper.getClickable();
        // With no clickable, "v.navID" is left unset.
        if (clickable.isPresent()) {

            // get prevPageName. Will be nothing if the map has not been processed yet,
            // but that should not happen
            String prevPageName = (String)contextData.get("v.prevPagename");

            // getNavId off the clickable
            contextData.put("v.navID", clickable.get().getNavId(prevPageName));
        }
    }

    private void addNewRepeat(HashMap<String, Object> contextData) {
        contextData.put("v.newRepeat", newRepeatHelper.getNewRepeat());
    }

    private void addPropertiesPerUser(HashMap<String, Object> contextData) {
        // if currently navigating to a property's page there will be a linked key
        // try to add a property
        if (contextData.containsKey("v.pageFranchise")) {
            // Only the first visit to a franchise yields a value. Later visits add nothing.
            Optional<String> propertyVisitedMapping =
                    propertiesPerUserHelper.addProperty((String)contextData.get("v.pageFranchise"));
            // if adding to PPU helper was successful there is a PPU value to add to the context data
            if (propertyVisitedMapping.isPresent()) {
                contextData.put("v.propertypervisitor", propertyVisitedMapping.get());
            }
        }
    }

    private void addPageName(HashMap<String, Object> contextData) {
        contextData.put("v.pagename", prevPagename);
    }

    private void addDeviceOrientation(HashMap<String, Object> contextData) {
        // The device helper may be null, and then the orientation key is omitted.
        if (deviceHelper != null) {
            contextData.put("v.portraitvlandscape", deviceHelper.getOrientation());
        }
    }
}
