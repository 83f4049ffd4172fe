/*
 * Checks how ConfigManager layers the app's TVEConfiguration, a brand's production or staging
 * defaults and a downloaded TveConfigResponse, and the clientless URLs and authorization header
 * UrlBuilder makes from the result. A downloaded response is expected to override only the keys it
 * contains. The clientless test also proves the header's signature by recomputing an HMAC-SHA1
 * with the signing key resource over everything before the signature.
 */
package com.quadafen.android.tveauthcomponent.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.google.gson.Gson;
import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.model.TVEConfiguration;
import com.quadafen.android.tveauthcomponent.model.gson.TveConfigResponse;
import com.quadafen.android.tveauthcomponent.utils.ConfigManager;
import com.quadafen.android.tveauthcomponent.utils.UrlBuilder;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Config layering (app settings, brand defaults, downloaded config) and the URLs built from it. */
@RunWith(RobolectricTestRunner.class)
public class TVEConfigTest {

    @Test
    public void downloadedValuesWinOnlyWherePresent() {
        ConfigManager config = ConfigManager.getInstance();
        config.updateFields(new TVEConfiguration.Builder("Nick").setCountryCode("US").build());
        config.updateFields(new ProductionTVEConfigResponseFactory().getConfigResponseForBrand("Nick"));
        // The brand is given as "Nick", yet the default ids come out lower-case.
        assertEquals("nick", config.getRequesterId());
        assertEquals("nick", config.getResourceId());

        // The JSON sets only resourceId, socialMediaAvailable and sm4ucid; every other field keeps
        // the value the earlier layers gave it.
        TveConfigResponse downloaded = new Gson().fromJson(
                "{\"resourceId\":\"nick-full-episodes\",\"socialMediaAvailable\":true,\"sm4ucid\":\"u-1\"}",
                TveConfigResponse.class);
        config.updateFields(downloaded);
        assertEquals("nick", config.getRequesterId());            // absent key keeps the default
        assertEquals("nick-full-episodes", config.getResourceId());
        assertTrue(config.isSocialMediaAvailable());
        // Identity stays off even though social media is now available; the two flags are read
        // separately.
        assertFalse(config.isIdentityActive());
        assertEquals("u-1", config.getSm4ucid());
        assertTrue(config.isProduction());
        assertTrue(config.isNick());
        // No mode is set on the configuration builder, and the mode reads TVE_ONLY.
        assertEquals(TVEConfiguration.MODE.TVE_ONLY, config.getMode());
    }

    @Test
    public void stagingDefaultsUseOwnRequestor() {
        TveConfigResponse staging = new StagingTVEConfigResponseFactory().getConfigResponseForBrand("Nick");
        // Staging defaults change only the requestor id; the resource id stays "nick".
        assertEquals("nick-staging", staging.getRequestorId());
        assertEquals("nick", staging.getResourceId());
    }

    @Test
    public void clientlessUrlsComeFromTheSetting() throws Exception {
        ConfigManager config = ConfigManager.getInstance();
        config.updateFields(RuntimeEnvironment.getApplication());
        config.updateFields(new TVEConfiguration.Builder("nick").build());
        config.updateFields(new ProductionTVEConfigResponseFactory().getConfigResponseForBrand("nick"));
        UrlBuilder builder = new UrlBuilder("nick", config.getDevice(), true, "en_US", false);

        String authn = builder.getClientlessRetrieveAuthNTokenUrl(RuntimeEnvironment.getApplication());
        assertTrue(authn, authn.startsWith("http://localhost:18080/api/v1/tokens/authn?requestor=nick&deviceId="));
        String regcode = builder.getClientlessRegistrationUrl(RuntimeEnvironment.getApplication());
        assertTrue(regcode, regcode.startsWith("http://localhost:18080/reggie/v1/nick/regcode?"));
        assertTrue(builder.getClientlessObtainMediaTokenUrl(RuntimeEnvironment.getApplication()).contains("resource=nick"));
        // The path combines brand, prod and the device type taken from config.
        assertEquals("http://localhost:18080/tve/nick/prod/" + config.getDevice() + "/config.json",
                builder.getTVEListUrl(UrlBuilder.List.CONFIG));
        String header = builder.createClientlessAuthorizationValue("GET", "/authn");
        // The header starts with the HTTP method, then requestor_id and a nonce.
        assertTrue(header.startsWith("GET requestor_id=nick, nonce="));
        // Signed with the signing key setting, which the header does not carry.
        int signature = header.lastIndexOf(", signature=");
        // lastIndexOf finds the final ", signature=", so the signed text is everything before it;
        // the key is the UTF-8 bytes of the signing key resource.
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(RuntimeEnvironment.getApplication().getString(R.string.tve_clientless_signing_key).getBytes("UTF-8"), "HmacSHA1"));
        // The recomputed MAC, Base64 without line breaks, must equal the header's text after ",
        // signature=".
        assertEquals(Base64.encodeToString(mac.doFinal(header.substring(0, signature).getBytes("UTF-8")), Base64.NO_WRAP),
                header.substring(signature + ", signature=".length()));
    }
}
