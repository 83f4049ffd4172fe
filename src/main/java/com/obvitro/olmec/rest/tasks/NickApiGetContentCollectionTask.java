/*
 * Content-collection request contract: a custom task whose result is a
 * NickContentCollectionResponse.
 */
package com.obvitro.olmec.rest.tasks;

import com.obvitro.olmec.rest.models.NickContentCollectionResponse;

public interface NickApiGetContentCollectionTask extends
        NickApiCustomTask<NickContentCollectionResponse, NickApiGetContentCollectionTask> {
}
