/*
 * Dialog fragment that implements its own presenter interface and uses the plain NickModel type.
 * It builds its Dagger subcomponent from the activity's component, attaching itself to the module
 * first, and then injects itself; onCreate only defers to the base class.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc;

import android.os.Bundle;

import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.common.mvp.NickModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.di.TVEnableCCDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp.TVEnableCCDialogFragmentPresenter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.cc.mvp.TVEnableCCDialogFragmentView;

public class TVEnableCCDialogFragment
        extends NickMainBaseDialogFragment<NickModel, TVEnableCCDialogFragmentView,
        TVEnableCCDialogFragmentComponent>
        implements TVEnableCCDialogFragmentPresenter {

    public TVEnableCCDialogFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected TVEnableCCDialogFragmentComponent onBuildDaggerComponent(NickBaseActivityComponent activityComponent) {
        // Any activity component that does not implement
        // TVEnableCCDialogFragmentComponent.ParentComponent makes the fragment throw
        // ClassCastException.
        if (activityComponent instanceof TVEnableCCDialogFragmentComponent.ParentComponent) {
            TVEnableCCDialogFragmentComponent.ParentComponent parentComponent =
                    (TVEnableCCDialogFragmentComponent.ParentComponent) activityComponent;
            // withTVEnableCCFragment(this) stores this fragment in the module before plus builds
            // the subcomponent from it.
            TVEnableCCDialogFragmentComponent component = parentComponent.plus(
                    parentComponent.tVEnableCCFragmentModule().withTVEnableCCFragment(this));
            return component;
        } else {
            throw new ClassCastException(
                    "activityComponent must implement TVEnableCCDialogFragmentComponent.ParentComponent");
        }
    }

    @Override
    protected void injectDaggerComponent(TVEnableCCDialogFragmentComponent fragmentComponent) {
        // Filling the @Inject fields is handed to the subcomponent.
        fragmentComponent.inject(this);
    }
}
