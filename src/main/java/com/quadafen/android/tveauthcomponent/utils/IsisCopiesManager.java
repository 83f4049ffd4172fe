/*
 * Enum singleton that supplies UI copy strings, each taken from a downloaded TVETextsResponse when
 * present and otherwise from a bundled Android resource. The download itself runs elsewhere:
 * callers pass the callback from getDownloadListener to a BackEnd request. On success the callback
 * stores the response, and from then on the getters serve its fields. init must have stored a
 * context before any getter falls back to a resource, since every fallback reads through
 * appContext.
 */
package com.quadafen.android.tveauthcomponent.utils;

import android.content.Context;
import android.util.Log;

import com.android.volley.VolleyError;
import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.model.gson.TVETextsResponse;

public enum IsisCopiesManager {
    INSTANCE;

    private static final String LOG_TAG = IsisCopiesManager.class.getSimpleName();

    /**
     * Set only by init; every getter's fallback dereferences it, so it must be non-null whenever
     * tveTexts or the requested field is null.
     */
    Context appContext;
    /**
     * Null until the first successful download, so every getter uses bundled resources until then;
     * a failed download leaves it unchanged.
     */
    TVETextsResponse tveTexts;

    /**
     * Both outcomes stop the INITIALIZATION_TEXTS timing, so Measurer logs a duration whether or
     * not the download succeeded, provided a start was recorded.
     */
    BackEnd.TveResponseCallback<TVETextsResponse> textsListener = new BackEnd.TveResponseCallback<TVETextsResponse>() {
        @Override
        public void onSuccess(TVETextsResponse texts) {
            Measurer.getInstance().stopMeasuringOperation(Measurer.Operation.INITIALIZATION_TEXTS);
            // Replaces the whole response; a later successful download overwrites earlier texts
            // rather than merging them.
            IsisCopiesManager.this.tveTexts = texts;
        }

        @Override
        public void onError(VolleyError error) {
            Measurer.getInstance().stopMeasuringOperation(Measurer.Operation.INITIALIZATION_TEXTS);
            // Only logs; previously stored texts (if any) keep being served and missing ones keep
            // falling back.
            Log.e(LOG_TAG, "Exception raised while downloading textsfrom ISIS", error.getCause());
        }
    };

    /**
     * The enum instance lives as long as its class, so an application context is expected here
     * rather than an activity.
     */
    public void init(Context applicationContext) {
        appContext = applicationContext;
    }

    /**
     * Returned as a raw type; the same listener object is handed out on each call, so every
     * download writes into this one instance.
     */
    public BackEnd.TveResponseCallback getDownloadListener() {
        return textsListener;
    }

    /**
     * Fallback is checked per field: if tveTexts is non-null but getBfPickerInfobar() returns
     * null, R.string.tve_info_text is used. Only null triggers the fallback, so an empty string
     * from the server is returned as is.
     */
    public String getbfPickerInfobar() {
        return (tveTexts == null || tveTexts.getBfPickerInfobar() == null) ?
                appContext.getString(R.string.tve_info_text) : tveTexts.getBfPickerInfobar();
    }

    public String getbfSuccessCongrats() {
        return (tveTexts == null || tveTexts.getBfSuccessCongrats() == null) ?
                appContext.getString(R.string.tve_success_congrats) : tveTexts.getBfSuccessCongrats();
    }

    public String getbfSuccessHeader() {
        return (tveTexts == null || tveTexts.getBfSuccessHeader() == null) ?
                appContext.getString(R.string.tve_success_title) : tveTexts.getBfSuccessHeader();
    }

    public String getbfSuccessValuestatement() {
        return (tveTexts == null || tveTexts.getBfSuccessValuestatement() == null) ?
                appContext.getString(R.string.tve_success_text) : tveTexts.getBfSuccessValuestatement();
    }

    public String getbfPnlHeader() {
        return (tveTexts == null || tveTexts.getBfPnlHeader() == null) ?
                appContext.getString(R.string.tve_provider_not_listed_title) : tveTexts.getBfPnlHeader();
    }

    public String getbfPnlBody() {
        return (tveTexts == null || tveTexts.getBfPnlBody() == null) ?
                appContext.getString(R.string.tve_provider_not_listed_text) : tveTexts.getBfPnlBody();
    }

    public String getfpsPnlFooter() {
        return (tveTexts == null || tveTexts.getFpsPnlFooter() == null) ?
                appContext.getString(R.string.tve_fp_footer_not_listed_text) : tveTexts.getFpsPnlFooter();
    }

    public String getfpsSuccessCongrats() {
        return (tveTexts == null || tveTexts.getFpsSuccessCongrats() == null) ?
                appContext.getString(R.string.tve_fp_success_title) : tveTexts.getFpsSuccessCongrats();
    }

    public String getfpsSuccessValuestatement() {
        return (tveTexts == null || tveTexts.getFpsSuccessValuestatement() == null) ?
                appContext.getString(R.string.tve_fp_active_provider_text) : tveTexts.getFpsSuccessValuestatement();
    }

