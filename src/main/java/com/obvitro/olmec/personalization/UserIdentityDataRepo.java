/*
 * Reads and writes the personalization user id in app preferences under one fixed key.
 */
package com.obvitro.olmec.personalization;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.obvitro.olmec.common.support.NickSharedPrefManager;

class UserIdentityDataRepo {

    private final NickSharedPrefManager sharedPrefManager;

    UserIdentityDataRepo(NickSharedPrefManager sharedPrefManager) {
        this.sharedPrefManager = Preconditions.checkNotNull(
                sharedPrefManager, "NickSharedPrefManager instance must not be null");
    }

    void storeUserId(String userId) {
        sharedPrefManager.setAppPreference("personalization.user.id", userId);
    }

    Optional<String> retrieveUserId() {
        final String userId = (String) sharedPrefManager.getAppPreference("personalization.user.id", String.class);
        // The stored value unknown counts as absent; a null from the preference manager would make
        // Guava Optional.of throw NullPointerException.
        return "unknown".equals(userId) ? Optional.<String>absent() : Optional.<String>of(userId);
    }
}
