/*
 * Signs the user out as an executor task along one of two paths. The first is an Elvis logout
 * through ElvisManager under a progress dialog and a 30-second timeout. The second is a pass
 * sign-out when a provider is selected and neither D2C nor free preview is working; in every other
 * case the task finishes at once. Both paths end in finishWithSuccess or finishWithError, which
 * cancel the timeout, hide progress, notify the LogoutTaskListener and finish.
 */
package com.quadafen.android.tveauthcomponent.component;

import com.quadafen.android.tveauthcomponent.R;
import com.quadafen.android.tveauthcomponent.component.executor.tasks.BaseTVETask;
import com.quadafen.android.tveauthcomponent.component.executor.tasks.TaskState;
import com.quadafen.android.tveauthcomponent.error.TVEException;

import java.util.concurrent.TimeUnit;

class LogoutTask extends BaseTVETask<TaskState> {
    private LogoutTaskListener mLogoutTaskListener;
    private PassController mPassController;
    private TVEPass mPass;
    private ElvisManager mElvisManager;


    public LogoutTask(PassController controller, ElvisManager elvisManager) {
        setState(TaskState.IDLE);
        mPassController = controller;
        mPass = controller.getPass();
        mElvisManager = elvisManager;
    }

    @Override
    public void start() {
        super.start();

        if(mPassController.isElvisWorkingNow()) {
            showLogoutDialog();
            mElvisManager.setListener(mElvisLogoutListener);
            mElvisManager.logout();
        } else if (!(mPassController.isD2CWorkingNow() || mPassController.isFPWorkingNow()) && mPassController.environment().getCurrentMvpd() != null) {
            mPassController.getDialogsHelper().showProgressDialog(mPassController.getActivity(), false, R.string.tve_sign_out_text);
            mPass.setLogoutListener(mPassLogoutListener);
            mPass.signOut();
        } else {
            finish();
        }
    }

    ElvisManager.IElvisListener mElvisLogoutListener = new ElvisManager.IElvisListener() {
        @Override
        public void onActionCompleted(int status) {
            // The completion status is ignored; unless the configuration's isNick flag is set, all
            // social sessions are also logged out.
            if(!mPassController.getConfig().isNick()) {
                mPassController.getSocialMediator().with(mPassController.getActivity()).logoutAll();
            }
            finishWithSuccess();
        }
        @Override
        public void onError() {
            TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "User logout from SFPS failed")
                    .setLocalizedMessage(mPassController.getWrongMessage())
                    .build();
            finishWithError(exception);
        }
    };

    TVEPass.PassLogoutListener mPassLogoutListener = new TVEPass.PassLogoutListener() {
        @Override
        public void onLogoutSuccess() {
            finishWithSuccess();
        }

        @Override
        public void onLogoutError(TVEException e) {
            // A failed pass sign-out still counts as success, so local sign-in state is cleared
            // either way.
            finishWithSuccess();
        }
    };

    private void showLogoutDialog() {
        // Without an activity neither the dialog nor the timeout is set up, so an Elvis logout
        // then waits only for the manager's callback.
        if(mPassController.getActivity() != null) {
            mPassController.getDialogsHelper().showProgressDialog(mPassController.getActivity(), false, R.string.tve_sign_out_text);

            // report a timeout if logout does not answer within 30 seconds
            mPassController.waitForExecution(new Runnable() {
                @Override
                public void run() {
                    // On timeout the logout web view is reset before the error is reported.
                    mPassController.resetLogoutWebView();
                    mPassController.getDialogsHelper().hideProgressDialog();

                    TVEException exception = new TVEException.Builder(TVEException.Code.GENERIC_ERROR, "Server is sending respond too long.")
                            .setLocalizedMessage(mPassController.getWrongMessage())
                            .build();
                    finishWithError(exception);
                }
            }, 30, TimeUnit.SECONDS);
        }
    }

    private void finishWithSuccess() {
        // A running free preview keeps its token, provider and user id; only other sessions are
        // wiped.
        if(!mPassController.isFPWorkingNow()) {
            mPassController.environment().setToken(null);
            mPassController.environment().setCurrentMvpd(null);
            mPassController.environment().setUserId(null);
        }

        // Clearing this flag stops LoginTask from arming its returning-user timeout on the next
        // sign-in.
        mPassController.getPrefs().writeBoolean("IS_LOGIN_FLOW_PASSED", false);
        mPassController.getPrefs().setWasLoggedIn(true);

        // Cancels the pending timeout so it cannot report a failure after the task has finished.
        mPassController.stopWaitForExecution();
        mPassController.hideProgress();
        if (mLogoutTaskListener != null) {
            mLogoutTaskListener.onLogoutSuccess();
        }

        finish();
    }

    private void finishWithError(TVEException e) {
        // An error finish leaves the stored token, provider and user id untouched.
        mPassController.stopWaitForExecution();
        mPassController.hideProgress();
        if (mLogoutTaskListener != null) {
            mLogoutTaskListener.onLogoutFail(e);
        }

        finish();
    }

    public void setLogoutTaskListener(LogoutTaskListener logoutTaskListener) {
        this.mLogoutTaskListener = logoutTaskListener;
    }

    public interface LogoutTaskListener {
        void onLogoutSuccess();
        void onLogoutFail(TVEException e);
    }

}
