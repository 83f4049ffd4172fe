/*
 * Runs one sign-in status check, picking the backend from the configured mode and whether this is
 * the player page, and reports the result through an optional CheckStatusTaskListener. start()
 * registers one of the listener fields on ElvisManager, FreePreviewManager, the TVEPass or the
 * subscriptions manager and then starts that check. Each callback ends in finishWithSuccess or
 * finishWithError, which notify the task listener and then call finish(). The Elvis,
 * FreePreviewManager and subscription callbacks also copy that manager's token into the
 * controller's environment first. setCheckStatusTaskListener must be called before a callback
 * fires for the result to be delivered.
 */
package com.quadafen.android.tveauthcomponent.component;

import com.android.vending.billing.ISubscriptionsManager;
import com.quadafen.android.tveauthcomponent.component.executor.tasks.BaseTVETask;
import com.quadafen.android.tveauthcomponent.component.executor.tasks.TaskState;
import com.quadafen.android.tveauthcomponent.error.LoginException;
import com.quadafen.android.tveauthcomponent.error.TVEException;

public class CheckStatusTask extends BaseTVETask<TaskState> {
    private TVEPass mPass;
    private ElvisManager mElvisManager;
    private FreePreviewManager mFreePreviewManager;
    private ISubscriptionsManager mSubscriptionsManager;
    private PassController mPassController;
    private boolean mIsPlayerPage;
    private CheckStatusTaskListener mCheckStatusTaskListener;

    public CheckStatusTask(PassController controller,
                           ElvisManager elvisManager,
                           FreePreviewManager freePreviewManager,
                           ISubscriptionsManager subscriptionsManager,
                           boolean isPlayerPage) {
        // The task stays IDLE until start() is called.
        setState(TaskState.IDLE);
        mPassController = controller;
        // The pass is taken from the controller once, here, and this reference is used for every
        // later check this task starts.
        mPass = mPassController.getPass();
        mElvisManager = elvisManager;
        mFreePreviewManager = freePreviewManager;
        mSubscriptionsManager = subscriptionsManager;
        mIsPlayerPage = isPlayerPage;
    }

