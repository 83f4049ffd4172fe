/*
 * Holds the state shared across the authentication component: provider lists, the currently
 * selected MVPD, the token and user id, and flags and settings such as FP availability and
 * duration. Most accessors are synchronized on the instance, so a single read or write does not
 * interleave with another synchronized one, but a get followed by a set is not atomic. Lists are
 * stored and returned by reference, so a change a caller makes to a returned list is seen by every
 * other holder of that list.
 */
package com.quadafen.android.tveauthcomponent.component;

import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.model.MvpdSocial;
import com.quadafen.android.tveauthcomponent.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class SharedEnvironment {
    private List<MvpdExt> pickerList;
    private List<MvpdExt> whitelist;
    private List<MvpdExt> secondaryList;
    /**
     * Created empty and never replaced; with no setter, callers fill these two lists in place
     * through their getters.
     */
    private List<MvpdExt> specialProvidersList = new ArrayList<>();
    private List<MvpdSocial> allProviders = new ArrayList<>();
    /**
     * Null until set; setCurrentMvpdById sets it back to null when given a null id.
     */
    private MvpdExt currentMvpd;
    private String mToken;
    private String userId;
    /**
     * Starts false and only becomes true through setInitialCheckCompleted.
     */
    private boolean isInitialCheckCompleted;
    private boolean isFPAvailable;
    private boolean isSM4SendingAvailable;
    /**
     * Zero until setFpDuration is called.
     */
    private int fpDuration;
    private String reportingName;
    private String networkProviderId;
    private String subscriptionID;
    private String receiptValidationHost;

    public synchronized MvpdExt getCurrentMvpd() {
        return currentMvpd;
    }

    public synchronized String getCurrentMvpdId() {
        // Throws NullPointerException when no current MVPD is set.
        return currentMvpd.getId();
    }

    public synchronized void setCurrentMvpd(MvpdExt mvpd) {
        currentMvpd = mvpd;
    }

    public synchronized void setCurrentMvpdById(String mvpdId) {
        // Looks the id up in the whitelist stored at the time of the call, so setWhitelist must
        // come first for the id to resolve. A null id clears the selection without any lookup.
        currentMvpd = (mvpdId != null) ? CommonUtils.findProviderById(mvpdId, whitelist) : null;
    }

    public synchronized List<MvpdExt> getWhitelist() {
        return whitelist;
    }

    public synchronized void setWhitelist(List<MvpdExt> whitelist) {
        this.whitelist = whitelist;
    }

    public synchronized List<MvpdExt> getPickerList() {
        return pickerList;
    }

    public synchronized void setPickerList(List<MvpdExt> pickerList) {
        this.pickerList = pickerList;
    }

    public List<MvpdExt> getSecondaryList() {
        return secondaryList;
    }

    public void setSecondaryList(List<MvpdExt> secondaryList) {
        this.secondaryList = secondaryList;
    }

    public synchronized boolean isInitialCheckCompleted() {
        return isInitialCheckCompleted;
    }

    /**
     * One-way: the flag can be set to true, but nothing here resets it to false.
     */
    public synchronized void setInitialCheckCompleted() {
        this.isInitialCheckCompleted = true;
    }

    public synchronized String getToken() {
        return mToken;
    }

    public synchronized void setToken(String token) {
        this.mToken = token;
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized void setUserId(String SM4Id) {
        this.userId = SM4Id;
    }

    public synchronized List<MvpdExt> getSpecialProvidersList() {
        return specialProvidersList;
    }

    public synchronized List<MvpdSocial> getAllProviders() {
        return allProviders;
    }

    public synchronized boolean isSM4SendingAvailable() {
        return isSM4SendingAvailable;
    }

    public synchronized void setIsSM4SendingAvailable(boolean isSM4SendingAvailable) {
        this.isSM4SendingAvailable = isSM4SendingAvailable;
    }

    public synchronized boolean isFPAvailable() {
        return isFPAvailable;
    }

    public synchronized void setIsFPAvailable(boolean isFPAvailable) {
        this.isFPAvailable = isFPAvailable;
    }

    public synchronized int getFpDuration() {
        return fpDuration;
    }

    public synchronized void setFpDuration(int fpDuration) {
        this.fpDuration = fpDuration;
    }

    public synchronized String getReportingName() {
        return reportingName;
    }

    public synchronized void setReportingName(String reportingName) {
        this.reportingName = reportingName;
    }

    public synchronized String getNetworkProviderId() {
        return networkProviderId;
    }

    public synchronized void setNetworkProviderId(String networkProviderId) {
        this.networkProviderId = networkProviderId;
    }

    public synchronized String getSubscriptionID() {
        return subscriptionID;
    }

    public synchronized void setSubscriptionID(String subscriptionID) {
        this.subscriptionID = subscriptionID;
    }

    public String getReceiptValidationHost() {
        return receiptValidationHost;
    }

    public void setReceiptValidationHost(String receiptValidationHost) {
        this.receiptValidationHost = receiptValidationHost;
    }
}
