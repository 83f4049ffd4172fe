/*
 * Declares TV dialog specs as static constants. Each spec pairs a configured dialog builder with
 * an anonymous override of newFragment that creates the matching fragment. Plain dialogs use the
 * generic builder, while error dialogs use the TV error builder, which adds message, button,
 * back-press and error-type settings. Every spec here disables the back button. The class is
 * abstract and holds only these constants; a subclass in the same package adds more, so all specs
 * can be reached through the subclass name.
 */
package com.obvitro.blue.ui.tv.common.dialogs;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.NickMainBaseDialogIdSpec;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.tv.error.fragments.TVErrorDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.TVBalaNotificationDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.TVCCDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.TVEnableCCDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.TVSettingsArticleDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.MoreEpisodesDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.TVSupportDialogFragment;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVLoadingScreenDialogFragment;
import com.obvitro.olmec.ui.dialogs.NickDialog;

public abstract class BaseNickTVDialogId {

    /**
     * Like the other plain specs, this one sets only style, layout and back button, with no title
     * or error settings.
     */
    public static final NickMainBaseDialogIdSpec TV_SUPPORT =
            new NickMainBaseDialogIdSpec(new NickDialog.Builder()
                    .styleId(R.style.Theme_Nick_TV_Dialog_Support)
                    .layoutId(R.layout.tv_support_dialog_fragment)
                    .hasBackButton(false)) {
                // newFragment is the only member each anonymous subclass overrides, and each call
                // returns a new fragment instance. The builder passed to the spec constructor
                // carries all display settings.
                @Override
                public NickMainBaseDialogFragment newFragment() {
                    return new TVSupportDialogFragment();
                }
            };

    public static final NickMainBaseDialogIdSpec TV_LOADING_SCREEN =
            new NickMainBaseDialogIdSpec(new NickDialog.Builder()
                    .styleId(R.style.Theme_Nick_TV_Dialog_LoadingScreen)
                    .layoutId(R.layout.tv_loading_screen_dialog_fragment)
                    .hasBackButton(false)) {
                @Override
                public NickMainBaseDialogFragment newFragment() {
                    return new TVLoadingScreenDialogFragment();
                }
            };

    public static final NickMainBaseDialogIdSpec TV_BALA_NOTIFICATION =
            new NickMainBaseDialogIdSpec(new NickDialog.Builder()
                    .styleId(R.style.Theme_Nick_TV_Dialog_BalaNotification)
                    .layoutId(R.layout.tv_bala_notification_dialog_fragment)
                    .hasBackButton(false)) {
                @Override
                public NickMainBaseDialogFragment newFragment() {
                    return new TVBalaNotificationDialogFragment();
                }
            };

    public static final NickMainBaseDialogIdSpec TV_CC =
            new NickMainBaseDialogIdSpec(new NickDialog.Builder()
                    .styleId(R.style.Theme_Nick_TV_Dialog_CC)
                    .layoutId(R.layout.tv_cc_dialog_fragment)
                    .hasBackButton(false)) {
                @Override
                public NickMainBaseDialogFragment newFragment() {
                    return new TVCCDialogFragment();
                }
            };

    public static final NickMainBaseDialogIdSpec TV_MORE_EPISODES =
            new NickMainBaseDialogIdSpec(new NickDialog.Builder()
                    .styleId(R.style.Theme_Nick_TV_Dialog_MoreEpisodes)
                    .layoutId(R.layout.tv_more_episodes_dialog_fragment)
                    .hasBackButton(false)) {
                @Override
                public NickMainBaseDialogFragment newFragment() {
                    return new MoreEpisodesDialogFragment();
                }
            };

    /**
     * Error specs call the TV error builder's own setters first and the inherited style, layout
     * and back-button setters after. The own setters are package-private, so such specs must stay
     * in this package. Only a dismiss button id is set here, so the built dialog reports
     * hasDismissButton true and hasConfirmButton false, because the confirm id stays 0. Back press
     * finishes the activity.
     */
    public static final NickMainBaseDialogIdSpec TV_CONTENT_FETCH_FAILED =
            new NickMainBaseDialogIdSpec(new NickTVErrorDialog.Builder()
                    .messageId(R.string.tv_http404_error_text_copy)
                    .dismissButtonId(R.string.tv_http404_error_button_copy)
                    .finishActivityOnBackPressed(true)
                    .styleId(R.style.Theme_Nick_TV_Dialog_Error_FullScreen)
                    .layoutId(R.layout.tv_error_dialog_fragment)
                    .hasBackButton(false)) {
                // All three error specs in this class return the same fragment class; only the
                // builder settings passed to each spec tell them apart.
                @Override
                public NickMainBaseDialogFragment newFragment() {
                    return new TVErrorDialogFragment();
                }
            };

    /**
     * The only spec in this class with both a confirm and a dismiss button id, so both has-button
     * checks return true for its dialog. Back press finishes the activity, as in the content-fetch
     * spec.
     */
    public static final NickMainBaseDialogIdSpec TV_TVE_AUTH_REQUIRED =
            new NickMainBaseDialogIdSpec(new NickTVErrorDialog.Builder()
                    .messageId(R.string.tv_tve_error_not_authorized_copy)
                    .confirmButtonId(R.string.tv_tve_error_not_authorized_button_confirm_copy)
                    .dismissButtonId(R.string.tv_tve_error_not_authorized_button_dismiss_copy)
                    .finishActivityOnBackPressed(true)
                    .layoutId(R.layout.tv_error_dialog_fragment)
                    .styleId(R.style.Theme_Nick_Dialog_FullScreen_TVENoAuthError)
                    .hasBackButton(false)) {
                @Override
                public NickMainBaseDialogFragment newFragment() {
                    return new TVErrorDialogFragment();
                }
            };

    /**
     * Neither button id is set, so both stay 0 and both has-button checks return false.
     * finishActivityOnBackPressed is also left false, unlike the other two error specs here.
     */
    public static final NickMainBaseDialogIdSpec TV_CANT_FETCH_TVE_CODE_ERROR =
            new NickMainBaseDialogIdSpec(new NickTVErrorDialog.Builder()
                    .messageId(R.string.tv_error_cant_fetch_tve_code)
                    .styleId(R.style.Theme_Nick_TV_Dialog_Error_FullScreen_Animated)
                    .layoutId(R.layout.tv_error_dialog_fragment)
                    .hasBackButton(false)) {
                @Override
                public NickMainBaseDialogFragment newFragment() {
                    return new TVErrorDialogFragment();
                }
            };

    public static final NickMainBaseDialogIdSpec TV_ENABLE_CC =
            new NickMainBaseDialogIdSpec(new NickDialog.Builder()
                    .styleId(R.style.Theme_Nick_TV_Dialog_EnableCC)
                    .layoutId(R.layout.tv_enable_cc_dialog_fragment)
                    .hasBackButton(false)) {
                @Override
                public NickMainBaseDialogFragment newFragment() {
                    return new TVEnableCCDialogFragment();
                }
            };

    public static final NickMainBaseDialogIdSpec TV_SETTINGS_ARTICLE =
            new NickMainBaseDialogIdSpec(new NickDialog.Builder()
                    .styleId(R.style.Theme_Nick_TV_Dialog_SettingsArticle)
                    .layoutId(R.layout.tv_settings_article_dialog_fragment)
                    .hasBackButton(false)) {
                @Override
                public NickMainBaseDialogFragment newFragment() {
                    return new TVSettingsArticleDialogFragment();

                }
            };
}
