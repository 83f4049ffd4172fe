/*
 * Serves search suggestions as a content provider. onCreate runs the base setup, builds this
 * provider's Dagger component and injects the config and image helper. query takes the last path
 * segment of the URI, asks the model for matching NickContent, and maps each result to one cursor
 * row: an id, two titles, an optional card image URL and a deeplink. Any exception during lookup
 * or mapping is logged and makes query return null instead of a cursor.
 */
package com.obvitro.blue.providers.suggestions;

import android.annotation.TargetApi;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;

import com.google.common.base.Optional;
import com.nick.android.nick.tv.R;
import com.obvitro.blue.common.contentproviders.NickBaseContentProvider;
import com.obvitro.blue.common.deeplink.DeeplinkUtils;
import com.obvitro.blue.config.NickAppConfig;
import com.obvitro.blue.providers.suggestions.cursors.SuggestionCursor;
import com.obvitro.blue.providers.suggestions.di.DaggerSuggestionsContentProviderComponent;
import com.obvitro.blue.providers.suggestions.di.SuggestionsContentProviderComponent;
import com.obvitro.blue.providers.suggestions.di.SuggestionsContentProviderModule;
import com.obvitro.blue.providers.suggestions.mvp.SuggestionsContentProviderModel;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickImageAspectRatio;
import com.obvitro.olmec.rest.models.NickImageSpec;
import com.obvitro.olmec.rest.utils.NickImageSpecHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class SuggestionsContentProvider extends NickBaseContentProvider<SuggestionsContentProviderModel, SuggestionsContentProviderComponent> {


    @Inject protected NickAppConfig nickAppConfig;
    @Inject protected NickImageSpecHelper imageSpecHelper;


    @Override
    public boolean onCreate() {
        boolean setupSuccessful = super.onCreate();
        // Injection runs only after the base setup succeeds. On failure, nickAppConfig and
        // imageSpecHelper stay null and onCreate reports false.
        if (setupSuccessful) {
            getDaggerComponent().inject(this);
        }
        return setupSuccessful;
    }

    @Override
    protected SuggestionsContentProviderComponent onBuildDaggerComponent() {
        return DaggerSuggestionsContentProviderComponent.builder()
                .nickAppComponent(getDaggerAppComponent())
                .suggestionsContentProviderModule(new SuggestionsContentProviderModule())
                .build();
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // getContext is null until the provider is attached. The loop needs the context for its
        // dimension resource and for deeplink building.
        if (getContext() == null) {
            throw new IllegalStateException("Must call onCreate before query");
        }

        SuggestionCursor cursor = null;
        try {
            List<ContentValues> contentValuesList = new ArrayList<ContentValues>();

            // For a URI ending in /search/cartoon, the query string passed to the model is
            // "cartoon".
            String query = uri.getLastPathSegment();
            List<NickContent> contentCollection = model.getSuggestions(query);

            // Row ids start at 1 and go up by one per result, so three suggestions get ids 1, 2
            // and 3.
            int id = 1;
            for (NickContent nickContent: contentCollection) {
                ContentValues contentValues = new ContentValues();

                contentValues.put(SuggestionCursor.ID, id++);
                contentValues.put(SuggestionCursor.TITLE, nickContent.shortTitle());
                contentValues.put(SuggestionCursor.SUBTITLE, nickContent.seriesTitle());
                Optional<NickImageSpec> optionalImageSpec =
                        imageSpecHelper.fromListWithAspectRatio(nickContent.images().normal(),
                                getItemAspectRatio());
                // A result with no normal image in the 4:3 ratio gets no ICON_2_URI entry, and
                // that row leaves the column unset.
                if (optionalImageSpec.isPresent()) {
                    NickImageSpec imageSpec = optionalImageSpec.get();
                    // The image width is a dimension resource in pixels, so the requested image
                    // size follows the device's screen density.
                    Uri imageUrl = imageSpecHelper.parseURIWithWidth(nickAppConfig.getApiBaseImageUrl(), imageSpec, getContext().getResources().getDimensionPixelSize(R.dimen.suggestions_content_item_image_width));
                    contentValues.put(SuggestionCursor.ICON_2_URI, imageUrl.toString());
                }
                String uriFormat = DeeplinkUtils.nickContentToDeeplinkUri(getContext().getResources(), nickContent);
                contentValues.put(SuggestionCursor.INTENT_DATA, uriFormat);

                contentValuesList.add(contentValues);
            }

            // cursor is assigned only after every row is built. A failure partway through
            // therefore returns null, never a partial list.
            cursor = new SuggestionCursor(contentValuesList);
        } catch (Exception e) {
            Timber.e(e, "Could not retrieve suggestions.");
        }
        return cursor;
    }


    /**
     * Suggestion images are always picked at a fixed 4:3 ratio.
     */
    private NickImageAspectRatio getItemAspectRatio() {
        return NickImageAspectRatio.x4x3;
    }


}
