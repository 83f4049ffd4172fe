/*
 * Displays a fetched legal article through the legal manager, choosing a text zoom resource by the
 * article's type. The fragment calls handle once content for the focused item arrives.
 */
package com.obvitro.blue.ui.tv.grownups.dialogs.fragments.legal;

import com.nick.android.nick.tv.R;
import com.obvitro.blue.ui.common.views.legal.NickLegalManager;

public class TVLegalArticleHandler {
    private final NickLegalManager legalManager;

    public TVLegalArticleHandler(NickLegalManager legalManager) {
        this.legalManager = legalManager;
    }

    /**
     * Passes the zoom as a resource id, not a resolved percentage. PRIVACY and ARBITRATION_FAQ
     * share the legal zoom, while EULA and RECENT_CHANGES each have their own.
     */
    public void handle(TVLegalArticle article) {
        String html = article.contentHtml();

        switch (article.type()) {
            case PRIVACY:
                legalManager.showPage(html, R.integer.legal_text_zoom_percent);
                break;
            case EULA:
                legalManager.showPage(html, R.integer.eula_text_zoom_percent);
                break;
            case ARBITRATION_FAQ:
                legalManager.showPage(html, R.integer.legal_text_zoom_percent);
                break;
            case RECENT_CHANGES:
                legalManager.showPage(html, R.integer.recent_changes_text_zoom_percent);
                break;
            // Reached only by a Type constant that has no case above, so a new constant must be
            // added here or this throws.
            default:
                throw new RuntimeException("Unhandled type: " + article.type());
        }
    }
}
