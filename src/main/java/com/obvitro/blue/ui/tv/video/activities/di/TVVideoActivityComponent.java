/*
 * Declares the Dagger component for the TV video activity, which extends the base activity
 * component and the parent interfaces of three dialog-fragment components.
 */
package com.obvitro.blue.ui.tv.video.activities.di;

import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.tv.error.fragments.di.TVErrorDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di.TVEnableCCDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.more_episodes.di.TVMoreEpisodesDialogFragmentComponent;
import com.obvitro.blue.ui.tv.video.activities.TVVideoActivity;

/**
 * Because it extends all four interfaces, any implementation must provide every method they
 * declare as well as the inject method below.
 */
public interface TVVideoActivityComponent extends NickBaseActivityComponent,
        TVErrorDialogFragmentComponent.ParentComponent,
        TVEnableCCDialogFragmentComponent.ParentComponent,
        TVMoreEpisodesDialogFragmentComponent.ParentComponent {

    /**
     * Fills a TVVideoActivity's injected fields; TVVideoActivity_MembersInjector performs this
     * work for the type.
     */
    void inject(TVVideoActivity activity);

}