    @Override
    public void start() {
        // The base-class start runs before any backend is asked to check.
        super.start();
        switch (mPassController.getConfig().getMode()) {
            case TVE_ONLY:
                // On the player page both authentication and authorization are checked; elsewhere
                // only authentication is.
                if (mIsPlayerPage) {
                    // Elvis wins over FP when both report working, so only one backend is queried.
                    if (mPassController.isElvisWorkingNow()) {
                        mElvisManager.setListener(elvisAuthNZCheckListener);
                        mElvisManager.check();
                    } else  if (mPassController.isFPWorkingNow()) {
                        mFreePreviewManager.setListener(fpAuthNZCheckListener);
                        mFreePreviewManager.check();
                    } else {
                        mPass.setCheckStatusListener(mPassCheckStatusListener);
                        mPass.checkAuthenticationAndAuthorization();
                    }
                } else {
                    // Off the player page, an active Elvis or FP session counts as success with no
                    // request; otherwise the pass checks authentication only.
                    if (mPassController.isElvisWorkingNow() || mPassController.isFPWorkingNow()) {
                        finishWithSuccess();
                    } else {
                        mPass.setCheckStatusListener(mPassCheckStatusListener);
                        mPass.checkAuthentication();
                    }
                }
                break;
            case D2C_ONLY:
                if (mSubscriptionsManager != null) {
                    mSubscriptionsManager.setListener(d2cAuthNZCheckListener);
                    // The player-page flag is passed on so the subscriptions manager can tell
                    // which kind of check is wanted.
                    mSubscriptionsManager.checkStatus(mIsPlayerPage);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Unlike the Elvis and FP listeners, a status of 0 is not an error here: it clears the current
     * MVPD and still succeeds, while any other value, for example 1, sets Controller.D2C_MVPD.
     */
    ISubscriptionsManager.ISubscriptionListener d2cAuthNZCheckListener = new ISubscriptionsManager.ISubscriptionListener() {

        @Override
        public void onActionCompleted(int authZstatus) {
            // The token is stored before the status is read, so it is updated even when the user
            // turns out not to be authorized.
            mPassController.environment().setToken(mSubscriptionsManager.getToken());

            if (authZstatus == 0) {
                //Not authed
                mPassController.environment().setCurrentMvpd(null);
            } else {
                mPassController.environment().setCurrentMvpd(Controller.D2C_MVPD);
            }
            finishWithSuccess();
        }

        @Override
        public void onError(LoginException exception) {
            // The LoginException is kept as the cause of a GENERIC_ERROR whose localized text
            // comes from the controller.
            TVEException e = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "Server is currently unavailable.")
                    .setLocalizedMessage(mPassController.getWrongMessage())
                    .setCause(exception)
                    .build();
            finishWithError(e);
        }
    };

    /**
     * Status 0 fails with USER_NOT_AUTHORIZED_ERROR; any other value, negative ones included,
     * counts as success.
     */
    ElvisManager.IElvisListener elvisAuthNZCheckListener = new ElvisManager.IElvisListener() {
        @Override
        public void onActionCompleted(int authZstatus) {
            mPassController.environment().setToken(mElvisManager.getToken());

            if (authZstatus == 0) {
                //Not authed
                TVEException e = new TVEException.Builder(TVEException.Code.USER_NOT_AUTHORIZED_ERROR, "User is not authorized.")
                        .setLocalizedMessage(mPassController.getNoAuthZMessage())
                        .build();
                finishWithError(e);
            } else {
                finishWithSuccess();
            }
        }

        @Override
        public void onError() {
            // This callback carries no exception, so the error is built without a cause.
            TVEException e = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "Server is currently unavailable.")
                    .setLocalizedMessage(mPassController.getWrongMessage())
                    .build();
            finishWithError(e);
        }
    };

    /**
     * Same rules as the Elvis listener, with the token taken from the FreePreviewManager: 0 means
     * not authorized, anything else succeeds.
     */
    FreePreviewManager.IFPActionListener fpAuthNZCheckListener = new FreePreviewManager.IFPActionListener() {
        @Override
        public void onActionCompleted(int authZstatus) {
            mPassController.environment().setToken(mFreePreviewManager.getToken());

            if (authZstatus == 0) {
                //Not authed
                TVEException e = new TVEException.Builder(TVEException.Code.USER_NOT_AUTHORIZED_ERROR, "User is not authorized.")
                        .setLocalizedMessage(mPassController.getNoAuthZMessage())
                        .build();
                finishWithError(e);
            } else {
                finishWithSuccess();
            }
        }

        @Override
        public void onError() {
            TVEException e = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "Server is currently unavailable.")
                    .setLocalizedMessage(mPassController.getWrongMessage())
                    .build();
            finishWithError(e);
        }
    };

    /**
     * The pass builds its own TVEException, so failures are forwarded unchanged.
     */
    TVEPass.PassCheckStatusListener mPassCheckStatusListener = new TVEPass.PassCheckStatusListener() {
        @Override
        public void onCheckStatusSuccess() {
            finishWithSuccess();
        }

        @Override
        public void onCheckStatusError(TVEException exc) {
            finishWithError(exc);
        }
    };

    /**
     * The task listener is notified before finish(); with no listener set the task only finishes.
     */
    private void finishWithSuccess() {
        if (mCheckStatusTaskListener != null) {
            mCheckStatusTaskListener.onCheckStatusSuccess(mIsPlayerPage);
        }
        finish();
    }

    private void finishWithError(TVEException e) {
        if (mCheckStatusTaskListener != null) {
            mCheckStatusTaskListener.onCheckStatusFail(e, mIsPlayerPage);
        }
        finish();
    }

    public void setCheckStatusTaskListener(CheckStatusTaskListener checkStatusTaskListener) {
        mCheckStatusTaskListener = checkStatusTaskListener;
    }

    /**
     * The player-page flag from the constructor is echoed back so one listener can tell which kind
     * of check ended.
     */
    public interface CheckStatusTaskListener {
        void onCheckStatusSuccess(boolean isPlayerPage);
        void onCheckStatusFail(TVEException exc, boolean isPlayerPage);
    }
}
