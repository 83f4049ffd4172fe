/*
 * Presents a NickContent as a TVVideoCardView in a Leanback row. onCreateViewHolder builds the
 * card, which a subclass may swap for another card, and for model type 11 removes its content area
 * once at creation. onBindViewHolder picks an image spec matching the card's aspect ratio from the
 * list the ImageSpecsProvider yields and sets its URI at the card width. It shows the duration
 * only when it is non-empty, flags episodes, shows a lock for content that needs auth while the
 * presenter is not authenticated, and sets the title and series title. Unbinding clears the image.
 */
package com.obvitro.blue.ui.tv.browse.presenters;

import android.content.Context;
import android.support.v17.leanback.widget.Presenter;
import android.view.ViewGroup;

import com.google.common.base.Optional;
import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.tv.common.views.TVVideoCardView;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickContentImages;
import com.obvitro.olmec.rest.models.NickContentType;
import com.obvitro.olmec.rest.models.NickImageAspectRatio;
import com.obvitro.olmec.rest.models.NickImageSpec;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

import java.util.List;

public class TVContentBrowseVideoItemPresenter extends Presenter {

    private final NickImageSpecHelper imageSpecHelper;
    private final String baseImageUrl;
    private final int modelType;
    private final ImageSpecsProvider imageSpecsProvider;

    /**
     * False by default, so each auth-required item shows a lock until setAuthenticated(true) is
     * called. The flag is read at bind time, so cards already bound keep their lock state until
     * they are bound again.
     */
    private boolean isAuthenticated;

    public TVContentBrowseVideoItemPresenter(NickImageSpecHelper imageSpecHelper,
                                             String baseImageUrl,
                                             int modelType,
                                             ImageSpecsProvider imageSpecsProvider) {
        super();
        this.imageSpecHelper = imageSpecHelper;
        this.baseImageUrl = baseImageUrl;
        this.modelType = modelType;
        this.imageSpecsProvider = imageSpecsProvider;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        CustomViewHolder viewHolder = new CustomViewHolder(createCardView(parent.getContext()));
        // Decided at creation, not at bind. Because modelType is final, every card from one
        // presenter instance gets the same treatment.
        if (shouldRemoveContent()) {
            viewHolder.cardView.removeContent();
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder vh, Object item) {
        NickContent nickContent = (NickContent) item;
        CustomViewHolder viewHolder = (CustomViewHolder) vh;
        final TVVideoCardView cardView = viewHolder.cardView;

        NickImageAspectRatio aspectRatio = NickImageAspectRatio.find(cardView.getResources(), R.string.tv_video_card_main_image_aspect_ratio);
        // The provider decides which image lists are searched: only normal images, or normal and
        // featured ones.
        Optional<NickImageSpec> imageSpec
                = imageSpecHelper.fromListWithAspectRatio(imageSpecsProvider.getImageSpecs(nickContent.images()), aspectRatio);
        if (imageSpec.isPresent()) {
            // Only the width from the card dimension is passed; the height is left to the chosen
            // spec's aspect ratio.
            cardView.setMainImageURI(imageSpecHelper.parseURIWithWidth(
                    baseImageUrl,
                    imageSpec.get(),
                    cardView.getResources().getDimensionPixelSize(R.dimen.tv_image_with_info_card_main_width))
            );
        } else {
            // Clearing the image keeps a recycled card from showing the previous item's picture.
            cardView.setMainImageURI(null);
        }

        // An empty duration string hides the label instead of showing a blank one.
        if (!nickContent.duration().isEmpty()) {
            cardView.setShowDuration(true);
            cardView.setDuration(nickContent.duration());
        } else {
            cardView.setShowDuration(false);
        }

        // equals is called on the constant, so a null type gives false rather than throwing.
        cardView.setShowFullEpisodeFlag(NickContentType.EPISODE.equals(nickContent.type()));
        // For example, if authRequired is true and the presenter is not authenticated, the lock is
        // shown; once setAuthenticated(true) is called, later binds hide it.
        cardView.setShowLockIcon(!isAuthenticated && nickContent.authRequired());
        cardView.setTitle(getTitle(nickContent));
        cardView.setContent(nickContent.seriesTitle());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder vh) {
        CustomViewHolder viewHolder = (CustomViewHolder) vh;
        // The image is released when the card leaves the row, so a reused holder starts blank
        // until it is bound again.
        viewHolder.cardView.setMainImageURI(null);
    }

    protected TVVideoCardView createCardView(Context context) {
        return new TVVideoCardView(context);
    }

    public boolean isAuthenticated() {
        return isAuthenticated;
    }

    /**
     * @param authenticated <code>true</code> to show video card as authenticated,
     *                      <code>false</code> otherwise
     */
    public void setAuthenticated(boolean authenticated) {
        isAuthenticated = authenticated;
    }

    /**
     * Subclasses override this to change the title source; the featured presenter prefers copy
     * text.
     */
    protected String getTitle(NickContent content) {
        return content.shortTitle();
    }

    /**
     * Cards created for model type 11 have their content removed.
     */
    private boolean shouldRemoveContent() {
        return 11 == modelType;
    }

    private static final class CustomViewHolder extends ViewHolder {

        private final TVVideoCardView cardView;

        private CustomViewHolder(TVVideoCardView cardView) {
            super(cardView);
            this.cardView = cardView;
        }

    }

    /**
     * Chooses which of a content's image lists onBindViewHolder searches for a spec with the
     * card's aspect ratio.
     */
    public interface ImageSpecsProvider {
        List<NickImageSpec> getImageSpecs(NickContentImages images);
    }

    public static class NormalImageSpecsProvider implements ImageSpecsProvider {
        @Override
        public List<NickImageSpec> getImageSpecs(NickContentImages images) {
            // Returns the normal list as it comes from images.normal().
            return images.normal();
        }
    }
}
