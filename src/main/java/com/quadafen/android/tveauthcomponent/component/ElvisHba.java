/*
 * Starts an Elvis HBA check only when the base class allows a session and the shared environment's
 * network provider id matches one of its special providers, ignoring case. Otherwise it reports
 * failure at once through the listener's onError. The constructor passes the environment and
 * status repository to the AbstractHba base, and the listener it is given receives the result
 * either way.
 */
package com.quadafen.android.tveauthcomponent.component;

import com.quadafen.android.tveauthcomponent.model.MvpdExt;
import com.quadafen.android.tveauthcomponent.pass.hba.AbstractHba;
import com.quadafen.android.tveauthcomponent.pass.hba.HbaStatusRepository;

public class ElvisHba extends AbstractHba {

    private ElvisManager.IElvisListener elvisListener;
    private ElvisManager elvisManager;

    public ElvisHba(SharedEnvironment sharedEnvironment, HbaStatusRepository hbaStatusRepository, ElvisManager elvisManager, ElvisManager.IElvisListener elvisListener) {
        this.elvisManager = elvisManager;
        this.elvisListener = elvisListener;
        setSharedEnvironment(sharedEnvironment);
        setHbaStatusRepository(hbaStatusRepository);
    }

    @Override
    public void startSession() {
        // Short-circuit evaluation means the provider list is searched only when a session can be
        // started.
        if (isSessionCanBeStarted() && isIdInList(sharedEnvironment.getNetworkProviderId())) {
            // The listener is registered before checkHba so the result reaches it.
            elvisManager.setListener(elvisListener);
            elvisManager.checkHba();
        } else {
            elvisListener.onError();
        }
    }

    /**
     * Expects a non-null id; an empty provider list returns false.
     */
    boolean isIdInList(String id) {
        for(MvpdExt mvpd: sharedEnvironment.getSpecialProvidersList()) {
            if (id.equalsIgnoreCase(mvpd.getId())) {
                return true;
            }
        }
        return false;
    }
}
