/*
 * Brand, device, environment, locale and the fake-HBA flag are fixed in the constructor. The base
 * URLs, requestor, resource and signing key are read from ConfigManager on every call, so
 * ConfigManager must be filled before the first URL is built. TVE service URLs all start with
 * services(), while clientless URLs go through clientless(), which adds the requestor and device
 * id. getIntLoginUrl stores a new OAuth state that checkState later matches against the reply.
 */
package com.quadafen.android.tveauthcomponent.utils;

import android.content.Context;
import android.net.Uri;
import android.provider.Settings;
import android.util.Base64;

import com.quadafen.android.tveauthcomponent.component.ElvisAction;
import com.quadafen.android.tveauthcomponent.component.FreePreviewManager;
import com.quadafen.android.tveauthcomponent.component.SharedEnvironment;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Builds every TVE request URL. Hosts are never fixed here: the TVE services and the clientless
 * sign-in service are reached through the base URLs that ConfigManager reads from the app's
 * settings (resources). The OAuth states handed out with international login URLs are kept until
 * they are checked.
 */
public class UrlBuilder {

    /**
     * Inside this class the name List means this enum, not java.util.List.
     */
    public enum List {
        CONFIG, WHITELIST, FEATURES
    }

    private final String brand;
    private final String device;
    private final boolean isProduction;
    private final String locale;
    private final boolean isFakeHba;
    /**
     * Holds at most one state, because each new login URL clears it first. Access is locked on the
     * set itself, since HashSet has no locking of its own.
     */
    private final Set<String> oauthStates = new HashSet<>();

    public UrlBuilder(String brand, String device, boolean isProduction, String localeSemiIso, boolean isFakeHba) {
        this.brand = brand;
        this.device = device;
        this.isProduction = isProduction;
        this.locale = localeSemiIso;
        this.isFakeHba = isFakeHba;
    }

    private String services() {
        // Plain concatenation adds no separator, so the configured base URL must end with a slash.
        return ConfigManager.getInstance().getServicesBaseUrl() + "tve/";
    }

    private String environment() {
        return isProduction ? "prod" : "staging";
    }

    public String getTVEListUrl(List list) {
        // For brand "b" in staging on device "phone", WHITELIST gives the base followed by
        // tve/b/staging/phone/whitelist.json.
        return services() + brand + "/" + environment() + "/" + device + "/" + list.name().toLowerCase(Locale.US) + ".json";
    }

    public String getProviderInfoUrl(String mvpdId) {
        // The provider id is percent-encoded as one path segment, so spaces or slashes in it
        // cannot change the path.
        return services() + brand + "/providers/" + Uri.encode(mvpdId) + ".json";
    }

    public String getTVETextsUrl() {
        return services() + brand + "/texts/" + locale + ".json";
    }

    public String getFreePreviewUrl(FreePreviewManager.Action action, Context ctx, SharedEnvironment env) {
        // Uri.Builder percent-encodes each query value. The lower-cased action name becomes the
        // last path segment.
        return Uri.parse(services() + "fp/" + action.name().toLowerCase(Locale.US)).buildUpon()
                .appendQueryParameter("brand", brand)
                .appendQueryParameter("device", device)
                .appendQueryParameter("deviceId", getDeviceId(ctx))
                .appendQueryParameter("networkProviderId", env.getNetworkProviderId())
                .appendQueryParameter("duration", String.valueOf(env.getFpDuration()))
                .build().toString();
    }

    public String getElvisUrl(ElvisAction action, Context ctx, String providerName, boolean isHBA) {
        Uri.Builder builder = Uri.parse(services() + "elvis/" + action.name().toLowerCase(Locale.US)).buildUpon()
                .appendQueryParameter("brand", brand)
                .appendQueryParameter("device", device)
                .appendQueryParameter("deviceId", getDeviceId(ctx))
                .appendQueryParameter("hba", String.valueOf(isHBA || isFakeHba));
        // With no provider name the parameter is left out entirely rather than sent empty.
        if (providerName != null) {
            builder.appendQueryParameter("provider", providerName);
        }
        return builder.build().toString();
    }

    public String getSocialProvidersUrl() {
        return services() + "hosted/mvpd/mvpd_db.json";
    }

    public String getFluxUrl(String golfTag) {
        return services() + "flux/" + Uri.encode(golfTag);
    }

    // --------------------------- international -----------------------------

    public String getIntWhitelistUrl() {
        return services() + "int/" + brand + "/providers?locale=" + Uri.encode(locale);
    }

    public String getIntLoginUrl(MvpdExt mvpd) {
        // Clearing before adding means only the latest login's state passes checkState, so the
        // reply to an earlier, abandoned login is rejected.
        String state = UUID.randomUUID().toString();
        synchronized (oauthStates) {
            oauthStates.clear();
            oauthStates.add(state);
        }
        // A UUID string holds only hex digits and hyphens, so the state needs no encoding, unlike
        // the id and the locale.
        return services() + "int/" + brand + "/login?mvpd=" + Uri.encode(mvpd.getId()) + "&state=" + state
                + "&locale=" + Uri.encode(locale);
    }

