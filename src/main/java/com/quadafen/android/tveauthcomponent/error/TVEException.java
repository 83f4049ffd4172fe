package com.quadafen.android.tveauthcomponent.error;

import com.quadafen.android.tveauthcomponent.model.TVEProvider;

/**
 * Base adapter for all errors
 */
public class TVEException extends Exception {

    /**
     * Error constant
     */
    private Code code;

    /**
     * Error message at default locale
     */
    private String localizedMessage;

    /**
     * Provider involved
     */
    private TVEProvider providerInvolved;

    /**
     * Private default constructor
     *
     * @param builder builder
     */
    private TVEException(Builder builder) {
        // The builder rejects a null detailedMessage, so getMessage() is never null.
        super(builder.detailedMessage, builder.throwable);
        this.code = builder.code;
        this.localizedMessage = builder.localizedMessage;
        this.providerInvolved = builder.providerInvolved;
    }

    /**
     * Error constant getter
     *
     * @return error constant
     */
    public Code getCode() {
        return code;
    }

    /**
     * Error message at default locale getter
     *
     * @return error message at default locale
     */
    @Override
    public String getLocalizedMessage() {
        // Without an explicit localized message, this falls back to the detailed message.
        return localizedMessage == null ? super.getLocalizedMessage() : localizedMessage;
    }

    /**
     * Provider involved getter
     *
     * @return provider involved
     */
    public TVEProvider getProviderInvolved() {
        return providerInvolved;
    }

    /**
     * TVEException builder
     */
    public static class Builder {

        /**
         * Error constant
         */
        private Code code;

        /**
         * Detailed message
         */
        private String detailedMessage;

        /**
         * Error message at default locale
         */
        private String localizedMessage;

        /**
         * Cause for this exception
         */
        private Throwable throwable;

        /**
         * Provider involved
         */
        private TVEProvider providerInvolved;

        /**
         * Parametrized constructor
         *
         * @param detailedMessage detailed message
         */
        public Builder(Code code, String detailedMessage) {
            // Only the message is checked; code may still be null.
            if (detailedMessage == null) {
                throw new IllegalArgumentException("detailedMessage == null");
            }
            this.code = code;
            this.detailedMessage = detailedMessage;
        }

        /**
         * Localized message setter
         *
         * @param localizedMessage localized message
         * @return builder instance
         */
        public Builder setLocalizedMessage(String localizedMessage) {
            this.localizedMessage = localizedMessage;
            return this;
        }

        /**
         * Sets the provider later returned by getProviderInvolved().
         */
        public Builder setMvpd(TVEProvider provider) {
            this.providerInvolved = provider;
            return this;
        }

        /**
         * Throwable setter
         *
         * @param throwable throwable
         * @return builder instance
         */
        public Builder setCause(Throwable throwable) {
            this.throwable = throwable;
            return this;
        }

        /**
         * Build method
         *
         * @return TVEException instance
         */
        public TVEException build() {
            // Each call makes a new exception from the builder's current values, so one builder
            // can produce several exceptions.
            return new TVEException(this);
        }

    }

    /**
     * Error constants enumeration
     */
    public enum Code {

        USER_NOT_AUTHORIZED_ERROR,
        GENERIC_ERROR,
        INITIALIZATION_ERROR,
        SOCIAL_MEDIA_ERROR

    }

    /**
     * Method compare current tve error with passed tve error
     *
     * @param o tve error (Object type)
     * @return true if errors equals, otherwise false
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // An instance of a subclass never equals an instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        TVEException tveError = (TVEException) o;
        // Compares code, message, the raw localized field, cause and provider. An unset localized
        // message is not equal to one set to the same text as the message. Causes are compared
        // with their own equals, which for a plain Throwable is identity.
        return code == tveError.code
                && !(getMessage() != null ? !getMessage().equals(tveError.getMessage()) : tveError.getMessage() != null)
                && !(localizedMessage != null ? !localizedMessage.equals(tveError.localizedMessage) : tveError
                .localizedMessage != null)
                && !(getCause() != null ? !getCause().equals(tveError.getCause()) : tveError.getCause() != null)
                && !(providerInvolved != null ? !providerInvolved.equals(tveError.providerInvolved) : tveError
                .providerInvolved != null);

    }

    @Override
    public int hashCode() {
        int result = code != null ? code.hashCode() : 0;
        result = 31 * result + (getMessage() != null ? getMessage().hashCode() : 0);
        result = 31 * result + (localizedMessage != null ? localizedMessage.hashCode() : 0);
        result = 31 * result + (getCause() != null ? getCause().hashCode() : 0);
        result = 31 * result + (providerInvolved != null ? providerInvolved.hashCode() : 0);
        return result;
    }

}
