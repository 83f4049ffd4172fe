/*
 * Support dialog for the grown-ups TV screen. The fragment is its own presenter: it builds a
 * Dagger subcomponent from the activity's component, passing itself into the module, then injects
 * its fields. Once the view exists, it copies the model's body text into the view's description.
 * Each resume sends a support page-view report.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support;

import android.os.Bundle;
import android.view.View;

import com.obvitro.blue.metrics.reporting.SupportReporter;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.common.dialogs.fragments.NickMainBaseDialogFragment;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.di.TVSupportDialogFragmentComponent;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp.TVSupportDialogFragmentModel;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp.TVSupportDialogFragmentPresenter;
import com.obvitro.blue.ui.tv.grownups.dialogs.fragments.support.mvp.TVSupportDialogFragmentView;

import javax.inject.Inject;

public class TVSupportDialogFragment
        extends NickMainBaseDialogFragment<
                                    TVSupportDialogFragmentModel,
                                    TVSupportDialogFragmentView,
                                    TVSupportDialogFragmentComponent>
        implements TVSupportDialogFragmentPresenter {

    @Inject protected SupportReporter supportReporter;

    @Override
    protected TVSupportDialogFragmentComponent onBuildDaggerComponent(NickBaseActivityComponent activityComponent) {
        // The activity component is accepted only if it can create this subcomponent; any other
        // component type fails fast with a ClassCastException that names the needed interface.
        if (!(activityComponent instanceof TVSupportDialogFragmentComponent.ParentComponent)) {
            throw new ClassCastException("activityComponent must implement TVSupportDialogFragmentComponent.ParentComponent");
        }
        TVSupportDialogFragmentComponent.ParentComponent parentComponent =
                (TVSupportDialogFragmentComponent.ParentComponent) activityComponent;
        // The module is handed this fragment before plus builds the subcomponent, so the view the
        // module provides gets the fragment as its presenter.
        return parentComponent
                .plus(parentComponent
                        .tVSupportFragmentModule()
                        .withTVSupportFragment(this));
    }

    @Override
    protected void injectDaggerComponent(TVSupportDialogFragmentComponent fragmentComponent) {
        fragmentComponent.inject(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The model and view fields come from the base class; the description is set only after
        // the base class has handled view creation.
        this.view.setDescriptionText(model.getBody());
    }

    @Override
    public void onResume() {
        super.onResume();
        // The report is sent on every resume, including returns to the dialog, not just on the
        // first display.
        supportReporter.onSupportPageView();
    }
}