    /**
     * Falls back to the same resource as getfpsSuccessCongrats, so the two return identical text
     * until a download supplies distinct values.
     */
    public String getfpsSuccessUnknownCongrats() {
        return (tveTexts == null || tveTexts.getFpsSuccessUnknownCongrats() == null) ?
                appContext.getString(R.string.tve_fp_success_title) : tveTexts.getFpsSuccessUnknownCongrats();
    }

    /**
     * Shares its fallback resource with getfpsSuccessValuestatement.
     */
    public String getfpsSuccessUnknownValuestatement() {
        return (tveTexts == null || tveTexts.getFpsSuccessUnknownValuestatement() == null) ?
                appContext.getString(R.string.tve_fp_active_provider_text) : tveTexts.getFpsSuccessUnknownValuestatement();
    }

    public String getsfpsEndscreenHeader() {
        return (tveTexts == null || tveTexts.getSfpsEndscreenHeader() == null) ?
                appContext.getString(R.string.tve_elvis_termination_title): tveTexts.getSfpsEndscreenHeader();
    }

    public String getsfpsEndscreenBody() {
        return (tveTexts == null || tveTexts.getSfpsEndscreenBody() == null) ?
                appContext.getString(R.string.tve_elvis_termination_text) : tveTexts.getSfpsEndscreenBody();
    }

    public String getsfpsEndscreenCalltoaction() {
        return (tveTexts == null || tveTexts.getSfpsEndscreenCalltoaction() == null) ?
                appContext.getString(R.string.tve_elvis_social_text) : tveTexts.getSfpsEndscreenCalltoaction();
    }

    public String getsfpsTerminatescreenHeader() {
        return (tveTexts == null || tveTexts.getSfpsTerminatescreenHeader() == null) ?
                appContext.getString(R.string.tve_elvis_termination_forced_title) : tveTexts.getSfpsTerminatescreenHeader();
    }

    public String getsfpsTerminatescreenBody() {
        return (tveTexts == null || tveTexts.getSfpsTerminatescreenBody() == null) ?
                appContext.getString(R.string.tve_elvis_termination_forced_text) : tveTexts.getSfpsTerminatescreenBody();
    }

    /**
     * Shares its fallback resource with getsfpsEndscreenCalltoaction.
     */
    public String getsfpsTerminatescreenCalltoaction() {
        return (tveTexts == null || tveTexts.getSfpsTerminatescreenCalltoaction() == null) ?
                appContext.getString(R.string.tve_elvis_social_text) : tveTexts.getSfpsTerminatescreenCalltoaction();
    }

    /**
     * Unlike the other getters, the fallback is a plural resource read with quantity -1 and no
     * format arguments, so the locale's plural rule for -1 picks the variant and any placeholders
     * stay unfilled.
     */
    public String getsfpsAdvancedwarningBody() {
        return (tveTexts == null || tveTexts.getSfpsAdvancedwarningBody() == null) ?
                appContext.getResources().getQuantityString(R.plurals.tve_elvis_adv_warn,-1) : tveTexts.getSfpsAdvancedwarningBody();
    }

    public String getClientlessActivationHeader() {
        return (tveTexts == null || tveTexts.getClientlessActivationHeader() == null) ?
                appContext.getString(R.string.tve_clientless_activation_header) : tveTexts.getClientlessActivationHeader();
    }

    public String getClientlessActivationBody() {
        return (tveTexts == null || tveTexts.getClientlessActivationBody() == null) ?
                appContext.getString(R.string.tve_clientless_activation_steps) : tveTexts.getClientlessActivationBody();
    }

    public String getClientlessSuccessHeader() {
        return (tveTexts == null || tveTexts.getClientlessSuccessHeader() == null) ?
                appContext.getString(R.string.tve_clientless_success_header) : tveTexts.getClientlessSuccessHeader();
    }

    public String getClientlessSuccessBody() {
        return (tveTexts == null || tveTexts.getClientlessSuccessBody() == null) ?
                appContext.getString(R.string.tve_clientless_success_text) : tveTexts.getClientlessSuccessBody();
    }

    public String getSubscriptionHeader() {
        return (tveTexts == null || tveTexts.getSubscriptionHeader() == null) ?
                appContext.getString(R.string.tve_subscription_title_text) : tveTexts.getSubscriptionHeader();
    }

    public String getSubscriptionBody() {
        return (tveTexts == null || tveTexts.getSubscriptionBody() == null) ?
                appContext.getString(R.string.tve_subscription_body_text) : tveTexts.getSubscriptionBody();
    }

    public String getSubscriptionBtnText() {
        return (tveTexts == null || tveTexts.getSubscriptionBtnText() == null) ?
                appContext.getString(R.string.tve_subscription_button_text) : tveTexts.getSubscriptionBtnText();
    }

    public String getSubscriptionSuccessHeader() {
        return (tveTexts == null || tveTexts.getSubscriptionSuccessHeader() == null) ?
                appContext.getString(R.string.tve_subscription_success_title) : tveTexts.getSubscriptionSuccessHeader();
    }

    public String getSubscriptionSuccessBody() {
        return (tveTexts == null || tveTexts.getSubscriptionSuccessBody() == null) ?
                appContext.getString(R.string.tve_subscription_success_body_text) : tveTexts.getSubscriptionSuccessBody();
    }
}