    public String getIntLogoutUrl(String accessToken, MvpdExt mvpd) {
        // mvpd may be null here, whereas the other international methods call getId on their
        // provider directly.
        return services() + "int/" + brand + "/logout?mvpd=" + Uri.encode(mvpd != null ? mvpd.getId() : null)
                + "&access_token=" + Uri.encode(accessToken);
    }

    public String getIntAccessTokenUrl(String accessCode, MvpdExt provider) {
        return services() + "int/" + brand + "/token?code=" + Uri.encode(accessCode) + "&mvpd=" + Uri.encode(provider.getId());
    }

    public String getIntRefreshTokenUrl(String refreshToken, MvpdExt provider) {
        return services() + "int/" + brand + "/refresh?refresh_token=" + Uri.encode(refreshToken) + "&mvpd=" + Uri.encode(provider.getId());
    }

    public String getIntCheckPermissionsUrl(String accessToken, MvpdExt mvpd, String resourceId) {
        return services() + "int/" + brand + "/check?access_token=" + Uri.encode(accessToken) + "&mvpd="
                + Uri.encode(mvpd.getId()) + "&resource=" + Uri.encode(resourceId);
    }

    public String getIntMetadataUrl() {
        return services() + "int/" + brand + "/metadata";
    }

    /**
     * Android's JSONObject.put removes the key when the value is null, so a null vuid or isp is
     * left out of the JSON rather than sent as null.
     */
    public JSONObject createJsonForMetadata(String rsaToken, String vuid, String userIsp) {
        JSONObject json = new JSONObject();
        try {
            json.put("token", rsaToken);
            json.put("vuid", vuid);
            json.put("isp", userIsp);
        } catch (JSONException e) {
            // put only fails for non-finite numbers
        }
        return json;
    }

    /**
     * True if the state was handed out with a login URL and is still open.
     */
    public boolean checkState(String state) {
        synchronized (oauthStates) {
            // A null state never matches, even though the set is never empty after the first login
            // URL.
            return state != null && oauthStates.contains(state);
        }
    }

    /**
     * Like checkState. The OAuth flow checks one login's state again on the token and permission
     * replies, so a state stays open until the next login URL replaces it.
     */
    public boolean checkAndInvalidateState(String state) {
        return checkState(state);
    }

    // ------------------------------ clientless ------------------------------

    private String clientless(Context context, String path, boolean withResource) {
        ConfigManager config = ConfigManager.getInstance();
        // Every clientless URL carries the requestor and device id from the current config.
        // withResource adds the resource id for the authorize and token calls.
        Uri.Builder builder = Uri.parse(config.getClientlessBaseUrl() + path).buildUpon()
                .appendQueryParameter("requestor", config.getRequesterId())
                .appendQueryParameter("deviceId", getDeviceId(context));
        if (withResource) {
            builder.appendQueryParameter("resource", config.getResourceId());
        }
        return builder.build().toString();
    }

    public String getClientlessRegistrationUrl(Context context) {
        // The requestor id appears twice, once in the path and once as the query parameter from
        // clientless(), and deviceType is appended after them.
        return Uri.parse(clientless(context, "reggie/v1/" + ConfigManager.getInstance().getRequesterId() + "/regcode", false))
                .buildUpon().appendQueryParameter("deviceType", device).build().toString();
    }

    public String getClientlessRetrieveAuthNTokenUrl(Context context) {
        return clientless(context, "api/v1/tokens/authn", false);
    }

    public String getClientlessCheckAuthZUrl(Context context) {
        return clientless(context, "api/v1/authorize", true);
    }

    public String getClientlessRetrieveAuthZTokenUrl(Context context) {
        return clientless(context, "api/v1/tokens/authz", true);
    }

    public String getClientlessObtainMediaTokenUrl(Context context) {
        return clientless(context, "api/v1/tokens/media", true);
    }

    public String getClientlessLogoutUrl(Context context) {
        return clientless(context, "api/v1/logout", false);
    }

    /**
     * Authorization header of a clientless call: the request method, requestor, a fresh nonce, the
     * time and the path, signed with HMAC-SHA1 keyed by the clientless signing key setting.
     */
    public String createClientlessAuthorizationValue(String method, String path) {
        String requestor = ConfigManager.getInstance().getRequesterId();
        // The text has the shape "POST requestor_id=R, nonce=N, signature_method=HMAC-SHA1,
        // request_time=T, request_uri=P", with T in epoch milliseconds. The signature is computed
        // over exactly that text, so any change to the order or spacing changes it.
        String unsigned = method + " requestor_id=" + requestor + ", nonce=" + UUID.randomUUID()
                + ", signature_method=HMAC-SHA1, request_time=" + System.currentTimeMillis()
                + ", request_uri=" + path;
        return unsigned + ", signature=" + sign(unsigned, ConfigManager.getInstance().getClientlessSigningKey());
    }

    private static String sign(String text, String key) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA1"));
            // NO_WRAP keeps the Base64 signature on one line so it can sit inside a header value.
            return Base64.encodeToString(mac.doFinal(text.getBytes("UTF-8")), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null signing key, gives an empty signature instead of an
            // exception.
            return "";
        }
    }

    static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID can be null, and "unknown" then keeps the deviceId parameter present with a
        // fixed value.
        return id != null ? id : "unknown";
    }
}
