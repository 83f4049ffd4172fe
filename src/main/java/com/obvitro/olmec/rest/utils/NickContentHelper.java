/*
 * Maps content items to their ids through Guava's Lists.transform, which returns a lazy view: each
 * id is read on access and follows later changes to the source list.
 */
package com.obvitro.olmec.rest.utils;

import com.google.common.collect.Lists;
import com.obvitro.olmec.rest.models.BaseNickContent;
import com.obvitro.olmec.rest.models.NickContent;

import java.util.List;

public final class NickContentHelper {

    public static List<String> asListOfIds(final List<NickContent> items) {
        return Lists.transform(items, (BaseNickContent nickContent) -> nickContent.id());
    }
}
