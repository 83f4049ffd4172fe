/*
 * Public entry point of the personalization module, started through initialize.
 */
package com.obvitro.olmec.personalization;

public interface PAPI {

    void initialize();
}
