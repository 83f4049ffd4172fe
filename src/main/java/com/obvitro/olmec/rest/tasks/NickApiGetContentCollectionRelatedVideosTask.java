/*
 * Content-collection task that reuses all of NickApiGetContentCollectionTaskImpl's request
 * building and only swaps the URL path, taking it from the inherited config's related-videos path
 * instead of the default content-collection path.
 */
package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.rest.SharedAttributes;
import com.obvitro.olmec.rest.models.NickContentCollectionQueryParams;

public class NickApiGetContentCollectionRelatedVideosTask extends NickApiGetContentCollectionTaskImpl {

    public NickApiGetContentCollectionRelatedVideosTask(SharedAttributes sharedAttributes,
                                                        NickContentCollectionQueryParams.Builder queryParams) {
        super(sharedAttributes, queryParams);
    }

    @Override
    protected String getContentCollectionUrlPath() {
        return config.contentCollectionRelatedVideosPath();
    }
}
