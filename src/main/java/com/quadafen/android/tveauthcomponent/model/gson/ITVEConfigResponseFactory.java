/*
 * Contract for getting a TveConfigResponse for a given brand string.
 */
package com.quadafen.android.tveauthcomponent.model.gson;

public interface ITVEConfigResponseFactory {
    TveConfigResponse getConfigResponseForBrand(String brand);
}
