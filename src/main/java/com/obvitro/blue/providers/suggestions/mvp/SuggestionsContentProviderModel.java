package com.obvitro.blue.providers.suggestions.mvp;

import com.obvitro.blue.ui.common.mvp.NickModel;
import com.obvitro.olmec.rest.exceptions.NickApiException;
import com.obvitro.olmec.rest.models.NickContent;

import java.util.List;

/**
 * Finds the content that matches a search text, for the system's search suggestions.
 */
public interface SuggestionsContentProviderModel extends NickModel {

    List<NickContent> getSuggestions(String query) throws NickApiException;
}
