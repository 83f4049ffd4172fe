/*
 * Supplies the restart dialog's model, view and restart proxy to its subcomponent. with() must be
 * called before any provider method runs, because the providers read the stored fragment. The
 * fragment is used both as the view's presenter and as the source of the Context for the proxy.
 */
package com.obvitro.blue.ui.common.dialogs.restart.di;

import android.content.Context;

import com.obvitro.blue.application.RestartAppProcessProxy;
import com.obvitro.blue.ui.common.dialogs.restart.TVRestartAppInfoDialogFragment;
import com.obvitro.blue.ui.common.dialogs.restart.mvp.TVRestartAppInfoDialogFragmentModel;
import com.obvitro.blue.ui.common.dialogs.restart.mvp.TVRestartAppInfoDialogFragmentView;
import com.obvitro.blue.ui.common.dialogs.restart.mvp.TVRestartAppInfoDialogFragmentViewImpl;
import com.obvitro.olmec.device.NickDeviceInfo;

import dagger.Module;
import dagger.Provides;

@Module
public class TVRestartAppInfoDialogFragmentModule {

    private TVRestartAppInfoDialogFragment fragment;

    public TVRestartAppInfoDialogFragmentModule with(TVRestartAppInfoDialogFragment fragment) {
        this.fragment = fragment;
        return this;
    }

    @Provides
    RestartAppProcessProxy provideRestartAppProcessProxy(NickDeviceInfo nickDeviceInfo) {
        // The context is read when the proxy is provided, not when the module is built.
        Context context = fragment.getContext();
        return new RestartAppProcessProxy(context, context.getPackageManager(), nickDeviceInfo);
    }

    @Provides
    TVRestartAppInfoDialogFragmentModel provideModel() {
        // The model interface adds no members of its own, so an empty anonymous implementation is
        // enough.
        return new TVRestartAppInfoDialogFragmentModel() {};
    }

    @Provides
    TVRestartAppInfoDialogFragmentView provideView() {
        return new TVRestartAppInfoDialogFragmentViewImpl(fragment);
    }
}
