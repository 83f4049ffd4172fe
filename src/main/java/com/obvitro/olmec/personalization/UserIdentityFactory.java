/*
 * Yields a stable user id: the one saved in shared preferences, or else a new random UUID that is
 * saved first so later calls reuse it.
 */
package com.obvitro.olmec.personalization;

import com.google.common.base.Optional;
import com.obvitro.olmec.common.support.NickSharedPrefManager;

import java.util.UUID;

class UserIdentityFactory {

    /**
     * Retrieve User Id from shared preferences. If not present, generate and store a random id
     */
    static UserIdentity fromRandom(NickSharedPrefManager nickSharedPrefManager) {
        final UserIdentityDataRepo userIdentityDataRepo = new UserIdentityDataRepo(nickSharedPrefManager);
        return fromRandom(userIdentityDataRepo);
    }

    private static UserIdentity fromRandom(UserIdentityDataRepo userIdentityDataRepo) {

        final Optional<String> storedUserId = userIdentityDataRepo.retrieveUserId();
        final UserIdentity userIdentity;

        if (storedUserId.isPresent()) {
            userIdentity = new UserIdentity(storedUserId.get());
        } else {
            // Stored before being returned, so the next call finds it and takes the present branch
            // instead of creating another UUID.
            final String newUserId = UUID.randomUUID().toString();
            userIdentityDataRepo.storeUserId(newUserId);
            userIdentity = new UserIdentity(newUserId);
        }

        return userIdentity;
    }
}
