/*
 * Immutable settings of brand, country code, environment, mode and public key, created only
 * through the Builder, which fills defaults for values left unset.
 */
package com.quadafen.android.tveauthcomponent.model;

/**
 * Final class with final fields, so a built configuration cannot change or be subclassed.
 */
public final class TVEConfiguration {
    private final String brand;
    private final String countryCode;
    private final String base64PublicKey;
    private final Environment environment;
    private final MODE mode;

    private TVEConfiguration(String brand,
                             String countryCode,
                             Environment environment,
                             MODE mode,
                             String base64PublicKey) {
        this.brand = brand;
        this.countryCode = countryCode;
        this.base64PublicKey = base64PublicKey;
        this.environment = environment;
        this.mode        = mode;
    }

    public String getBrand() {
        return brand;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getBase64PublicKey() {
        return base64PublicKey;
    }

    public Environment getEnvironment(){
        return environment;
    }

    public MODE getMode() {
        return mode;
    }

    public enum MODE {
        TVE_ONLY,
        D2C_ONLY
    }

    public enum Environment {
        STAGING,
        PRODUCTION
    }

    public static class Builder {
        private String brand;
        private String countryCode;
        private String base64PublicKey;
        private Environment environment;
        private MODE mode;

        /**
         * Brand is the only required value; it is checked in build, not here.
         */
        public Builder(String brand) {
            this.brand = brand;
        }

        public Builder setEnvironment(Environment env) {
            this.environment = env;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        /**
         * Fails fast on a null brand; otherwise an unset country code becomes "US", environment
         * PRODUCTION and mode TVE_ONLY, while a null base64PublicKey passes through. Example: new
         * Builder("b").build() yields "US", PRODUCTION and TVE_ONLY.
         */
        public TVEConfiguration build() {
            if (brand == null) {
                throw new NullPointerException("brand == null");
            }

            return new TVEConfiguration(

                    brand,
                    countryCode == null ? "US" : countryCode,
                    environment == null ? Environment.PRODUCTION : environment,
                    mode == null ? MODE.TVE_ONLY : mode,
                    base64PublicKey
            );
        }
    }
}
