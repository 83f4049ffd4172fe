/*
 * Holds a provider's social and contact details copied from a SocialMvpdResponse, with value
 * equality over all ten fields and an ordering by name alone. convertToListItem turns it into a
 * TveListItem by building a minimal MvpdExt from its id, name and alternate name.
 */
package com.quadafen.android.tveauthcomponent.model;

import com.quadafen.android.tveauthcomponent.model.gson.SocialMvpdResponse;
import com.quadafen.android.tveauthcomponent.ui.adapters.TveListItem;

import java.io.Serializable;

public class MvpdSocial implements Serializable, Comparable<MvpdSocial> {
    private String name;
    private String companyName;
    private String id;
    private String altName;
    private boolean isActive;
    private boolean isSharingAvailable;

    private String facebookId;
    private String twitterId;
    private String email;
    private String contactUrl;

    /**
     * Each field is copied once and the class has no setters, so the values are fixed after
     * construction.
     */
    public MvpdSocial(SocialMvpdResponse prov) {
        this.name = prov.getName();
        this.companyName = prov.getCompanyName();
        this.id = prov.getId();
        this.altName = prov.getAltName();
        this.isActive = prov.isActive();
        this.isSharingAvailable = prov.isSharingAvailable();

        this.facebookId = prov.getFacebookID();
        this.twitterId = prov.getTwitterID();
        this.email = prov.getEmail();
        this.contactUrl = prov.getContactUrl();
    }

    public String getFacebookId() {
        return facebookId;
    }

    public String getTwitterId() {
        return twitterId;
    }

    public String getEmail() {
        return email;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isSharingAvailable() {
        return isSharingAvailable;
    }

    public String getId() {
        return id;
    }

    @Override
    public String toString() {
        return "MvpdSocial{" +
                "name='" + name + '\'' +
                ", companyName='" + companyName + '\'' +
                ", id='" + id + '\'' +
                ", altName='" + altName + '\'' +
                ", isActive=" + isActive +
                ", isSharingAvailable=" + isSharingAvailable +
                ", facebookId='" + facebookId + '\'' +
                ", twitterId='" + twitterId + '\'' +
                ", email='" + email + '\'' +
                ", contactUrl='" + contactUrl + '\'' +
                '}';
    }

    /**
     * Only id, name and altName carry over, with name as the display name and isPrimary false;
     * social ids and contact data are dropped and the MvpdExt has null logos.
     */
    public TveListItem convertToListItem() {
        MvpdExt mvpdExt = new MvpdExt.Builder(id, name)
                .setAtlName(altName)
                .isPrimary(false)
                .build();

        TveListItem li = new TveListItem(mvpdExt);
        return li;
    }

    @Override
    public int compareTo(MvpdSocial social) {
        // Orders by name only, so two entries with the same name compare as 0 even when equals is
        // false; a null name on either side throws NullPointerException.
        return this.getName().compareTo(social.getName());
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass rather than instanceof, so an instance of a subclass never equals a plain
        // MvpdSocial.
        if (o == null || getClass() != o.getClass()) return false;

        MvpdSocial that = (MvpdSocial) o;

        if (isActive != that.isActive) return false;
        if (isSharingAvailable != that.isSharingAvailable) return false;
        if (name != null ? !name.equals(that.name) : that.name != null) return false;
        if (companyName != null ? !companyName.equals(that.companyName) : that.companyName != null)
            return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (altName != null ? !altName.equals(that.altName) : that.altName != null) return false;
        if (facebookId != null ? !facebookId.equals(that.facebookId) : that.facebookId != null)
            return false;
        if (twitterId != null ? !twitterId.equals(that.twitterId) : that.twitterId != null)
            return false;
        if (email != null ? !email.equals(that.email) : that.email != null) return false;
        // Negated so it returns true when contactUrl matches, including when both are null.
        return !(contactUrl != null ? !contactUrl.equals(that.contactUrl) : that.contactUrl != null);

    }

    @Override
    public int hashCode() {
        // Uses the same ten fields as equals, so equal objects hash alike. Example: all strings
        // null, isActive true and isSharingAvailable false gives 1 after isActive, 31 after
        // isSharingAvailable, and 28629151 after the last four null fields.
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (companyName != null ? companyName.hashCode() : 0);
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (altName != null ? altName.hashCode() : 0);
        result = 31 * result + (isActive ? 1 : 0);
        result = 31 * result + (isSharingAvailable ? 1 : 0);
        result = 31 * result + (facebookId != null ? facebookId.hashCode() : 0);
        result = 31 * result + (twitterId != null ? twitterId.hashCode() : 0);
        result = 31 * result + (email != null ? email.hashCode() : 0);
        result = 31 * result + (contactUrl != null ? contactUrl.hashCode() : 0);
        return result;
    }
}
