/*
 * Holds six text values, four for a menu and two for a bar, exposed through accessors and given
 * value semantics by equals, hashCode and toString. Unlike the models beside it, it has no Parcel
 * handling.
 */
package com.obvitro.olmec.rest.models;

import java.util.BitSet;

final class AutoParcel_NickCtaTexts extends NickCtaTexts {

    private String barButtonText;
    private String barGrabAdultText;
    private String menuButtonText;
    private String menuGrabAdultText;
    private String menuSignInText;
    private String menuTitleText;

    @Override
    public String menuTitleText() {
        return menuTitleText;
    }

    @Override
    public String menuGrabAdultText() {
        return menuGrabAdultText;
    }

    @Override
    public String menuSignInText() {
        return menuSignInText;
    }

    @Override
    public String menuButtonText() {
        return menuButtonText;
    }

    @Override
    public String barGrabAdultText() {
        return barGrabAdultText;
    }

    @Override
    public String barButtonText() {
        return barButtonText;
    }

    /**
     * String concatenation renders an unset field as the text null, so the output lists all six
     * names in accessor order.
     */
    @Override
    public String toString() {
        return "NickCtaTexts{"
                + "menuTitleText=" + menuTitleText + ", "
                + "menuGrabAdultText=" + menuGrabAdultText + ", "
                + "menuSignInText=" + menuSignInText + ", "
                + "menuButtonText=" + menuButtonText + ", "
                + "barGrabAdultText=" + barGrabAdultText + ", "
                + "barButtonText=" + barButtonText
                + "}";
    }

    /**
     * Compares all six texts with String.equals against any NickCtaTexts, reading the other side
     * through its accessors.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof NickCtaTexts) {
            NickCtaTexts that = (NickCtaTexts) o;
            return (this.menuTitleText.equals(that.menuTitleText()))
                    && (this.menuGrabAdultText.equals(that.menuGrabAdultText()))
                    && (this.menuSignInText.equals(that.menuSignInText()))
                    && (this.menuButtonText.equals(that.menuButtonText()))
                    && (this.barGrabAdultText.equals(that.barGrabAdultText()))
                    && (this.barButtonText.equals(that.barButtonText()));
        }
        return false;
    }

    /**
     * Uses the same fold of multiplying by 1000003 and then XOR-ing as the other models, over the
     * six texts in the order equals checks them.
     */
    @Override
    public int hashCode() {
        int h = 1;
        h *= 1000003;
        h ^= menuTitleText.hashCode();
        h *= 1000003;
        h ^= menuGrabAdultText.hashCode();
        h *= 1000003;
        h ^= menuSignInText.hashCode();
        h *= 1000003;
        h ^= menuButtonText.hashCode();
        h *= 1000003;
        h ^= barGrabAdultText.hashCode();
        h *= 1000003;
        h ^= barButtonText.hashCode();
        return h;
    }

    static final class Builder extends NickCtaTexts.Builder {
        private final BitSet set$ = new BitSet();

    }
}
