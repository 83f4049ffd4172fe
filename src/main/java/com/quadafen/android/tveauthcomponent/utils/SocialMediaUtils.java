/*
 * Builds a signed authorization event for one user and provider and passes it to
 * BackEnd.getFluxCallResponse with the UCID given at construction. The signature hashes the
 * provider-user id together with a per-brand key, looked up in a static map that the static block
 * fills once when the class loads. The outcome reaches the listener either later, through the
 * callback's onSuccess or onError, or at once when inputs are missing or JSON building fails. The
 * boolean result only says whether the request was handed to the backend.
 */
package com.quadafen.android.tveauthcomponent.utils;

import android.util.Log;

import com.android.volley.VolleyError;
import com.quadafen.android.tveauthcomponent.component.ISocialSession;
import com.quadafen.android.tveauthcomponent.component.SocialException;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Utility class to send social authorization events to Flux.
 *
 */

public class SocialMediaUtils {

    private static final String LOG_TAG = SocialMediaUtils.class.getSimpleName();
    /**
     * Brand string to API key; read-only after the static block runs, and shared by every
     * instance.
     */
    private static HashMap<String, String> apiKeysMap;

    private String UCID;
    private String brand;
    private BackEnd backEnd;
    static
    {
        {
            apiKeysMap = new HashMap<>();
            apiKeysMap.put("mtv", "<MTV_API_KEY>");
            apiKeysMap.put("vh1", "<VH1_API_KEY>");
            apiKeysMap.put("cmt", "<CMT_API_KEY>");
            apiKeysMap.put("logo", "<LOGO_API_KEY>");
            apiKeysMap.put("bet", "<BET_API_KEY>");
            apiKeysMap.put("comedycentral", "<COMEDYCENTRAL_API_KEY>");
            apiKeysMap.put("tvland", "<TVLAND_API_KEY>");
            apiKeysMap.put("spike", "<SPIKE_API_KEY>");
        }
    }

    /**
     * Constructor.
     *
     * @param ucid    unique id of the flow triggered the signin request
     * @param brand   brand string constant
     * @param backEnd {@link BackEnd} object instance to the backend
     */
    public SocialMediaUtils(String ucid, String brand, BackEnd backEnd) {
        this.UCID = ucid;
        this.brand = brand;
        this.backEnd = backEnd;
    }

    /**
     * Calls the flux to put the authorize event
     *
     * @param user     user id
     * @param provider the identity provider id
     * @param listener class to report set id success or fail.
     * @return true if the request was sent, false otherwise
     */
    public boolean sendAuthorizationEvent(
            final String user,
            final String provider,
            final ISocialSession.AuthListener listener
    ) {
        boolean success = false;
        // All five values must be non-null; otherwise nothing is sent and the listener gets a code
        // 0 failure.
        if (user != null && provider != null && backEnd != null
                && UCID != null && brand != null
                ) {

            try {


                // For example, provider "p" and user "u" give id "p_u", so the hashed input is
                // "p_u_" followed by the brand key.
                String id = provider + "_" + user;
                // A brand missing from the map gives a null key, which the concatenation below
                // renders as the text null.
                String key = apiKeysMap.get(brand);
                String suffix = CryptoUtils.md5(id + "_" + key);

                // A null suffix skips the request without calling the listener, so the method just
                // returns false.
                if (suffix != null) {
                    JSONObject object = new JSONObject();

                    object.accumulate("tve_user_id", id);
                    object.accumulate("mvpd", provider);
                    object.accumulate("signature", suffix);
                    // These callbacks run when the backend answers, after this method has already
                    // returned.
                    BackEnd.JsonObjectCallback callBack = new BackEnd.JsonObjectCallback() {
                        @Override
                        public void onSuccess(JSONObject response) {
                            if (listener != null) {
                                listener.onSuccess();
                            }
                        }

                        @Override
                        public void onError(VolleyError error) {
                            if (listener != null) {
                                // Network failures from Volley are reported with code 301, the
                                // same code used for JSON errors below.
                                SocialException cause = new SocialException(301, error.getMessage(), error.getCause());
                                cause.setLozalizedMessage(error.getLocalizedMessage());
                                listener.onFail(cause);
                            }
                        }
                    };
                    backEnd.getFluxCallResponse(callBack, object, UCID);
                    // True here means the request was dispatched, not that Flux accepted it.
                    success = true;
                }
            } catch (JSONException e) {
                Log.e(LOG_TAG, "Can't create JSONObject.", e);
                if (listener != null) {
                    SocialException cause = new SocialException(301, e);

                    listener.onFail(cause);
                }

            }


        } else {
            // Lists every input so the log shows which one was null.
            String errorMessage = "Request to Flux was not sent.\nuser: " + user + "\nmvpd: " + provider +
                    "\nbackEnd: " + backEnd + "\nucid: " + UCID + "\nbrand: " + brand;
            Log.d(LOG_TAG, errorMessage);
            if (listener != null) {
                SocialException cause = new SocialException(
                        0,
                        errorMessage
                );
                listener.onFail(cause);
            }
        }
        return success;
    }

}
