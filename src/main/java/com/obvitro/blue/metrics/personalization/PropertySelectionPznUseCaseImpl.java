/*
 * Implements PropertySelectionPznUseCase on PznUseCase, handing its PznDelegate straight to the
 * superclass constructor.
 */
package com.obvitro.blue.metrics.personalization;

/**
 * Implementation of {@link PropertySelectionPznUseCase}
 */
class PropertySelectionPznUseCaseImpl extends PznUseCase
    implements PropertySelectionPznUseCase {

    protected PropertySelectionPznUseCaseImpl(PznDelegate pznDelegate) {
        super(pznDelegate);
    }
}
