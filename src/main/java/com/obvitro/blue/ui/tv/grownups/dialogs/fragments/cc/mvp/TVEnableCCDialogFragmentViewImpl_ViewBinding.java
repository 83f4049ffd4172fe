/*
 * Binds the closed-caption help dialog's text views and loads its size and string resources into
 * fields of the target view, on top of the binding done by the base class. The constructor looks
 * up each required view by id in the source view, then reads one dimension and the strings from
 * the source's context resources. unbind clears only the five view references, leaves the
 * resource-derived values in place, and then hands off to the base unbind; a second call throws.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.dialogs.fragments.mvp.NickDialogFragmentViewImpl_ViewBinding;

public class TVEnableCCDialogFragmentViewImpl_ViewBinding extends NickDialogFragmentViewImpl_ViewBinding {
  /**
   * Set in the constructor and cleared by unbind, so a null value here means the bindings were
   * already released.
   */
  private TVEnableCCDialogFragmentViewImpl target;

  public TVEnableCCDialogFragmentViewImpl_ViewBinding(TVEnableCCDialogFragmentViewImpl target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws when no view with this id exists under source or when it is
    // not a TextView, so a layout missing any of these five ids fails as soon as the binding is
    // built.
    target.headline = Utils.findRequiredViewAsType(source, R.id.tv_enable_cc_headline, "field 'headline'", TextView.class);
    target.step1 = Utils.findRequiredViewAsType(source, R.id.tv_enable_cc_step1, "field 'step1'", TextView.class);
    target.step2 = Utils.findRequiredViewAsType(source, R.id.tv_enable_cc_step2, "field 'step2'", TextView.class);
    target.step3 = Utils.findRequiredViewAsType(source, R.id.tv_enable_cc_step3, "field 'step3'", TextView.class);
    target.continueWatching = Utils.findRequiredViewAsType(source, R.id.tv_enable_cc_continue_watching, "field 'continueWatching'", TextView.class);

    // Resources come from the source view's context, so they follow that context's configuration,
    // such as locale and screen density.
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dimension to whole pixels for the current density,
    // rounding so that a non-zero size never becomes 0.
    target.textSize = res.getDimensionPixelSize(R.dimen.tv_enable_cc_dialog_text_size);
    target.headlineText = res.getString(R.string.tv_enable_cc_headline);
    target.step1Text = res.getString(R.string.tv_enable_cc_step1);
    target.step2Text = res.getString(R.string.tv_enable_cc_step2);
    target.step3Text = res.getString(R.string.tv_enable_cc_step3);
    target.continueWatchingText = res.getString(R.string.tv_enable_cc_continue_watching);
    target.appName = res.getString(R.string.app_name_raw);
    target.homeScreen = res.getString(R.string.tv_enable_cc_home_screen);
    target.settingsScreen = res.getString(R.string.tv_enable_cc_settings_screen);
    target.accessibilityScreen = res.getString(R.string.tv_enable_cc_accessibility_screen);
    target.closedCaptionScreen = res.getString(R.string.tv_enable_cc_closed_caption_screen);
    target.settingOn = res.getString(R.string.tv_enable_cc_setting_on);
    target.settingOff = res.getString(R.string.tv_enable_cc_setting_off);
  }

  @Override
  public void unbind() {
    TVEnableCCDialogFragmentViewImpl target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing the views makes any later unbind call fail the check above
    // instead of clearing again.
    this.target = null;

    target.headline = null;
    target.step1 = null;
    target.step2 = null;
    target.step3 = null;
    target.continueWatching = null;

    // The base unbind runs last, after this subclass has cleared its own fields.
    super.unbind();
  }
}
