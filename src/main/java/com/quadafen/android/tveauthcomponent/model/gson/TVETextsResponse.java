/*
 * Holds UI text strings parsed from JSON, one field per key, grouped by key prefix into basic,
 * fps, sfps, androidtv and d2c sets. Every getter passes its raw field through
 * replaceNewLineSymbols, turning a backslash-n sequence left in the text into a real line break.
 * Null passes through as null. toString joins the raw fields without that conversion.
 */
package com.quadafen.android.tveauthcomponent.model.gson;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings({"PMD.UnusedPrivateField", "PMD.SingularField"})
public class TVETextsResponse implements IJSONResponse {
    // Field names shorten the keys: text_basic_* becomes bf*, and text_androidtv_* keys feed the
    // clientless* fields, so search by the @SerializedName value when matching payload keys.
    @SerializedName("text_basic_picker_infobar") private String bfPickerInfobar;
    @SerializedName("text_basic_success_congrats") private String bfSuccessCongrats;
    @SerializedName("text_basic_success_header") private String bfSuccessHeader;
    @SerializedName("text_basic_success_valuestatement") private String bfSuccessValuestatement;
    @SerializedName("text_basic_pnl_header") private String bfPnlHeader;
    @SerializedName("text_basic_pnl_body") private String bfPnlBody;
    @SerializedName("text_fps_pnl_footer") private String fpsPnlFooter;
    @SerializedName("text_fps_success_congrats") private String fpsSuccessCongrats;
    @SerializedName("text_fps_success_valuestatement") private String fpsSuccessValuestatement;
    // The unknown variants are separate keys from fpsSuccessCongrats and fpsSuccessValuestatement;
    // nothing here falls back from one to the other, so an absent variant reads as null.
    @SerializedName("text_fps_success_unknown_congrats") private String fpsSuccessUnknownCongrats;
    @SerializedName("text_fps_success_unknown_valuestatement") private String fpsSuccessUnknownValuestatement;
    @SerializedName("text_sfps_endscreen_header") private String sfpsEndscreenHeader;
    @SerializedName("text_sfps_endscreen_body") private String sfpsEndscreenBody;
    @SerializedName("text_sfps_endscreen_calltoaction") private String sfpsEndscreenCalltoaction;
    @SerializedName("text_sfps_terminatescreen_header") private String sfpsTerminatescreenHeader;
    @SerializedName("text_sfps_terminatescreen_body") private String sfpsTerminatescreenBody;
    @SerializedName("text_sfps_terminatescreen_calltoaction") private String sfpsTerminatescreenCalltoaction;
    @SerializedName("text_sfps_advancedwarning_body") private String sfpsAdvancedwarningBody;
    @SerializedName("text_androidtv_activation_header") private String clientlessActivationHeader;
    @SerializedName("text_androidtv_activation_body") private String clientlessActivationBody;
    @SerializedName("text_androidtv_success_header") private String clientlessSuccessHeader;
    @SerializedName("text_androidtv_success_body") private String clientlessSuccessBody;
    // The d2c keys feed the subscription* fields; text_d2c_subscription_start holds the start
    // button text, stored as subscriptionBtnText.
    @SerializedName("text_d2c_subscription_header") private String subscriptionHeader;
    @SerializedName("text_d2c_subscription_body") private String subscriptionBody;
    @SerializedName("text_d2c_subscription_start") private String subscriptionBtnText;
    @SerializedName("text_d2c_success_header") private String subscriptionSuccessHeader;
    @SerializedName("text_d2c_success_body") private String subscriptionSuccessBody;

    // The field keeps the escaped form and the conversion runs on every call, so the getter result
    // is never written back.
    public String getBfPickerInfobar() {
        return replaceNewLineSymbols(bfPickerInfobar);
    }

    public String getBfSuccessCongrats() {
        return replaceNewLineSymbols(bfSuccessCongrats);
    }

    public String getBfSuccessHeader() {
        return replaceNewLineSymbols(bfSuccessHeader);
    }

    public String getBfSuccessValuestatement() {
        return replaceNewLineSymbols(bfSuccessValuestatement);
    }

    public String getBfPnlHeader() {
        return replaceNewLineSymbols(bfPnlHeader);
    }

    public String getBfPnlBody() {
        return replaceNewLineSymbols(bfPnlBody);
    }

    public String getFpsPnlFooter() {
        return replaceNewLineSymbols(fpsPnlFooter);
    }

