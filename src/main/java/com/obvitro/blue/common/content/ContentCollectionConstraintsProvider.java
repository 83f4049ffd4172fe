package com.obvitro.blue.common.content;

/**
 * Limits that apply when requesting a content collection.
 */
public interface ContentCollectionConstraintsProvider {

    int maxContentCollectionItemCount();
}
