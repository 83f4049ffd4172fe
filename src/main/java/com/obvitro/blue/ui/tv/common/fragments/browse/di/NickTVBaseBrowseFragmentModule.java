/*
 * Module class with only an empty no-argument constructor and no other members.
 */
package com.obvitro.blue.ui.tv.common.fragments.browse.di;

public class NickTVBaseBrowseFragmentModule {

	public NickTVBaseBrowseFragmentModule() {
	}
}
