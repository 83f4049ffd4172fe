/*
 * Shows a property as an image card in a Leanback row. onCreateViewHolder builds the card through
 * the subclass's createCardView and wraps it in CustomViewHolder. onBindViewHolder casts the item
 * to NickProperty, picks from the property's normal icons an image for the card's aspect-ratio
 * resource and pixel size, and sets its URI on the card, or null when none is found. Unbinding
 * does nothing, so a card keeps its image until the next bind.
 */
package com.obvitro.blue.ui.tv.browse.presenters;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.support.v17.leanback.widget.Presenter;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.base.Optional;
import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.tv.common.views.TVMutableMainImageHolder;
import com.obvitro.olmec.rest.models.NickImageAspectRatio;
import com.obvitro.olmec.rest.models.NickImageSpec;
import com.obvitro.olmec.rest.models.NickProperty;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

import java.util.List;

abstract class TVAbstractContentBrowsePropertyItemPresenter<T extends TVMutableMainImageHolder> extends Presenter {

    private final String baseImageUrl;
    private final NickImageSpecHelper imageSpecHelper;

    TVAbstractContentBrowsePropertyItemPresenter(String baseImageUrl, NickImageSpecHelper imageSpecHelper) {
        this.baseImageUrl = baseImageUrl;
        this.imageSpecHelper = imageSpecHelper;
    }

    /**
     * Typed bind, reached from the public overload after both casts.
     */
    void onBindViewHolder(NickProperty nickProperty, CustomViewHolder<T> viewHolder) {
        Optional<Uri> imageUri = getImageUri(nickProperty.icons().normal(), viewHolder.view.getResources());
        // Setting null when no image is found keeps a recycled card from still showing the
        // previous property's image.
        viewHolder.cardView.setMainImageURI(imageUri.isPresent() ? imageUri.get() : null);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        return new TVAbstractContentBrowsePropertyItemPresenter.CustomViewHolder<>(createCardView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder vh, Object item) {
        NickProperty nickProperty = (NickProperty) item;
        // Unchecked cast; it holds because onCreateViewHolder only creates CustomViewHolder
        // instances.
        TVAbstractContentBrowsePropertyItemPresenter.CustomViewHolder<T> viewHolder = (TVAbstractContentBrowsePropertyItemPresenter.CustomViewHolder<T>) vh;
        onBindViewHolder(nickProperty, viewHolder);
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        // no op
    }

    private Optional<Uri> getImageUri(List<NickImageSpec> imageSpecs, Resources resources) {
        // The same pixel size is used for both width and height. For example, if the dimension
        // resolves to 200 px, the helper is asked for 200 by 200.
        int size = resources.getDimensionPixelSize(R.dimen.tv_property_card_main_size);
        NickImageAspectRatio aspectRatio = NickImageAspectRatio.find(resources, R.string.tv_property_card_main_image_aspect_ratio);
        return imageSpecHelper.parseOptionalUriFromListWithAspectRatioAndSize(baseImageUrl, imageSpecs, aspectRatio, size, size);
    }

    abstract T createCardView(Context context);

    static class CustomViewHolder<T extends TVMutableMainImageHolder> extends Presenter.ViewHolder {

        private final T cardView;

        CustomViewHolder(T cardView) {
            // The card is passed to the base holder as a View, so each T must also be a View, or
            // this cast throws when the holder is created.
            super((View) cardView);
            this.cardView = cardView;
        }

    }

}
