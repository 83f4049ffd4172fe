package android.support.v17.leanback.app;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v17.leanback.widget.VerticalGridView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.obvitro.blue.tve.ProviderLogoHolder;

/**
 * The app's browse fragment: leanback's {@link BrowseSupportFragment} with a richer title area and
 * a hook on the rows' grid.
 * <ul>
 * <li>The title area can show a property (show) image across the top, at a set height
 * ({@link #setPropertyImageHeight(int)}, {@link #setPropertyImage(Uri)}), the brand logo as the
 * badge ({@link #setBrandLogo(int)}) and the TV provider's logo at its end
 * ({@link ProviderLogoHolder}).</li>
 * <li>{@link #onConfigureRowVerticalGridView(VerticalGridView)} is called with the rows' vertical
 * grid each time that grid is created.</li>
 * </ul>
 */
public class NickBrowseSupportFragment extends BrowseSupportFragment implements ProviderLogoHolder {

    private NickTitleView nickTitleView;
    private int propertyImageHeight;
    private Uri propertyImageUri;
    private Uri providerLogoUri;

    private final FragmentManager.FragmentLifecycleCallbacks rowsFragmentCallbacks =
            new FragmentManager.FragmentLifecycleCallbacks() {
                @Override
                public void onFragmentViewCreated(FragmentManager fm, Fragment f, View v,
                                                  Bundle savedInstanceState) {
                    if (f instanceof RowsSupportFragment) {
                        VerticalGridView gridView = ((RowsSupportFragment) f).getVerticalGridView();
                        if (gridView != null) {
                            onConfigureRowVerticalGridView(gridView);
                        }
                    }
                }
            };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getChildFragmentManager().registerFragmentLifecycleCallbacks(rowsFragmentCallbacks, false);
    }

    @Override
    public void onDestroy() {
        getChildFragmentManager().unregisterFragmentLifecycleCallbacks(rowsFragmentCallbacks);
        super.onDestroy();
    }

    /**
     * Wraps leanback's title view (found by its id, browse_title_group) with the property image and
     * the provider logo.
     */
    @Override
    public View onInflateTitleView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        View titleView = super.onInflateTitleView(inflater, parent, savedInstanceState);
        nickTitleView = new NickTitleView(inflater.getContext(), titleView);
        nickTitleView.showPropertyImage(propertyImageUri, propertyImageHeight);
        nickTitleView.showProviderLogo(providerLogoUri);
        return nickTitleView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        nickTitleView = null;
    }

    /**
     * Called with the rows' vertical grid once its view is created; the default changes nothing.
     */
    protected void onConfigureRowVerticalGridView(VerticalGridView verticalGridView) {
    }

    /**
     * Reserves the given height (pixels) at the top of the title area for the property image.
     */
    public void setPropertyImageHeight(int heightPx) {
        propertyImageHeight = heightPx;
        if (nickTitleView != null) {
            nickTitleView.showPropertyImage(propertyImageUri, propertyImageHeight);
        }
    }

    public void setPropertyImage(Uri imageUri) {
        propertyImageUri = imageUri;
        if (nickTitleView != null) {
            nickTitleView.showPropertyImage(propertyImageUri, propertyImageHeight);
        }
    }

    /**
     * Shows the brand logo as the title's badge.
     */
    public void setBrandLogo(@DrawableRes int logoRes) {
        setBadgeDrawable(ContextCompat.getDrawable(getContext(), logoRes));
    }

    @Override
    public void showProviderLogo(Uri logoUri) {
        providerLogoUri = logoUri;
        if (nickTitleView != null) {
            nickTitleView.showProviderLogo(providerLogoUri);
        }
    }

    @Override
    public void hideProviderLogo() {
        showProviderLogo(null);
    }

    /**
     * Leanback's title view (which leanback finds by its id inside this view), with the property
     * image behind it at the top and the provider logo at the end.
     */
    private static class NickTitleView extends FrameLayout {

        private final View titleView;
        private final SimpleDraweeView propertyImageView;
        private final SimpleDraweeView providerLogoView;

        NickTitleView(Context context, View titleView) {
            super(context);
            this.titleView = titleView;
            propertyImageView = new SimpleDraweeView(context);
            providerLogoView = new SimpleDraweeView(context);
            int logoWidth = context.getResources().getDimensionPixelSize(
                    com.nick.android.nick.tv.R.dimen.tv_browse_provider_logo_width);
            int logoHeight = context.getResources().getDimensionPixelSize(
                    com.nick.android.nick.tv.R.dimen.tv_browse_provider_logo_height);
            addView(propertyImageView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, Gravity.TOP));
            addView(titleView);
            addView(providerLogoView, new LayoutParams(logoWidth, logoHeight, Gravity.TOP | Gravity.END));
            propertyImageView.setVisibility(GONE);
            providerLogoView.setVisibility(GONE);
        }

        void showPropertyImage(Uri imageUri, int heightPx) {
            ViewGroup.LayoutParams params = propertyImageView.getLayoutParams();
            params.height = heightPx;
            propertyImageView.setLayoutParams(params);
            if (heightPx > 0) {
                propertyImageView.setVisibility(VISIBLE);
                propertyImageView.setImageURI(imageUri);
            } else {
                propertyImageView.setVisibility(GONE);
            }
        }

        void showProviderLogo(Uri logoUri) {
            providerLogoView.setImageURI(logoUri);
            providerLogoView.setVisibility(logoUri != null ? VISIBLE : GONE);
        }
    }
}
