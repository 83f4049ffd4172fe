/*
 * Shows a TV dialog whose confirm action restarts the app process. The fragment is its own
 * presenter: onBuildDaggerComponent derives a child component from the host activity's component,
 * using a module bound to this fragment. injectDaggerComponent then fills restartAppProcessProxy,
 * and that field must be set before onConfirmPressed runs.
 */
package com.obvitro.blue.ui.common.dialogs.restart;

import com.obvitro.blue.application.RestartAppProcessProxy;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.common.dialogs.restart.di.TVRestartAppInfoDialogFragmentComponent;
import com.obvitro.blue.ui.common.dialogs.restart.mvp.TVRestartAppInfoDialogFragmentModel;
import com.obvitro.blue.ui.common.dialogs.restart.mvp.TVRestartAppInfoDialogFragmentPresenter;
import com.obvitro.blue.ui.common.dialogs.restart.mvp.TVRestartAppInfoDialogFragmentView;

import javax.inject.Inject;

public class TVRestartAppInfoDialogFragment extends NickMainBaseDialogFragment<TVRestartAppInfoDialogFragmentModel, TVRestartAppInfoDialogFragmentView,
        TVRestartAppInfoDialogFragmentComponent> implements TVRestartAppInfoDialogFragmentPresenter {

    @Inject
    protected RestartAppProcessProxy restartAppProcessProxy;

    @Override
    protected TVRestartAppInfoDialogFragmentComponent onBuildDaggerComponent(NickBaseActivityComponent activityComponent) {
        // Only activity components that implement ParentComponent can create this child component;
        // any other host fails here with a ClassCastException.
        if (!(activityComponent instanceof TVRestartAppInfoDialogFragmentComponent.ParentComponent)) {
            throw new ClassCastException("activityComponent must implement TVRestartInfoDialogFragmentComponent.ParentComponent");
        }

        TVRestartAppInfoDialogFragmentComponent.ParentComponent parentComponent =
                (TVRestartAppInfoDialogFragmentComponent.ParentComponent) activityComponent;
        // The module is bound to this fragment first so that its providers can read the fragment's
        // context and pass the fragment to the view as its presenter.
        return parentComponent.plus(parentComponent.tvRestartAppInfoDialogFragmentModule().with(this));
    }

    @Override
    protected void injectDaggerComponent(TVRestartAppInfoDialogFragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void onConfirmPressed() {
        restartAppProcessProxy.restartAppProcess();
    }
}
