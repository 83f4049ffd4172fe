/*
 * Parses three provider lists and turns each entry into an MvpdExt through buildMvpd. getFullList,
 * getPickerList and getExtendedList read mvpdList, primaryList and secondaryList respectively.
 * Each returns a fresh list in source order, and the list is empty when its key was absent.
 */
package com.quadafen.android.tveauthcomponent.model.gson;

import com.google.gson.annotations.SerializedName;
import com.quadafen.android.tveauthcomponent.model.ElvisFields;
import com.quadafen.android.tveauthcomponent.model.MvpdExt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"PMD.UnusedPrivateField"})
public class MvpdListResponse implements IJSONResponse {
    @SerializedName("mvpdList") public ArrayList<MvpdResponse> mvpdList;
    @SerializedName("primaryList") public ArrayList<MvpdResponse> primaryList;
    @SerializedName("secondaryList") public ArrayList<MvpdResponse> secondaryList;

    public List<MvpdExt> getFullList() {
        List<MvpdExt> list = new ArrayList<>();
        for (MvpdResponse mvpdResp : safe(mvpdList)) {
            list.add(buildMvpd(mvpdResp));
        }
        return list;
    }

    public List<MvpdExt> getPickerList() {
        List<MvpdExt> list = new ArrayList<>();
        for (MvpdResponse mvpdResp : safe(primaryList)) {
            list.add(buildMvpd(mvpdResp));
        }
        return list;
    }

    public List<MvpdExt> getExtendedList() {
        List<MvpdExt> list = new ArrayList<>();
        for (MvpdResponse mvpdResp : safe(secondaryList)) {
            list.add(buildMvpd(mvpdResp));
        }
        return list;
    }

    // Copies the entry's service-lifetime fields into an ElvisFields object first, but hands it to
    // the builder only when isSpecialProvider is true; for other entries it is dropped.
    MvpdExt buildMvpd(MvpdResponse mvpdResp) {
        // Extract special providers info
        ElvisFields elvisFields = new ElvisFields(
                mvpdResp.isActive(),
                mvpdResp.getDuration(),
                mvpdResp.getEndDate(),
                mvpdResp.isAdvancedWarningAvailable(),
                mvpdResp.getWarningDaysPriorToEnd(),
                mvpdResp.isEndServiceMessageAvailable(),
                mvpdResp.getEndServiceMaxDaysToShow(),
                mvpdResp.isEndServiceDisplaySocial(),
                mvpdResp.isTerminatedServiceMessageAvailable(),
                mvpdResp.getTerminatedServiceMaxDaysToShow(),
                mvpdResp.isTerminatedServiceDisplaySocial()
        );

        // Id and display name are the builder's required arguments; the alternate name and three
        // logo URLs are passed exactly as read, null included.
        MvpdExt.Builder builder = new MvpdExt.Builder(mvpdResp.getId(), mvpdResp.getDisplayName())
                .setAtlName(mvpdResp.getAltName())
                .isPrimary(mvpdResp.isPrimary())
                .setDefaultLogoUrl(mvpdResp.getDefaultLogoUrl())
                .setCobrandingLogoUrl(mvpdResp.getCobrandingLogoUrl())
                .setLogoutLogoUrl(mvpdResp.getLogoutLogoUrl());

        // Only a non-null pickerLogoUrl is applied, and it sets both the picker logo and the
        // general logo; when it is absent, neither setter is called here.
        if (mvpdResp.getPickerLogoUrl() != null) {
            builder.setPickerLogoUrl(mvpdResp.getPickerLogoUrl())
                    .setLogoUrl(mvpdResp.getPickerLogoUrl());
        }

        if (mvpdResp.isSpecialProvider()) {
            builder.setElvisFields(elvisFields);
        }

        return builder.build();
    }

    // Turns a null list into an empty one so the loops above never iterate null; a non-null list
    // is returned as the same object.
    public static <T> List<T> safe(List<T> other) {
        return other == null ? Collections.<T> emptyList() : other;
    }
}
