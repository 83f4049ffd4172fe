/*
 * Immutable value pairing a legal page type with the HTML body fetched for it; the fragment
 * receives it from the model and hands it to the article handler.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal;

public class TVLegalArticle {
    private final TVLegalItem.Type type;
    private final String contentHtml;

    public TVLegalArticle(TVLegalItem.Type type, String contentHtml) {
        this.type = type;
        this.contentHtml = contentHtml;
    }

    public TVLegalItem.Type type() {
        return type;
    }

    public String contentHtml() {
        return contentHtml;
    }
}
