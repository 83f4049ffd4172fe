package com.obvitro.olmec.rest.models;

/**
 * What every piece of content from the NICK API has in common: its id.
 */
public abstract class BaseNickContent {

    public abstract String id();
}
