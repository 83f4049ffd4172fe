/*
 * Declares the Dagger 2 subcomponent that injects a TVContentBrowseFragment; a parent component
 * builds it by passing a TVContentBrowseFragmentModule to plus.
 */
package com.obvitro.blue.ui.tv.browse.fragments.di;

import com.obvitro.blue.ui.tv.browse.fragments.TVContentBrowseFragment;
import com.obvitro.blue.ui.tv.common.fragments.browse.di.NickTVBaseBrowseFragmentComponent;

/**
 * Fragment dagger 2 Tv Content Browse Fragment Component
 */
public interface TVContentBrowseFragmentComponent extends NickTVBaseBrowseFragmentComponent {

    void inject(TVContentBrowseFragment fragment);

    /**
     * Parent component
     */
    interface ParentComponent {
        /**
         * The module passed here should already hold its fragment from withBrowseFragment, because
         * its providers read that fragment.
         */
        TVContentBrowseFragmentComponent plus(TVContentBrowseFragmentModule module);
        @SuppressWarnings("unused")
        TVContentBrowseFragmentModule browseFragmentModule();
    }
}
