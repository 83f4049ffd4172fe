/*
 * Concrete TV loading-screen fragment that builds its Dagger subcomponent from the activity's
 * component and injects itself. onBuildDaggerComponent requires the activity component to
 * implement TVLoadingScreenDialogFragmentComponent.ParentComponent, then adds a module bound to
 * this fragment. injectDaggerComponent fills the fields that the base class relies on.
 */
package com.obvitro.blue.ui.tv.loadingscreen.fragments;

import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.di.TVLoadingScreenDialogFragmentComponent;
import com.obvitro.blue.ui.tv.loadingscreen.fragments.mvp.TVLoadingScreenDialogFragmentView;

public class TVLoadingScreenDialogFragment extends TVBaseLoadingScreenDialogFragment<TVLoadingScreenDialogFragmentView> {

    @Override
    protected TVLoadingScreenDialogFragmentComponent onBuildDaggerComponent(NickBaseActivityComponent activityComponent) {
        // This explicit check throws a ClassCastException with a descriptive message, in place of
        // the bare cast failure that would otherwise occur on the line below.
        if (!(activityComponent instanceof TVLoadingScreenDialogFragmentComponent.ParentComponent)) {
            throw new ClassCastException("activityComponent must implement TVLoadingScreenDialogFragmentComponent.ParentComponent");
        }

        TVLoadingScreenDialogFragmentComponent.ParentComponent parentComponent =
                (TVLoadingScreenDialogFragmentComponent.ParentComponent) activityComponent;

        // The module is given this fragment, so bindings inside the subcomponent can refer to it.
        return parentComponent.plus(parentComponent.tVLoadingScreenFragmentModule()
                .withTVLoadingScreenFragment(this));
    }

    @Override
    protected void injectDaggerComponent(TVLoadingScreenDialogFragmentComponent daggerComponent) {
        daggerComponent.inject(this);
    }

}
