package com.quadafen.android.tveauthcomponent.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;

import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.model.gson.international.IntProviderResponse;
import com.quadafen.android.tveauthcomponent.ui.adapters.TveGridAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Provider list look-ups and device checks shared by the component.
 */
public class CommonUtils {

    private CommonUtils() {
    }

    /**
     * First provider whose id equals the given one, ignoring case; null if none or no list.
     */
    public static MvpdExt findProviderById(String id, List<MvpdExt> providers) {
        if (id == null || providers == null) {
            return null;
        }
        for (MvpdExt mvpd : providers) {
            if (id.equalsIgnoreCase(mvpd.getId())) {
                return mvpd;
            }
        }
        return null;
    }

    /**
     * Copies the logos of the given provider onto the whitelist entry with the same id.
     */
    public static void updateProviderInWhitelist(MvpdExt mvpd, List<MvpdExt> whitelist) {
        MvpdExt listed = findProviderById(mvpd.getId(), whitelist);
        if (listed != null) {
            listed.updateLogos(mvpd);
        }
    }

    public static List<MvpdExt> getProviders(List<IntProviderResponse> providers) {
        List<MvpdExt> list = new ArrayList<>();
        for (IntProviderResponse provider : providers) {
            MvpdExt mvpd = new MvpdExt.Builder(provider.getId(), provider.getDisplayName())
                    .isPrimary(true)
                    .setStandard(provider.getStandard())
                    .setPickerLogoUrl(provider.getPickerLogoUrl())
                    .setDefaultLogoUrl(provider.getDefaultLogoUrl())
                    .setCobrandingLogoUrl(provider.getCobrandingLogoUrl())
                    .setLogoutLogoUrl(provider.getLogoutLogoUrl())
                    .build();
            mvpd.orderLogos();
            list.add(mvpd);
        }
        return list;
    }

    /**
     * The words of a name after the first one, each with the rest of the name: "Time Warner Cable"
     * gives "Warner Cable" and "Cable", so typing the start of any word finds the provider.
     */
    public static List<String> splitNameForFilter(String name) {
        List<String> parts = new ArrayList<>();
        int index = name.indexOf(' ');
        while (index >= 0) {
            String rest = name.substring(index + 1).trim();
            if (rest.length() > 0) {
                parts.add(rest);
            }
            index = name.indexOf(' ', index + 1);
        }
        return parts;
    }

    /**
     * The user id as the app sees it: the provider's user id joined to the provider id, hashed
     * when asked so the raw provider id never leaves the device.
     */
    public static String prepareCompoundUserId(String userId, String mvpdId, boolean isHashed) {
        if (userId == null) {
            return null;
        }
        String compound = userId + "@" + mvpdId;
        return isHashed ? CryptoUtils.md5(compound) : compound;
    }

    /**
     * A TV by the UI mode type of the configuration (the mode type UiModeManager reports) or by
     * the leanback feature.
     */
    public static boolean isAndroidTV(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION
                || context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    public static TveGridAdapter.PickerType getPickerType(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration.smallestScreenWidthDp >= 600) {
            return TveGridAdapter.PickerType.TABLET;
        }
        return configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
                ? TveGridAdapter.PickerType.LANDSCAPE : TveGridAdapter.PickerType.PHONE;
    }
}
