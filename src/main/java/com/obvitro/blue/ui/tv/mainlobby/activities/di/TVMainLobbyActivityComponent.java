/*
 * Declares what the TV main lobby activity's dependency graph must offer. inject fills the
 * activity's fields. Extending eleven dialog and fragment ParentComponent interfaces, plus
 * NickBaseActivityComponent, means this component must satisfy every method those interfaces
 * declare, so each child screen's requirements are met through the lobby component.
 */
package com.obvitro.blue.ui.tv.mainlobby.activities.di;

import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.common.dialogs.restart.di.TVRestartAppInfoDialogFragmentComponent;
import com.obvitro.blue.ui.tv.browse.fragments.di.TVContentBrowseFragmentComponent;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.bala.di.TVBalaNotificationDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di.TVCCDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.di.TVGrownupsDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.grownups.settings.di.TVSettingsArticleDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal.di.TVLegalDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di.TVMoreEpisodesDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.di.TVSupportDialogFragmentComponent;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.di.TVLoadingScreenDialogFragmentComponent;
import com.obvitro.blue.ui.tv.mainlobby.activities.TVMainLobbyActivity;

/**
 * Each lobby dialog or fragment contributes one ParentComponent here. A new child screen needs its
 * ParentComponent added to this list, or the lobby component will not offer what that screen
 * declares.
 */
public interface TVMainLobbyActivityComponent extends NickBaseActivityComponent,
        TVRestartAppInfoDialogFragmentComponent.ParentComponent,
        TVContentBrowseFragmentComponent.ParentComponent,
        TVErrorDialogFragmentComponent.ParentComponent,
        TVBalaNotificationDialogFragmentComponent.ParentComponent,
        TVCCDialogFragmentComponent.ParentComponent,
        TVGrownupsDialogFragmentComponent.ParentComponent,
        TVSettingsArticleDialogFragmentComponent.ParentComponent,
        TVLegalDialogFragmentComponent.ParentComponent,
        TVMoreEpisodesDialogFragmentComponent.ParentComponent,
        TVSupportDialogFragmentComponent.ParentComponent,
        TVLoadingScreenDialogFragmentComponent.ParentComponent {

    /**
     * Fills the lobby activity's injected members. Until this runs with the activity instance,
     * those fields keep whatever values they had before.
     */
    void inject(TVMainLobbyActivity tvMainLobbyActivity);

}
