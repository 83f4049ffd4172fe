/*
 * Holds per-query state for a content collection request and turns it into filter values, falling
 * back to subclass defaults where nothing was set.
 */
package com.obvitro.blue.common.content;

import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.models.NickContentCollectionQueryParams;

import java.util.Collections;
import java.util.List;

/**
 * Supplies the filter parameters for querying the content collection. Subclasses provide the
 * content types and the default content order.
 */
public abstract class ContentCollectionQueryParamsProvider {

    protected NickContent relatedContent;
    private String contentOrder;
    private String relatedSeasonUrlKey;

    public void setRelatedContent(NickContent relatedContent) {
        this.relatedContent = relatedContent;
    }

    public String getContentOrder() {
        // A null contentOrder means none was chosen, so the subclass default is returned instead.
        return contentOrder != null ? contentOrder : getDefaultContentOrder();
    }

    public String getRelatedSeasonUrlKey() {
        return relatedSeasonUrlKey;
    }

    public abstract List<String> getContentTypePattern();

    public abstract List<String> getContentTypes();

    public List<String> getSubTypes() {
        // With no related season key the default subtypes apply; with key "s1" the list is the
        // single entry "season:s1".
        return relatedSeasonUrlKey == null ? getDefaultSubTypes() : getRelatedSeasonSubTypes();
    }

    /**
     * Subclasses may override this to replace the shared default subtype list.
     */
    protected List<String> getDefaultSubTypes() {
        return NickContentCollectionQueryParams.DEFAULT_SUBTYPES;
    }

    protected abstract String getDefaultContentOrder();

    private List<String> getRelatedSeasonSubTypes() {
        return Collections.singletonList("season:" + getRelatedSeasonUrlKey());
    }
}
