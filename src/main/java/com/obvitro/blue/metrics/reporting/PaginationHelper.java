package com.obvitro.blue.metrics.reporting;

/**
 * A PaginationHelper is responsible for keeping track of pagination state.
 */
public interface PaginationHelper {

}
