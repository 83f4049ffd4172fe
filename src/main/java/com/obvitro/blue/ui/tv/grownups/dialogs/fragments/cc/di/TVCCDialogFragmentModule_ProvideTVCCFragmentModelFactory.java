/*
 * Wraps TVCCDialogFragmentModule.provideTVCCFragmentModel as a Factory, so each get builds a model
 * from the NickApi its provider returns at that moment. A null from the module becomes a
 * NullPointerException instead of reaching the injected fragment.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di;

import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp.TVCCDialogFragmentModel;
import com.obvitro.olmec.rest.NickApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TVCCDialogFragmentModule_ProvideTVCCFragmentModelFactory
        implements Factory<TVCCDialogFragmentModel> {

    private final TVCCDialogFragmentModule module;
    private final Provider<NickApi> nickApiProvider;

    public TVCCDialogFragmentModule_ProvideTVCCFragmentModelFactory(
            TVCCDialogFragmentModule module,
            Provider<NickApi> nickApiProvider) {
        // These null checks run only when assertions are enabled.
        assert module != null;
        this.module = module;
        assert nickApiProvider != null;
        this.nickApiProvider = nickApiProvider;
    }

    @Override
    public TVCCDialogFragmentModel get() {
        // The module makes a new TVCCDialogFragmentModelImpl on every call, so two calls give two
        // separate models tied to the same fragment.
        TVCCDialogFragmentModel provided =
                module.provideTVCCFragmentModel(nickApiProvider.get());
        if (provided == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<TVCCDialogFragmentModel> create(
            TVCCDialogFragmentModule module,
            Provider<NickApi> nickApiProvider) {
        return new TVCCDialogFragmentModule_ProvideTVCCFragmentModelFactory(
                module, nickApiProvider);
    }
}
