/*
 * Holds one shared set of settings for the process, filled by three updateFields overloads and
 * read through synchronized getters. updateFields(Context) sets the device name, the two base URLs
 * and the signing key from string resources. updateFields(TVEConfiguration) sets brand, country,
 * public key, mode and environment, and updateFields(TveConfigResponse) merges the downloaded ids
 * and identity settings into what is already there. Every overload and getter locks the instance,
 * so a reader never sees one overload half applied. Until the matching overload has run, its
 * fields hold their defaults: null strings, false flags, TVE_ONLY mode and production.
 */
package com.quadafen.android.tveauthcomponent.utils;

import android.content.Context;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.model.TVEConfiguration;
import com.quadafen.android.tveauthcomponent.model.gson.TveConfigResponse;

import java.util.Locale;

/**
 * Process-wide settings, laid over each other in this order: the device and base URLs from the
 * app's resources, the app's TVEConfiguration, the built-in defaults for the brand and lastly the
 * downloaded config. A config field that is null keeps the value already set.
 */
public class ConfigManager {
    /**
     * Created lazily on the first getInstance call and then kept for the life of the process.
     */
    private static ConfigManager instance;

    private String brand;
    private String countryCode;
    private String base64PublicKey;
    /**
     * TVE_ONLY and production are what readers get before updateFields(TVEConfiguration) has run.
     */
    private TVEConfiguration.MODE mode = TVEConfiguration.MODE.TVE_ONLY;
    private boolean isProduction = true;
    private String device;
    private String servicesBaseUrl;
    private String clientlessBaseUrl;
    private String clientlessSigningKey;
    private String requesterId;
    private String resourceId;
    private String sm4ucid;
    private boolean isSocialMediaAvailable;
    private boolean isIdentityActive;
    private String identityEnv;
    private String identityApp;
    private String identityBrand;
    private String identityFBPermissions;

    /**
     * Synchronized on the class, so two threads that call it first at the same moment still end up
     * sharing one instance.
     */
    public static synchronized ConfigManager getInstance() {
        if (instance == null) {
            instance = new ConfigManager();
        }
        return instance;
    }

    public synchronized void updateFields(Context context) {
        // On a TV the device-type resource is not read at all and the fixed name "androidtv" is
        // stored instead.
        device = CommonUtils.isAndroidTV(context) ? "androidtv" : context.getString(R.string.tve_device_type);
        servicesBaseUrl = context.getString(R.string.tve_services_base_url);
        clientlessBaseUrl = context.getString(R.string.tve_clientless_base_url);
        clientlessSigningKey = context.getString(R.string.tve_clientless_signing_key);
    }

    /**
     * Unlike the response overload, this one overwrites all five fields, so a null brand or
     * country in the configuration replaces an earlier value. Any environment other than
     * PRODUCTION counts as non-production.
     */
    public synchronized void updateFields(TVEConfiguration configuration) {
        brand = configuration.getBrand();
        countryCode = configuration.getCountryCode();
        base64PublicKey = configuration.getBase64PublicKey();
        mode = configuration.getMode();
        isProduction = configuration.getEnvironment() == TVEConfiguration.Environment.PRODUCTION;
    }

    public synchronized void updateFields(TveConfigResponse response) {
        // A missing response leaves every field exactly as it was.
        if (response == null) {
            return;
        }
        requesterId = pick(response.getRequestorId(), requesterId);
        resourceId = pick(response.getResourceId(), resourceId);
        sm4ucid = pick(response.getSm4ucid(), sm4ucid);
        // The Boolean is tested for null before it is unboxed into the primitive field, because
        // unboxing null throws NullPointerException; a null flag keeps the current value.
        if (response.isSocialMediaAvailable() != null) {
            isSocialMediaAvailable = response.isSocialMediaAvailable();
        }
        if (response.isIdentityActive() != null) {
            isIdentityActive = response.isIdentityActive();
        }
        identityEnv = pick(response.getIdentityEnv(), identityEnv);
        identityApp = pick(response.getIdentityApp(), identityApp);
        identityBrand = pick(response.getIdentityBrand(), identityBrand);
        identityFBPermissions = pick(response.getIdentityFBPermissions(), identityFBPermissions);
    }

    /**
     * Merge rule for the response fields: a null new value keeps the old one, so a partial config
     * changes only what it carries. An empty string is not null and does replace the old value.
     */
    private static String pick(String newValue, String oldValue) {
        return newValue != null ? newValue : oldValue;
    }

    public synchronized String getBrand() {
        return brand;
    }

    public synchronized boolean isNick() {
        // Lower-casing with Locale.US keeps the test independent of the device language. For
        // example "Nick Jr" and "NICKELODEON" both give true, while a null brand gives false.
        return brand != null && brand.toLowerCase(Locale.US).startsWith("nick");
    }

    public synchronized String getCountryCode() {
        return countryCode;
    }

    public synchronized String getBase64PublicKey() {
        return base64PublicKey;
    }

    public synchronized TVEConfiguration.MODE getMode() {
        return mode;
    }

    public synchronized boolean isProduction() {
        return isProduction;
    }

    public synchronized String getDevice() {
        return device;
    }

    /**
     * Base URL of the TVE services (lists, config, texts, Free Preview, Elvis, international).
     */
    public synchronized String getServicesBaseUrl() {
        return servicesBaseUrl;
    }

    /**
     * Base URL of the clientless sign-in service (regcode, authn, authorize, authz, media, logout).
     */
    public synchronized String getClientlessBaseUrl() {
        return clientlessBaseUrl;
    }

    /**
     * The secret that clientless requests are signed with. It is never sent.
     */
    public synchronized String getClientlessSigningKey() {
        return clientlessSigningKey;
    }

    public synchronized String getRequesterId() {
        return requesterId;
    }

    public synchronized String getResourceId() {
        return resourceId;
    }

    public synchronized String getSm4ucid() {
        return sm4ucid;
    }

    public synchronized boolean isSocialMediaAvailable() {
        return isSocialMediaAvailable;
    }

    public synchronized boolean isIdentityActive() {
        return isIdentityActive;
    }

    public synchronized String getIdentityEnv() {
        return identityEnv;
    }

    public synchronized String getIdentityApp() {
        return identityApp;
    }

    public synchronized String getIdentityBrand() {
        return identityBrand;
    }

    public synchronized String getIdentityFBPermissions() {
        return identityFBPermissions;
    }

    @Override
    public synchronized String toString() {
        // Prints only brand, country, mode, environment, device, requestor, resource and the two
        // flags. The public key, the base URLs, the signing key and the identity strings are left
        // out.
        return "ConfigManager{brand=" + brand + ", country=" + countryCode + ", mode=" + mode
                + ", production=" + isProduction + ", device=" + device + ", requestor=" + requesterId
                + ", resource=" + resourceId + ", social=" + isSocialMediaAvailable
                + ", identity=" + isIdentityActive + "}";
    }
}
