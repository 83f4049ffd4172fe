package com.obvitro.blue.metrics.personalization;

/**
 * Creates the {@link PznDelegate}: one backed by PAPI when personalization is enabled, a fake one
 * that does nothing otherwise.
 */
class PznDelegateFactory {

    private final boolean personalizationEnabled;

    PznDelegateFactory(boolean personalizationEnabled) {
        this.personalizationEnabled = personalizationEnabled;
    }

    PznDelegate createDelegate() {
        return personalizationEnabled ? new PAPIPznDelegate() : new FakePznDelegate();
    }
}
