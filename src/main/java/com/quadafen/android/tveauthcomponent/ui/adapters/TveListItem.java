package com.quadafen.android.tveauthcomponent.ui.adapters;

import com.quadafen.android.tveauthcomponent.model.MvpdExt;

/**
 * This class represents a list item for TV Everywhere picker.
 */
public class TveListItem implements Comparable {

    private final MvpdExt mvpd;

    /**
     * Constructor for the TveListItem class.
     *
     * @param mvpd {@link MvpdExt} object with its data.
     */
    public TveListItem(final MvpdExt mvpd) {
        // A null mvpd is rejected here, so getMvpdExt never returns null for items built this way.
        if (mvpd == null) {
            throw new NullPointerException("mvpd == null");
        }
        this.mvpd = mvpd;
    }

    /**
     * Constructor for the TveListItem class.
     *
     * @param providerName {@link String} with the respective mvpd's name.
     */
    public TveListItem(final String providerName) {
        // Builds a non-primary MvpdExt carrying only the given name.
        this.mvpd = new MvpdExt.Builder(null, providerName).isPrimary(false).build();
    }

    /**
     * Getter for the {@link MvpdExt} object.
     *
     * @return {@link MvpdExt} object with the current item data.
     */
    public MvpdExt getMvpdExt() {
        return mvpd;
    }

    /**
     * Orders by display name with case-sensitive String comparison, so "Zed" sorts before "abc".
     * Throws ClassCastException if another is not a TveListItem.
     */
    @Override
    public int compareTo(Object another) {
        return this.mvpd.getDisplayName().
                compareTo(((TveListItem) another).mvpd.getDisplayName());
    }
}
