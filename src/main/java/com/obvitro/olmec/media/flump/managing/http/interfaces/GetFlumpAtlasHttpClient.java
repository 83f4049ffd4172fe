package com.obvitro.olmec.media.flump.managing.http.interfaces;

import com.obvitro.olmec.http.NickHttpException;

import java.io.InputStream;

import retrofit.http.GET;
import retrofit.http.Path;

/**
 * One atlas image of an animation, named as in its library, under its location on the resource
 * base URL.
 */
public interface GetFlumpAtlasHttpClient {

    @GET("/{animationLocation}/{atlasName}")
    InputStream getAtlas(@Path(value = "animationLocation", encode = false) String animationLocation,
                         @Path(value = "atlasName", encode = false) String atlasName) throws NickHttpException;
}
