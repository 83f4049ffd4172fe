/*
 * Exception for errors reported by the MediaGen service, carrying a Code and the service's text.
 * The string constructor resolves a service error code through Code.lookup, and the message
 * combines both values as "Error from Mediagen service (CODE): text".
 */
package com.quadafen.android.player.content;

import com.quadafen.log.PLog;
import com.quadafen.util.Utils;

import java.util.Collections;
import java.util.Map;
import java.util.TreeMap;

public class MediaGenException extends Exception {

    public enum Code {
        DEFAULT("default_error"),
        INVALID_MGID("invalid_mgid"),
        MISSING_CDN_CONFIG("missing_cdn_config"),
        NO_MGID("no_mgid"),
        NO_URI("no_uri"),
        NOT_FOUND("not_found"),
        NO_RENDITIONS("no_renditions"),
        NOT_PLAYABLE( "not_playable" ),
        INVALID_FORMAT( "invalid_format" );

        /**
         * Built once at class initialization, keyed by each constant's code string, logging every
         * pair at debug level; the wrapper makes it read-only.
         */
        private static final Map<String, Code> lookup = Collections.unmodifiableMap(new TreeMap<String, Code>() {{
            for (Code c : Code.values()) {
                PLog.d("MARK", String.format("%s : %s", c.name(), c.code));
                put(c.code, c);
            }
        }});

        public final String code;

        Code(final String code) {
            this.code = code;
        }

        // Unknown codes map to DEFAULT
        public static Code lookup(final String c) {
            Code code = lookup.get(c);
            if (code == null) {
                code = DEFAULT;
            }
            return code;
        }
    }

    private final Code code;
    private final String text;

    public MediaGenException(final Code code, final String text) {
        super(String.format("Error from Mediagen service (%s): %s", code.toString(), text));
        this.code = Utils.requireArgument("code", code);
        this.text = Utils.requireArgument("text", text);
    }

    /**
     * For example "not_found" yields NOT_FOUND, while an unrecognised string yields DEFAULT and
     * the text is kept.
     */
    public MediaGenException(final String code, final String text) {
        this(Code.lookup(code), text);
    }

    public String getText() {
        return text;
    }
}
