/*
 * Base for Hba plugins: it holds an injected status repository and shared environment, decides
 * from them whether a session may start, and leaves startSession to subclasses.
 */
package com.quadafen.android.tveauthcomponent.pass.hba;

import com.quadafen.android.tveauthcomponent.component.SharedEnvironment;

/**
 * Base plugin that is required by Hba networks.
 * <p/>
 */
public abstract class AbstractHba implements Hba {

    protected HbaStatusRepository hbaStatusRepository;
    protected SharedEnvironment sharedEnvironment;

    public void setHbaStatusRepository(final HbaStatusRepository hbaStatusRepository) {
        this.hbaStatusRepository = hbaStatusRepository;
    }

    public void setSharedEnvironment(final SharedEnvironment sharedEnvironment) {
        this.sharedEnvironment = sharedEnvironment;
    }

    public boolean isSessionCanBeStarted() {
        // True only when a repository was injected, it reports no earlier login, and the
        // environment yields a network provider id; with neither setter called the result is
        // false.
        return hbaStatusRepository != null && !hbaStatusRepository.wasLoggedIn() && getNetworkProviderId() != null;
    }

    protected String getNetworkProviderId() {
        return sharedEnvironment != null ? sharedEnvironment.getNetworkProviderId() : null;
    }

}
