/*
 * Gives the content ids to leave out of a request, taken from any number of optional content
 * lists.
 */
package com.obvitro.blue.ui.tv.browse.fragments.mvp;

import com.google.common.base.Optional;
import com.obvitro.olmec.rest.models.NickContent;

import java.util.List;

public interface TVContentExcludeIdsProvider {

    <T extends List<NickContent>> List<String> getIdsToExclude(Optional<T>... contentLists);

}
