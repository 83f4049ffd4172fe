/*
 * Empty implementation of PaginationHelper that holds no pagination state.
 */
package com.obvitro.blue.metrics.reporting;

class PaginationHelperImpl implements PaginationHelper {

}
