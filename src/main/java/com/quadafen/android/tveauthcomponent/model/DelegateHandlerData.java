/*
 * Carries up to four values to a delegate handler: an Android Bundle, a subscriber, an exception
 * and a message. Instances come only from Builder: chain any setters, then call build, which
 * copies the current references into a new object. A setter that is never called leaves its value
 * null, so readers must check each getter. The class has no setters of its own, and later builder
 * changes do not reach already built objects.
 */
package com.quadafen.android.tveauthcomponent.model;

import android.os.Bundle;

import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.error.TVEMessage;

import java.io.Serializable;

/**
 * Delegate handler data
 */
public class DelegateHandlerData implements Serializable {

    private Bundle bundle;

    private TVESubscriber tveSubscriber;

    private TVEException tveException;

    private TVEMessage tveMessage;

    /**
     * Constructor
     *
     * @param builder builder
     */
    private DelegateHandlerData(Builder builder) {
        // The builder's fragmentBundle is what this bundle field holds.
        bundle = builder.fragmentBundle;
        this.tveSubscriber = builder.tveSubscriber;
        this.tveException = builder.tveException;
        this.tveMessage = builder.tveMessage;
    }

    public Bundle getBundle() {
        return bundle;
    }

    public TVESubscriber getTveSubscriber() {
        return tveSubscriber;
    }

    public TVEException getTveException() {
        return tveException;
    }

    public TVEMessage getTveMessage() {
        return tveMessage;
    }

    /**
     * Builder
     */
    public static class Builder {

        private Bundle fragmentBundle;
        private TVESubscriber tveSubscriber;
        private TVEException tveException;
        private TVEMessage tveMessage;

        public Builder setBundle(Bundle bundle) {
            this.fragmentBundle = bundle;
            return this;
        }

        public Builder setTveSubscriber(TVESubscriber tveSubscriber) {
            this.tveSubscriber = tveSubscriber;
            return this;
        }

        public Builder setTveException(TVEException tveException) {
            this.tveException = tveException;
            return this;
        }

        public Builder setTveMessage(TVEMessage tveMessage) {
            this.tveMessage = tveMessage;
            return this;
        }

        /**
         * Each call returns a separate object that shares the same referenced values, so one
         * builder can produce several instances.
         */
        public DelegateHandlerData build() {
            return new DelegateHandlerData(this);
        }

    }
}
