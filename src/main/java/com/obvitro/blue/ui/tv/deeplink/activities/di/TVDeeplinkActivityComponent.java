/*
 * Dagger component interface for the deeplink activity. It also serves as the parent for the error
 * and loading-screen dialog fragment components, so those fragments can draw dependencies from it,
 * and inject fills the activity's fields.
 */
package com.obvitro.blue.ui.tv.deeplink.activities.di;

import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.tv.deeplink.activities.TVDeeplinkActivity;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentComponent;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.di.TVLoadingScreenDialogFragmentComponent;

public interface TVDeeplinkActivityComponent
    extends NickBaseActivityComponent, TVErrorDialogFragmentComponent.ParentComponent,
            TVLoadingScreenDialogFragmentComponent.ParentComponent {

    void inject(TVDeeplinkActivity activity);
}
