/*
 * Dagger subcomponent contract for the TV loading screen dialog fragment. A parent component hands
 * out the module and builds this component through plus, and inject then fills the fragment's
 * fields.
 */
package com.obvitro.blue.ui.tv.loadingscreen.fragments.di;

import com.obvitro.blue.ui.common.dialogs.fragments.di.NickBaseDialogFragmentComponent;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.TVLoadingScreenDialogFragment;

public interface TVLoadingScreenDialogFragmentComponent extends NickBaseDialogFragmentComponent {
  void inject(TVLoadingScreenDialogFragment tvLoadingScreenDialogFragment);

  public interface ParentComponent {
    TVLoadingScreenDialogFragmentModule tVLoadingScreenFragmentModule();

    /**
     * The module passed in should already hold its fragment from withTVLoadingScreenFragment,
     * because the view provider reads that field.
     */
    TVLoadingScreenDialogFragmentComponent plus(
        TVLoadingScreenDialogFragmentModule tvLoadingScreenFragmentModule);
  }
}
