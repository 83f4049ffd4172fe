/*
 * Injects a browse fragment's members. The supertype injector fills the leanback base fields
 * first, and then the model field gets a value from the provider. A null fragment throws
 * NullPointerException before either step. The component type C appears only in the type
 * parameters and plays no part in injection.
 */
package com.obvitro.blue.ui.tv.common.fragments.browse;

import android.support.v17.leanback.app.NickBrowseSupportFragment;

import com.obvitro.blue.ui.common.mvp.NickModel;
import com.obvitro.blue.ui.tv.common.fragments.browse.di.NickTVBaseBrowseFragmentComponent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NickTVBaseBrowseFragment_MembersInjector<M extends NickModel, C extends NickTVBaseBrowseFragmentComponent>
		implements MembersInjector<NickTVBaseBrowseFragment<M, C>> {
	private final MembersInjector<NickBrowseSupportFragment> supertypeInjector;
	private final Provider<M> modelProvider;

	public NickTVBaseBrowseFragment_MembersInjector(
			MembersInjector<NickBrowseSupportFragment> supertypeInjector, Provider<M> modelProvider) {
		assert supertypeInjector != null;
		this.supertypeInjector = supertypeInjector;
		assert modelProvider != null;
		this.modelProvider = modelProvider;
	}

	@Override
	public void injectMembers(NickTVBaseBrowseFragment<M, C> instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		supertypeInjector.injectMembers(instance);
		// The provider is asked on each injection, so every injected fragment gets whatever
		// instance the provider hands out at that moment.
		instance.model = modelProvider.get();
	}

	public static <M extends NickModel, C extends NickTVBaseBrowseFragmentComponent>
		MembersInjector<NickTVBaseBrowseFragment<M, C>>
		create(MembersInjector<NickBrowseSupportFragment> supertypeInjector,
			Provider<M> modelProvider) {
		return new NickTVBaseBrowseFragment_MembersInjector<M, C>(supertypeInjector, modelProvider);
	}
}
