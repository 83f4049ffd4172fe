/*
 * Full client configuration: the division-level settings plus an API key.
 */
package com.obvitro.olmec.rest.config;

public interface NickApiConfig extends DivisionNickApiConfig {
    String apiKey();
}
