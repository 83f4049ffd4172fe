/*
 * Base for TV browse screens that hide the headers column and wire in dependency injection. On the
 * first onCreateView it asks the subclass to build a component from the hosting activity's
 * component, unless one was already set. It then has the subclass inject that component before the
 * leanback view is created. The row grid aligns to both edges, and a listener, if present, is told
 * when the fragment detaches.
 */
package com.obvitro.blue.ui.tv.common.fragments.browse;

import android.os.Bundle;
import android.support.v17.leanback.app.NickBrowseSupportFragment;
import android.support.v17.leanback.widget.VerticalGridView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvitro.blue.ui.common.activities.NickBaseActivity;
import com.obvitro.blue.ui.common.activities.di.NickBaseActivityComponent;
import com.obvitro.blue.ui.common.mvp.NickModel;
import com.obvitro.blue.ui.tv.common.fragments.browse.di.NickTVBaseBrowseFragmentComponent;

public abstract class NickTVBaseBrowseFragment<M extends NickModel, C extends NickTVBaseBrowseFragmentComponent>
	extends NickBrowseSupportFragment {

	/**
	 * Callback run from onDetach, before the superclass detach runs.
	 */
	public interface FragmentDetachedListener {
		void onFragmentDetached();
	}

	/**
	 * Assigned by NickTVBaseBrowseFragment_MembersInjector from its model provider.
	 */
	protected M model;

	private FragmentDetachedListener fragmentDetachedListener;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHeadersState(HEADERS_DISABLED);
	}
	
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (getDaggerComponent() == null) {
			// The hosting context must be a NickBaseActivity; any other context fails this cast.
			NickBaseActivityComponent activityComponent = ((NickBaseActivity)getContext()).getDaggerComponent();
			setDaggerComponent(onBuildDaggerComponent(activityComponent));
		}
		// Injection runs on every view creation, including when a component set earlier through
		// setDaggerComponent is reused.
		injectDaggerComponent(fragmentComponent);
		
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void onConfigureRowVerticalGridView(VerticalGridView verticalGridView) {
		super.onConfigureRowVerticalGridView(verticalGridView);
		verticalGridView.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_BOTH_EDGE);
	}
	
	@Override
	public void onDetach() {
		if (fragmentDetachedListener != null) {
			fragmentDetachedListener.onFragmentDetached();
		}
		super.onDetach();
	}
	
	protected abstract C onBuildDaggerComponent(NickBaseActivityComponent activityComponent);
	
	private C fragmentComponent;
	
	protected abstract void injectDaggerComponent(C component);
	
	// properties
	
	public void setDaggerComponent(C fragmentComponent) {
		this.fragmentComponent = fragmentComponent;
	}
	
	public C getDaggerComponent() {
		return fragmentComponent;
	}	
}
