/*
 * Empty interface that bounds the component type that browse fragments build and inject.
 */
package com.obvitro.blue.ui.tv.common.fragments.browse.di;

public interface NickTVBaseBrowseFragmentComponent {

}
