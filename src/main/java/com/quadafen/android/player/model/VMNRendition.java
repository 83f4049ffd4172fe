/*
 * Describes one playable stream source: its URI, an optional duration and whether it carries
 * Nielsen ID3 data. It also defines enums for the delivery format, with its MIME type, and for the
 * serving CDN.
 */
package com.quadafen.android.player.model;

import com.quadafen.functional.Optional;

import java.io.Serializable;
import java.net.URI;
import java.util.concurrent.TimeUnit;

public interface VMNRendition extends Serializable {

    Optional<Long> getDuration(TimeUnit unit);

    URI getSource();

    boolean hasNielsenID3();

    enum DeliveryType {
        HLS("application/x-mpegURL");

        public final String mimeType;

        DeliveryType(String mimeType) {
            this.mimeType = mimeType;
        }
    }

    enum Cdn {
        AKAMAI("akamai"),
        UPLYNK("uplynk"),
        UNKNOWN("");

        public final String name;

        Cdn(String name) {
            this.name = name;
        }

        /**
         * Get the CDN based on the cdn-name
         *
         * @param cdnName name of the CDN service
         * @return CDN object or {@code UNKNOWN}
         */
        public static Cdn forName(String cdnName) {
            // Names are matched exactly and case-sensitively; a null or unmatched name falls
            // through to UNKNOWN.
            for (Cdn cdn : Cdn.values()) {
                if (cdn.name.equals(cdnName)) {
                    return cdn;
                }
            }

            return UNKNOWN;
        }
    }
}
