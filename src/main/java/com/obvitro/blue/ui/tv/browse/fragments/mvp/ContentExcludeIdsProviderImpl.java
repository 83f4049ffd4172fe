/*
 * Merges several optional content lists into one list of content IDs to exclude; absent lists are
 * skipped and the IDs come from NickContentHelper.
 */
package com.obvitro.blue.ui.tv.browse.fragments.mvp;

import com.google.common.base.Optional;
import com.obvitro.olmec.rest.models.NickContent;
import com.obvitro.olmec.rest.utils.NickContentHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ContentExcludeIdsProviderImpl implements TVContentExcludeIdsProvider {
    @Override
    public <T extends List<NickContent>> List<String> getIdsToExclude(Optional<T>... contentToExclude) {
        List<NickContent> excludeContent = new ArrayList<>();
        // Guava's presentInstances drops absent Optionals, so passing no lists or only absent ones
        // yields an empty ID list.
        for (T content : Optional.presentInstances(Arrays.asList(contentToExclude))) {
            excludeContent.addAll(content);
        }
        return NickContentHelper.asListOfIds(excludeContent);
    }
}
