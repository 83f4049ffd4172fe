/*
 * Lists every whitelisted provider, followed by a "don't see your provider" entry, through one
 * adapter shared by the search field and the list. The layout is inflated into a FrameLayout
 * wrapper, so a configuration change can swap in a freshly inflated layout inside the same
 * container and rerun onViewCreated without recreating the fragment. On devices without a hardware
 * keyboard, focusing the search field hides the header. The list shows its fast-scroll thumb only
 * while some rows are off screen. searchField, mvpdClickListener and convertList come from
 * PickerFragment.
 */
package com.quadafen.android.tveauthcomponent.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.ui.adapters.TveListAdapter;
import com.quadafen.android.tveauthcomponent.ui.adapters.TveListItem;
import com.quadafen.android.tveauthcomponent.ui.widget.TVEEditText;
import com.quadafen.android.tveauthcomponent.ui.widget.TVETextView;
import com.quadafen.android.tveauthcomponent.utils.IsisCopiesManager;

import java.util.List;

public class FullPickerFragment extends PickerFragment {

    private static final String LOG_TAG = FullPickerFragment.class.getSimpleName();

    private FrameLayout mFragmentViewContainer;
    private View fragmentView;

    public static Fragment newInstance() {
        return new FullPickerFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(LOG_TAG, "onCreateView()");

        // The wrapper is what getView() returns, and onConfigurationChanged refills it in place.
        mFragmentViewContainer = new FrameLayout(inflater.getContext());
        // With attachToRoot true, inflate returns the root, so fragmentView holds the wrapper
        // rather than the inflated layout.
        fragmentView = inflater.inflate(R.layout.tve_bf_full_picker, mFragmentViewContainer, true);

        return mFragmentViewContainer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The extra entry is appended after conversion, so it always sits last in both the list
        // and the suggestions.
        List<TveListItem> mvpds = convertList(controller.environment().getWhitelist());
        mvpds.add(getDontSeeYourProviderItem());
        final TveListAdapter adapter = new TveListAdapter(getActivity(), R.layout.tve_bf_full_picker_item, mvpds, false);
        // One adapter instance serves both the search suggestions and the list.
        searchField.setAdapter(adapter);

        TVETextView infoBarTextView = (TVETextView) view.findViewById(R.id.tve_info_bar_text);
        if(infoBarTextView != null) {
            infoBarTextView.setText(IsisCopiesManager.INSTANCE.getbfPickerInfobar());
        }

        final ListView pickerList = (ListView) view.findViewById(R.id.tve_full_picker);
        pickerList.setOnItemClickListener(mvpdClickListener);
        pickerList.setOnScrollListener(scrollListener);
        pickerList.setAdapter(adapter);

        Button dontSee = (Button) view.findViewById(R.id.tve_dont_see_provider_btn);
        dontSee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onProviderNotListedPressed();
            }
        });


        final View header = view.findViewById(R.id.tve_header_container);
        // Only on devices without a hardware keyboard does the interceptor move focus to the list
        // and the header hide while search has focus.
        if(getResources().getConfiguration().keyboard == Configuration.KEYBOARD_NOKEYS) {
            searchField.setInterceptor(new TVEEditText.TVEInterceptFocus() {
                @Override
                public void intercept() {
                    pickerList.requestFocus();
                }
            });
            searchField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    Log.d(LOG_TAG, "onFocusChange()");
                    if (hasFocus) header.setVisibility(View.GONE);
                    else header.setVisibility(View.VISIBLE);
                }
            });
        }

    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The old views are cleared before inflating, so the wrapper never holds two layouts.
        // onViewCreated then rebinds everything, including the superclass setup, with no saved
        // state.
        mFragmentViewContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        fragmentView = inflater.inflate(R.layout.tve_bf_full_picker, mFragmentViewContainer, true);

        onViewCreated(getView(), null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(LOG_TAG, "onDestroyView()");
        fragmentView = null;
    }

    //------------------------------------------------------------------------
    //                         Private classes
    //------------------------------------------------------------------------

    AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            // do nothing
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Fast scroll is on only while rows overflow, e.g. 8 visible of 40 gives on and 40 of
            // 40 gives off. The checks skip redundant toggles on repeated scroll callbacks.
            if (visibleItemCount < totalItemCount) {
                if (!view.isFastScrollAlwaysVisible()) {
                    view.setFastScrollEnabled(true);
                    view.setFastScrollAlwaysVisible(true);
                }
            } else {
                if (view.isFastScrollAlwaysVisible()) {
                    view.setFastScrollAlwaysVisible(false);
                    view.setFastScrollEnabled(false);
                }
            }
        }
    };

}
