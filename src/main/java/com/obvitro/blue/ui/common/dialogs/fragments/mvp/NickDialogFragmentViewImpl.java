/*
 * Base view for dialog fragments. onCreateView inflates the given layout, binds the optional
 * widgets with ButterKnife and registers a layout listener that reports when the soft keyboard
 * closes; onDestroyView undoes both, so the two calls must be paired. Clicks on back, close and
 * confirm, and release of the hardware back key, are forwarded to the presenter. setupDialog and
 * setCustomDialogSize configure the window's key handling, focus and size from style attributes.
 */
package com.obvitro.blue.ui.common.dialogs.fragments.mvp;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.obvitro.blue.R;
import com.obvitro.olmec.ui.dialogs.fragments.NickBaseDialogFragment;

import timber.log.Timber;

public abstract class NickDialogFragmentViewImpl<P extends NickDialogFragmentPresenter> implements
        NickDialogFragmentView<P> {

    /**
     * Set once by the constructor; all user actions and the keyboard event go to it.
     */
    protected final P presenter;
    /**
     * Set by onCreateView; onDestroyView and the keyboard listener use it without a null check, so
     * they need onCreateView to have run.
     */
    protected View rootView;
    private Unbinder unbinder;

    /**
     * Any of these widgets may be missing from a layout; the setters below skip null widgets.
     */
    @BindView(R.id.back_button) @Nullable protected View backButton;
    @BindView(R.id.close_button) @Nullable protected View closeButton;
    @BindView(R.id.title_text_view) @Nullable protected TextView titleTextView;
    @BindView(R.id.description_text_view) @Nullable protected TextView descriptionTextView;
    @BindView(R.id.confirm_button) @Nullable protected Button confirmButton;

    private ViewTreeObserver.OnGlobalLayoutListener keyboardHiddenListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                // Remembers whether the keyboard was last seen open, so onKeyboardHidden fires
                // once per close, not on every layout pass.
                private boolean isKeyboardOpened;

                @Override
                public void onGlobalLayout() {
                    Rect r = new Rect();
                    rootView.getWindowVisibleDisplayFrame(r);
                    int screenHeight = rootView.getRootView().getHeight();
                    // Treats the hidden part of the screen as the keyboard. For example, a 1920 px
                    // root with a 1100 px visible frame gives 820, over the quarter of 480, so it
                    // counts as open; a later 1900 px frame gives 20 and reports it hidden.
                    int keypadHeight = screenHeight - (r.bottom - r.top);
                    if (keypadHeight > screenHeight / 4) {
                        isKeyboardOpened = true;
                    } else if (isKeyboardOpened) {
                        isKeyboardOpened = false;
                        presenter.onKeyboardHidden();
                    }
                }
            };

    public NickDialogFragmentViewImpl(P presenter) {
        this.presenter = presenter;
    }

    @Override
    public void setStyle(NickBaseDialogFragment fragment, int styleId) {
        fragment.setStyle(NickBaseDialogFragment.STYLE_NO_FRAME, styleId);
    }

    @Override
    public void setupDialog(Dialog dialog) {
        dialog.setOnKeyListener((view, keyCode, event) ->
                onKeyEvent(keyCode, event));

        // The window starts non-focusable and becomes focusable only once it is shown.
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

        dialog.setOnShowListener(dialogInterface -> dialog.getWindow()
                .clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE));
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void setCustomDialogSize(Dialog dialog, int styleId) {
        final Window window = dialog.getWindow();
        final TypedArray attrs = window.getContext()
                .obtainStyledAttributes(styleId, R.styleable.DialogStyle);

        final int width;
        final int height;
        try {
            // Attribute indices: 0 width, 1 height, 2 width fraction, 3 height fraction
            width = attrs.getDimensionPixelSize(0, 0);
            height = attrs.getDimensionPixelSize(1, 0);

            // When neither size is set, both fractions must be given; if either is missing (-1)
            // the window keeps its size. Example: 0.8 and 0.5 on a 1920x1080 display give
            // 1536x540.
            if (width == 0 && height == 0) {
                final float widthPercentage = attrs.getFraction(2,
                        1, 1, -1.f);
                final float heightPercentage = attrs.getFraction(3,
                        1, 1, -1.f);

                if (widthPercentage != -1f && heightPercentage != -1f) {
                    final Display display = dialog.getWindow().getWindowManager()
                            .getDefaultDisplay();
                    final Point size = new Point();
                    // Uses the full physical display size, including areas taken by system bars.
                    display.getRealSize(size);

                    final int widthPx = (int) (size.x * widthPercentage);
                    final int heightPx = (int) (size.y * heightPercentage);
                    window.setLayout(widthPx, heightPx);
                }

            } else {
                // A given dimension is used as is and a missing one fills the parent; for example,
                // width 600 px with no height gives 600 by MATCH_PARENT.
                final int w = (width == 0 ? WindowManager.LayoutParams.MATCH_PARENT : width);
                final int h = (height == 0 ? WindowManager.LayoutParams.MATCH_PARENT : height);
                window.setLayout(w, h);
            }
        } catch (NullPointerException ex) {
            Timber.e(ex, "Dialog was null.");
        } finally {
            // The TypedArray is recycled on every path, including the logged one.
            attrs.recycle();
        }
    }

    @Override
    public View onCreateView(int layoutId, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = inflater.inflate(layoutId, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound fields and click listeners.
        unbinder = ButterKnife.bind(this, rootView);
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(keyboardHiddenListener);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Removes the same listener instance added in onCreateView, so it stops firing once the
        // view is gone.
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(keyboardHiddenListener);
        unbinder.unbind();
    }

    @Override
    public void setBackButtonVisibility(boolean isVisible) {
        if (backButton != null) {
            // INVISIBLE keeps the button's space, so the surrounding layout does not shift.
            backButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setTitleText(int title) {
        if (titleTextView != null) {
            titleTextView.setText(title);
        }
    }

    @Override
    public void setDescriptionText(int description) {
        if (descriptionTextView != null) {
            descriptionTextView.setText(description);
        }
    }

    @Optional @OnClick(R.id.back_button)
    protected void onBackButtonPressed() {
        presenter.onBackPressed();
    }

    @Optional @OnClick(R.id.close_button)
    protected void onCloseButtonPressed() {
        presenter.onClosePressed();
    }

    /**
     * Acts only on the back key's release, so one press reports back once; the press itself and
     * all other keys return false and fall through to default handling.
     */
    protected boolean onKeyEvent(int keyCode, KeyEvent event) {
        boolean isEventHandled = true;

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
           presenter.onBackPressed();
        } else {
            isEventHandled = false;
        }
        return isEventHandled;
    }

    @Optional @OnClick(R.id.confirm_button)
    protected void onConfirmButtonPressed() {
        presenter.onConfirmPressed();
    }
}
