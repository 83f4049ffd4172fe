/*
 * Immutable holder for the user id string used in events.
 */
package com.obvitro.olmec.personalization;

class UserIdentity {

    private final String id;

    UserIdentity(String id) {
        this.id = id;
    }

    String id() {
        return id;
    }
}
