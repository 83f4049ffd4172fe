/*
 * Carries the details of one playback session: app name, content MGID, COPPA and auth flags,
 * playhead position and a map of serializable extensions. The Builder collects these in public
 * fields, set directly or taken from a VMNContentItem. build passes them to the private
 * constructor, which defaults authRequired to false and position to PlayheadPosition.ZERO. All
 * fields are final and the extension map is read-only. equals and hashCode compare every field,
 * extensions included.
 */
package com.quadafen.android.player.model;

import com.quadafen.functional.Optional;
import com.quadafen.util.Utils;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class VMNContentSession implements Serializable {
    private final String appName;
    private final MGID contentMgid;
    private final boolean authRequired;
    private final boolean isCOPPACompliant;
    private final PlayheadPosition position;
    private final Map<Object, Serializable> extensions;

    private VMNContentSession(Builder builder) {
        appName = Utils.requireArgument("builder.appName", builder.appName);
        contentMgid = Utils.requireArgument("builder.contentMgid", builder.contentMgid);
        // The builder holds this flag as a primitive, so the value checked here is boxed and never
        // null.
        isCOPPACompliant = Utils.requireArgument("builder.isCOPPACompliant", builder.isCOPPACompliant);
        authRequired = Utils.withDefault(builder.authRequired, false);
        position = Utils.withDefault(builder.position, PlayheadPosition.ZERO);
        // The extensions are copied into a key-sorted TreeMap and wrapped read-only, so later
        // builder calls cannot alter a built session.
        extensions = Collections.unmodifiableMap(new TreeMap<>(builder.extensions));
    }

    public String getAppName() {return appName;}

    public MGID getContentMgid() {return contentMgid;}

    public boolean isCOPPACompliant() {return isCOPPACompliant;}

    public PlayheadPosition getPosition() {return position;}

    public boolean isAuthRequired() {return authRequired;}

    /**
     * An absent key gives an empty Optional. The builder never stores a null value, so a present
     * key always yields a value.
     */
    public Optional<Serializable> getExtension(Serializable key) {
        return Optional.ofNullable(extensions.get(key));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        VMNContentSession that = (VMNContentSession) o;

        return authRequired == that.authRequired
            && isCOPPACompliant == that.isCOPPACompliant
            && appName.equals(that.appName)
            && contentMgid.equals(that.contentMgid)
            && position.equals(that.position)
            && extensions.equals(that.extensions);

    }

    @Override
    public int hashCode() {
        int result = appName.hashCode();
        result = 31 * result + contentMgid.hashCode();
        result = 31 * result + (authRequired ? 1 : 0);
        result = 31 * result + (isCOPPACompliant ? 1 : 0);
        result = 31 * result + position.hashCode();
        result = 31 * result + extensions.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "VMNContentSession{" +
            "appName='" + appName + '\'' +
            ", contentMgid=" + contentMgid +
            ", authRequired=" + authRequired +
            ", isCOPPACompliant=" + isCOPPACompliant +
            ", position=" + position +
            ", extensions=" + extensions +
            '}';
    }

    @SuppressWarnings("WeakerAccess")
    public static class Builder {
        public final MGID contentMgid;
        public final String appName;
        public final boolean isCOPPACompliant;
        /**
         * The session receives a copy of this map at build time; the builder keeps editing its own
         * map afterwards.
         */
        public final Map<String, Serializable> extensions = new HashMap<>();
        public PlayheadPosition position;
        public Boolean authRequired;

        public Builder(MGID contentMgid, String appName, boolean isCOPPACompliant) {
            this.contentMgid = contentMgid;
            this.appName = appName;
            this.isCOPPACompliant = isCOPPACompliant;
        }

        /**
         * Takes the MGID, app name, COPPA flag and auth flag from the item.
         */
        public Builder(VMNContentItem contentItem) {
            this(contentItem.getMgid(), contentItem.getAppName(), contentItem.isCOPPACompliant());
            position(position);
            authRequired(contentItem.isAuthRequired());
        }

        public Builder position(PlayheadPosition position) {
            this.position = position;
            return this;
        }

        /**
         * A null value leaves the flag unset, and build turns it into false.
         */
        public Builder authRequired(Boolean authRequired) {
            this.authRequired = authRequired;
            return this;
        }

        /**
         * Add an extension to the content session.
         * A null extension removes the key.
         *
         * @param key       extension key
         * @param extension serializable extension object
         * @return current builder object
         */
        public Builder extension(String key, Serializable extension) {
            if (extension == null) extensions.remove(key);
            else extensions.put(key, extension);
            return this;
        }

        public VMNContentSession build() {
            return new VMNContentSession(this);
        }
    }
}
