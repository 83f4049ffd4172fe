/*
 * Abstract value type for an animation's id, remote index, location and images. builder() returns
 * the AutoParcel_FlumpAnimationInfo builder, which requires all four properties before build()
 * succeeds.
 */
package com.obvitro.olmec.media.flump.models;

import java.util.List;

public abstract class FlumpAnimationInfo {

    public abstract String id();

    public abstract int remoteIndex();

    public abstract String location();

    public abstract List<FlumpAnimation.Image> images();

    public static Builder builder() {
        return new AutoParcel_FlumpAnimationInfo.Builder();
    }

    public abstract static class Builder {
        public abstract Builder id(String id);

        public abstract Builder location(String location);

        public abstract Builder remoteIndex(int remoteIndex);

        public abstract Builder images(List<FlumpAnimation.Image> images);

        public abstract FlumpAnimationInfo build();
    }
}
