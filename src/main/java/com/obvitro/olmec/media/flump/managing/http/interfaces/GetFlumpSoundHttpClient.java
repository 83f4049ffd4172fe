package com.obvitro.olmec.media.flump.managing.http.interfaces;

import com.obvitro.olmec.http.NickHttpException;

import java.io.InputStream;

import retrofit.http.GET;
import retrofit.http.Path;

/**
 * An animation's sound track, sound.mp3 under its location on the resource base URL (the same
 * name a bundled animation uses in the assets).
 */
public interface GetFlumpSoundHttpClient {

    @GET("/{animationLocation}/sound.mp3")
    InputStream getSound(@Path(value = "animationLocation", encode = false) String animationLocation)
            throws NickHttpException;
}
