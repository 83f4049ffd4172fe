package com.obvitro.blue.ui.common.utils;

import android.content.Context;

import com.quadafen.android.R;

public class UIContentHelper extends BaseUIContentHelper {

    /**
     * Fills every text the formatter reads from string resources. The tune-in strings come from
     * the nick.tv R class and the app name from com.quadafen.android.R.
     */
    public UIContentHelper(TuneInTextFormatterConfig.Builder builder, Context context) {
        super(new TuneInTextFormatter(builder
                .defaultBaseText(context.getString(com.nick.android.nick.tv.R.string.video_player_tunein_default))
                .multiPropertySeriesDefault(context.getString(com.nick.android.nick.tv.R.string.video_player_tunein_multi_property))
                .seriesTitleFormatting(context.getString(com.nick.android.nick.tv.R.string.video_player_tunein_with_show))
                .appName(context.getString(R.string.app_name))
                .build()));
    }
}
