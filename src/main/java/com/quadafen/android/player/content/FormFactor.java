/*
 * Parses a dot-separated form-factor string of "id:value" pairs into a read-only FormFactors view.
 * parseFormFactorString splits the input on '.', splits each pair at its first ':', maps the
 * numeric id to a Key and sets one field of an anonymous FormFactors in its initializer; the
 * getters then return those fields. A key that is missing keeps its default, and a repeated key
 * takes its last value.
 */
package com.quadafen.android.player.content;

import java.util.regex.Pattern;

public final class FormFactor {

    /**
     * Maps the numeric ids in the string to the settings they control; an id with no constant
     * resolves to Unknown, which the parser's switch ignores.
     */
    private enum Key {
        Unknown(-1),
        Chromeless(0),
        Autoplay(1),
        Resolutions(3),
        Captions(8),
        ContentType(10);

        final int id;

        Key(int id) {
            this.id = id;
        }

        static Key fromId(int id) {
            for (Key key : values()) {
                if (key.id == id) {
                    return key;
                }
            }

            return Unknown;
        }
    }

    public enum ContentType {
        SINGLE_CLIP, FULL_EPISODE, PLAYLIST;

        /**
         * Only the exact strings "1" and "2" select FULL_EPISODE and PLAYLIST; any other value,
         * including null, gives SINGLE_CLIP.
         */
        static ContentType fromFormFactor(String formFactor) {

            if("1".equals(formFactor)) {
                return FULL_EPISODE;
            } else if("2".equals(formFactor)) {
                return PLAYLIST;
            } else {
                return SINGLE_CLIP;
            }


        }
    }

    public interface FormFactors {

        boolean isChromeless();
        boolean isFullscreenEnabled();
        boolean areCaptionsEnabled();
        ContentType getContentType();
    }

    private final static Pattern FIELD_DELIMITER = Pattern.compile("\\.");

    private static boolean asBoolean(String value) {
        return "1".equals(value);
    }

    /**
     * Unlike asBoolean, any value other than "0" counts as true, so "2" also enables captions.
     */
    private static boolean isNonZero(String value) {
        return !"0".equals(value);
    }

    public static FormFactors parseFormFactorString(final String formFactor) {

        return  new FormFactors() {

			private boolean fullscreenEnabled = true;
			private boolean autoplay = true;
			private boolean captions = true;
			private ContentType contentType = ContentType.SINGLE_CLIP;
			private boolean chromeless = false;

			{
				for (String pair : FIELD_DELIMITER.split(formFactor)) {
					// Pairs with no ':' are skipped, while a non-numeric id before the ':' makes
					// Integer.parseInt throw NumberFormatException out of the factory. Example:
					// "0:1.8:0" gives chromeless true and captions false.
					int pos = pair.indexOf(':');
					if (pos != -1) {
						Key key = Key.fromId(Integer.parseInt(pair.substring(0, pos)));
						String value = pair.substring(pos + 1, pair.length());

						switch (key) {
						case Chromeless:
							chromeless = asBoolean(value);
							break;
						case Captions:
							captions = isNonZero(value);
							break;
						case Autoplay:
							autoplay = asBoolean(value);
							break;
						case Resolutions:
							fullscreenEnabled = (Integer.parseInt(value)
									== 0);
							break;
						case ContentType:
							contentType = ContentType.fromFormFactor(value);
							break;
						}
					}
				}
			}

			@Override
			public boolean isChromeless() {
				return chromeless;
			}

			@Override
			public boolean isFullscreenEnabled() {
				return fullscreenEnabled;
			}

			@Override
			public boolean areCaptionsEnabled() {
				return captions;
			}

			@Override
			public ContentType getContentType() {
				return contentType;
			}
        };
    }
}
