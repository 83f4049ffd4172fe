/*
 * Chooses a row presenter from the numeric id of each ListRow. Ids 10 to 60, in steps of 10, map
 * in order to the featured, property selection, episodes, videos, new item and preferences
 * presenters. All six instances are created once in the constructor and reused for every row with
 * the same id. Five are TVListRowPresenter and the preferences row uses TVPrefsListRowPresenter.
 */
package com.obvitro.blue.ui.tv.browse.presenters;

import android.support.v17.leanback.widget.ListRow;
import android.support.v17.leanback.widget.Presenter;
import android.support.v17.leanback.widget.PresenterSelector;

import com.obvitro.blue.ui.tv.common.presenters.TVListRowPresenter;
import com.obvitro.blue.ui.tv.common.presenters.TVPrefsListRowPresenter;

public class TVContentBrowseListRowPresenterSelector extends PresenterSelector {

    private final Presenter propertySelectionRowPresenter;
    private final Presenter featuredItemsListRowPresenter;
    private final Presenter episodesRowPresenter;
    private final Presenter videosListRowPresenter;
    private final Presenter newItemListRowPresenter;
    private final Presenter prefsListRowPresenter;

    public TVContentBrowseListRowPresenterSelector() {
        super();
        featuredItemsListRowPresenter = new TVListRowPresenter();
        propertySelectionRowPresenter = new TVListRowPresenter();
        episodesRowPresenter = new TVListRowPresenter();
        videosListRowPresenter = new TVListRowPresenter();
        newItemListRowPresenter = new TVListRowPresenter();
        prefsListRowPresenter = new TVPrefsListRowPresenter();
    }

    @Override
    public Presenter getPresenter(Object item) {
        // Any item that is not a ListRow throws ClassCastException here.
        ListRow listRow = (ListRow) item;
        // The long id is narrowed to int, so an id outside the int range wraps before the switch.
        int listRowId = (int) listRow.getId();
        switch (listRowId) {
            case 10:
                return featuredItemsListRowPresenter;
            case 20:
                return propertySelectionRowPresenter;
            case 30:
                return episodesRowPresenter;
            case 40:
                return videosListRowPresenter;
            case 50:
                return newItemListRowPresenter;
            case 60:
                return prefsListRowPresenter;
            default:
                // Any id not listed fails at once. For example, a row with id 35 throws rather
                // than falling back to a default presenter.
                throw new IllegalStateException("No list row presenter for list row id " + listRowId);
        }
    }

    /**
     * Every presenter this selector hands out; the browse fragment wraps each of them.
     */
    @Override
    public Presenter[] getPresenters() {
        // A new array is built on each call. It has to contain every instance getPresenter can
        // return, so a presenter added there must be added here too.
        return new Presenter[] {featuredItemsListRowPresenter, propertySelectionRowPresenter, episodesRowPresenter,
                videosListRowPresenter, newItemListRowPresenter, prefsListRowPresenter};
    }
}
