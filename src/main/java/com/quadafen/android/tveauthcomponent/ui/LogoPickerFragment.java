/*
 * Shows the provider logo grid inside a wrapper FrameLayout, so the layout can be re-inflated on a
 * configuration change without recreating the fragment. onViewCreated binds the info bar, the grid
 * adapter and the provider button, and sizes the grid. The whitelist size decides how the button
 * behaves and where it sits. onResume starts a free-preview countdown when one is running and
 * onPause cancels it; the shared fragmentView and controller come from PickerFragment.
 */
package com.quadafen.android.tveauthcomponent.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.component.FreePreviewCountdownTimer;
import com.quadafen.android.tveauthcomponent.component.TVEAuthFlowFragment;
import com.quadafen.android.tveauthcomponent.ui.adapters.TveGridAdapter;
import com.quadafen.android.tveauthcomponent.ui.widget.TVEGridView;
import com.quadafen.android.tveauthcomponent.ui.widget.TVETextView;
import com.quadafen.android.tveauthcomponent.utils.CommonUtils;
import com.quadafen.android.tveauthcomponent.utils.IsisCopiesManager;
import com.quadafen.android.tveauthcomponent.utils.SharedPreferencesUtils;

public class LogoPickerFragment extends PickerFragment {

  private static final String LOG_TAG = LogoPickerFragment.class.getSimpleName();
  /**
   * Wrapper returned as the fragment's root view; only its children are swapped on a configuration
   * change, so getView() keeps pointing at this same container.
   */
  private FrameLayout mFragmentViewContainer;
  /**
   * Created in onResume only while free preview is running; onPause cancels it and sets it back to
   * null.
   */
  FreePreviewCountdownTimer timer;
  private SharedPreferencesUtils prefsHelper;

  public static Fragment newInstance() {
    return new LogoPickerFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    prefsHelper = controller.getPrefs();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Log.d(LOG_TAG, "onCreateView()");
    mFragmentViewContainer = new FrameLayout(inflater.getContext());
    mFragmentViewContainer.setLayoutParams(new FrameLayout.LayoutParams(
        FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

    // With attachToRoot true, inflate returns the root, so fragmentView is the wrapper container
    // itself and lookups through it reach the inflated picker layout.
    fragmentView = inflater.inflate(R.layout.tve_bf_picker, mFragmentViewContainer, true);

    return mFragmentViewContainer;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    Log.d(LOG_TAG, "onViewCreated()");
    // By default the button opens the full picker in the parent, which the cast requires to be a
    // TVEAuthFlowFragment; with 12 or fewer whitelisted providers this listener is replaced below.
    final Button tveViewMoreMvpdsBtn = (Button) view.findViewById(R.id.tve_view_all_providers_btn);

    tveViewMoreMvpdsBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ((TVEAuthFlowFragment) getParentFragment()).showFullPicker();
      }
    });

    TVETextView infoBarTextView = (TVETextView) view.findViewById(R.id.tve_info_bar_text);
    if (infoBarTextView != null) {
      infoBarTextView.setText(IsisCopiesManager.INSTANCE.getbfPickerInfobar());
    }

    final TVEGridView pickerGrid = (TVEGridView) view.findViewById(R.id.tve_picker_grid);

    // The count comes from the whitelist, while the adapter's items come from the picker list, so
    // the grid sizing and the shown logos can differ.
    final int itemCount = controller.environment().getWhitelist().size();
    TveGridAdapter.PickerType pickerType = CommonUtils.getPickerType(getActivity());
    TveGridAdapter adapter = new TveGridAdapter(getActivity(),
        R.layout.tve_bf_grid_item,
        convertList(controller.environment().getPickerList()),
        pickerType);
    // With fewer than 12 providers the grid reshapes itself to the item count and picker type.
    if (itemCount < 12) {
      adaptPicker(pickerGrid, itemCount, pickerType);
    }
    if (itemCount <= 12) {
      // Integer division gives the row count of a full 12-item grid; e.g. 3 columns gives 4 rows,
      // so the margin is both paddings plus 3 vertical spacings plus 4 item heights. With 5
      // columns, 12/5 gives 2 rows.
      int maxNumOfRows = 12 / pickerGrid.getNumOfColumns();
      // place the button below the space a full grid would take
      int buttonMargingTop = (int) (pickerGrid.getPaddingTop() + pickerGrid.getPaddingBottom()
          + getResources().getDimension(R.dimen.tve_picker_vertical_spacing) * (maxNumOfRows - 1)
          + getResources().getDimension(R.dimen.tve_picker_grid_item_height) * maxNumOfRows);

      RelativeLayout.LayoutParams mRelativeParams = (RelativeLayout.LayoutParams) tveViewMoreMvpdsBtn.getLayoutParams();
      mRelativeParams.addRule(RelativeLayout.BELOW, R.id.tve_header_container);
      mRelativeParams.setMargins(mRelativeParams.leftMargin, buttonMargingTop, mRelativeParams.rightMargin,
          mRelativeParams.bottomMargin);
      tveViewMoreMvpdsBtn.setLayoutParams(mRelativeParams);
      // Here the button becomes the "don't see your provider" entry and routes to the
      // provider-not-listed flow instead of the full picker.
      tveViewMoreMvpdsBtn.setText(dontSeeCopy);
      tveViewMoreMvpdsBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onProviderNotListedPressed();
        }
      });
    }
    else{
      // With more than 12 providers the button keeps the full-picker listener and is forced
      // visible.
      tveViewMoreMvpdsBtn.setVisibility(View.VISIBLE);
    }

    pickerGrid.setAdapter(adapter);

    pickerGrid.setOnItemClickListener(mvpdClickListener);

    // The footer is added only when the environment reports free preview as available.
    if (controller.environment().isFPAvailable()) {
      addFooter();
    }


  }

  @Override
  public void onResume() {
    super.onResume();
    controller.hideProgress();
    // A fresh timer is created on each resume and bound to the current fragmentView, which onPause
    // invalidates by cancelling it.
    if (controller.isFPWorkingNow()) {
      timer = new FreePreviewCountdownTimer(fragmentView, controller);
      timer.start();
    }

    // Called on every resume, including returns from other screens.
    controller.showElvisFinishScreen(this);

  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // Views are rebuilt in place for the new configuration, and onViewCreated is run again against
    // getView(), which is still the wrapper, so it finds the newly inflated children. The saved
    // state passed in is null.
    mFragmentViewContainer.removeAllViews();
    LayoutInflater inflater = LayoutInflater.from(getActivity());
    fragmentView = inflater.inflate(R.layout.tve_bf_picker, mFragmentViewContainer, true);
    onViewCreated(getView(), null);
  }

  @Override
  public void onPause() {
    super.onPause();
    // Clearing the field after cancel means a second onPause without a resume does nothing.
    if (timer != null) {
      timer.cancel();
      timer = null;
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Log.d(LOG_TAG, "onDestroyView()");
    // Drops the reference to the inflated layout once the view hierarchy is gone.
    fragmentView = null;
  }

  @Override
  public void onProviderNotListedPressed() {
    super.onProviderNotListedPressed();
  }

  // functional depending on space available to add more mvpd buttons
  void adaptPicker(TVEGridView pickerGrid, int itemCount, TveGridAdapter.PickerType pickerType) {
    pickerGrid.adaptLayout(itemCount, pickerType);
  }

  void addFooter() {
      // No nick listener is set, so the footer's start button always opens the free-preview login
      // from this screen.
      UiFooterManager manager = new UiFooterManager(controller.getFpManager(), controller.getConfig());
      manager.initFooter(this, UiFooterManager.Screen.PICKER);
  }

}
