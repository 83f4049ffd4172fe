package com.obvitro.olmec.common.config;

/**
 * What kind of failure a NickHttpException stands for.
 */
public enum NickHttpErrorType {
    UNKNOWN, NETWORK, HTTP, PARSING
}