    public String getFpsSuccessCongrats() {
        return replaceNewLineSymbols(fpsSuccessCongrats);
    }

    public String getFpsSuccessValuestatement() {
        return replaceNewLineSymbols(fpsSuccessValuestatement);
    }

    public String getFpsSuccessUnknownCongrats() {
        return replaceNewLineSymbols(fpsSuccessUnknownCongrats);
    }

    public String getFpsSuccessUnknownValuestatement() {
        return replaceNewLineSymbols(fpsSuccessUnknownValuestatement);
    }

    public String getSfpsEndscreenHeader() {
        return replaceNewLineSymbols(sfpsEndscreenHeader);
    }

    public String getSfpsEndscreenBody() {
        return replaceNewLineSymbols(sfpsEndscreenBody);
    }

    public String getSfpsEndscreenCalltoaction() {
        return replaceNewLineSymbols(sfpsEndscreenCalltoaction);
    }

    public String getSfpsTerminatescreenHeader() {
        return replaceNewLineSymbols(sfpsTerminatescreenHeader);
    }

    public String getSfpsTerminatescreenBody() {
        return replaceNewLineSymbols(sfpsTerminatescreenBody);
    }

    public String getSfpsTerminatescreenCalltoaction() {
        return replaceNewLineSymbols(sfpsTerminatescreenCalltoaction);
    }

    public String getSfpsAdvancedwarningBody() {
        return replaceNewLineSymbols(sfpsAdvancedwarningBody);
    }

    public String getClientlessActivationHeader() {
        return replaceNewLineSymbols(clientlessActivationHeader);
    }

    public String getClientlessActivationBody() {
        return replaceNewLineSymbols(clientlessActivationBody);
    }

    public String getClientlessSuccessHeader() {
        return replaceNewLineSymbols(clientlessSuccessHeader);
    }

    public String getClientlessSuccessBody() {
        return replaceNewLineSymbols(clientlessSuccessBody);
    }

    public String getSubscriptionHeader() {
        return replaceNewLineSymbols(subscriptionHeader);
    }

    public String getSubscriptionBody() {
        return replaceNewLineSymbols(subscriptionBody);
    }

    public String getSubscriptionBtnText() {
        return replaceNewLineSymbols(subscriptionBtnText);
    }

    public String getSubscriptionSuccessHeader() {
        return replaceNewLineSymbols(subscriptionSuccessHeader);
    }

    public String getSubscriptionSuccessBody() {
        return replaceNewLineSymbols(subscriptionSuccessBody);
    }

    // Replaces the two-character sequence of backslash and n with one newline and leaves other
    // escapes such as backslash-t alone. Example: the JSON string "Hello\\nWorld" parses to Hello,
    // a literal backslash-n, then World, and this returns Hello and World on two lines. Null
    // returns null.
    String replaceNewLineSymbols(String text) {
        if (text != null) {
            // String.replace swaps every occurrence, not only the first.
            return text.replace("\\n", "\n");
        }
        return text;
    }

    // Joins the 27 raw fields in declaration order with real newlines and without
    // replaceNewLineSymbols, so escaped sequences stay visible. Any absent text prints as the word
    // null, keeping each segment in its place.
    @Override
    public String toString() {
        return bfPickerInfobar + "\n" + bfSuccessCongrats + "\n" + bfSuccessHeader
                + "\n" + bfSuccessValuestatement + "\n" + bfPnlHeader + "\n" + bfPnlBody + "\n"
                + fpsPnlFooter + "\n" + fpsSuccessCongrats + "\n" + fpsSuccessValuestatement + "\n"
                + fpsSuccessUnknownCongrats + "\n" + fpsSuccessUnknownValuestatement + "\n"
                + sfpsEndscreenHeader + "\n" + sfpsEndscreenBody + "\n" + sfpsEndscreenCalltoaction + "\n"
                + sfpsTerminatescreenHeader + "\n" + sfpsTerminatescreenBody + "\n" + sfpsTerminatescreenCalltoaction + "\n"
                + sfpsAdvancedwarningBody + "\n" + clientlessActivationHeader + "\n" + clientlessActivationBody + "\n"
                + clientlessSuccessHeader + "\n" + clientlessSuccessBody + "\n"
                + subscriptionHeader + "\n" + subscriptionBody + "\n" + subscriptionBtnText + "\n"
                + subscriptionSuccessHeader + "\n" + subscriptionSuccessBody;
    }
}
