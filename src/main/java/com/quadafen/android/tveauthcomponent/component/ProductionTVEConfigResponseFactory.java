package com.quadafen.android.tveauthcomponent.component;

import com.quadafen.android.tveauthcomponent.model.gson.ITVEConfigResponseFactory;
import com.quadafen.android.tveauthcomponent.model.gson.TveConfigResponse;

import java.util.Locale;

/**
 * Built-in production config, used when the config download fails. The brand is the requestor
 * and the resource; social login is off and identity is off.
 */
class ProductionTVEConfigResponseFactory implements ITVEConfigResponseFactory {
    @Override
    public TveConfigResponse getConfigResponseForBrand(String brand) {
        String id = brand == null ? null : brand.toLowerCase(Locale.US);
        return new TveConfigResponse(id, id, null, false, false);
    }
}
