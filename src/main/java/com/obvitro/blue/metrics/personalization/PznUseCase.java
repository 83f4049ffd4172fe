/*
 * Abstract base that stores the PznDelegate given to its constructor in a private field.
 */
package com.obvitro.blue.metrics.personalization;

abstract class PznUseCase {

    private final PznDelegate pznDelegate;

    protected PznUseCase(PznDelegate pznDelegate) {
        this.pznDelegate = pznDelegate;
    }
}
