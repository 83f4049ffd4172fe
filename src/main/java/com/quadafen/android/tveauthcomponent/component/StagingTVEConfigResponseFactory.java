package com.quadafen.android.tveauthcomponent.component;

import com.quadafen.android.tveauthcomponent.model.gson.ITVEConfigResponseFactory;
import com.quadafen.android.tveauthcomponent.model.gson.TveConfigResponse;

import java.util.Locale;

/**
 * Built-in staging config, used when the config download fails. Same ids as production with a
 * "-staging" requestor, so staging sessions never mix with production ones.
 */
class StagingTVEConfigResponseFactory implements ITVEConfigResponseFactory {
    @Override
    public TveConfigResponse getConfigResponseForBrand(String brand) {
        String id = brand == null ? null : brand.toLowerCase(Locale.US);
        return new TveConfigResponse(id == null ? null : id + "-staging", id, null, false, false);
    }
}
