/*
 * Delivers component events to a TVEComponentDelegate on the main thread, choosing the delegate
 * callback by the integer code in msg.what and reporting some events through ReportingUtils. The
 * delegate is held weakly, so once it has been collected each message is logged and dropped. Codes
 * 1, 2, 3, 4, 6, 17 and 18 need non-null DelegateHandlerData; codes 5, 7, 8, 9 and 16 ignore the
 * data, and unknown codes do nothing.
 */
package com.quadafen.android.tveauthcomponent.component;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.quadafen.android.tveauthcomponent.error.TVEException;
import com.quadafen.android.tveauthcomponent.error.TVEMessage;
import com.quadafen.android.tveauthcomponent.model.DelegateHandlerData;
import com.quadafen.android.tveauthcomponent.model.TVESubscriber;
import com.quadafen.android.tveauthcomponent.utils.Measurer;
import com.quadafen.android.tveauthcomponent.utils.ReportingUtils;

import java.lang.ref.WeakReference;

public class DelegateHandler extends Handler {

	private static final String LOG_TAG = DelegateHandler.class.getSimpleName();

	private WeakReference<TVEComponentDelegate> delegateRef;
    private Measurer mMeasurer;
    private ReportingUtils report;

	public DelegateHandler(TVEComponentDelegate delegate, ReportingUtils report, Measurer measurer) {
        // Bound to the main looper, so delegate callbacks run on the UI thread whatever thread
        // posts the message.
        super(Looper.getMainLooper());
		this.delegateRef = new WeakReference<>(delegate);
        this.report = report;
        this.mMeasurer = measurer;
	}

	@Override
	public void handleMessage(Message msg) {
		// The cast comes before any check, so msg.obj must be a DelegateHandlerData or null; any
		// other type throws ClassCastException.
		DelegateHandlerData data = (DelegateHandlerData) msg.obj;
		if (delegateRef.get() == null) {
			Log.e(LOG_TAG, "Delegate was collected by GC. Operation to handle = " + msg.what);
			return;
		}

		switch (msg.what) {
			case 1: // initialization
                // Timing is stopped before the data check, so both initialization measurements end
                // even when the data is null.
                mMeasurer.stopMeasuringOperation(Measurer.Operation.INITIALIZATION_INIT_CHECK);
                mMeasurer.stopMeasuringOperation(Measurer.Operation.INITIALIZATION);
				if (isDataInvalid(data, 1)) {
					return;
				}

                TVESubscriber subscriber = data.getTveSubscriber();
                delegateRef.get().initializationCompleted(data.getTveSubscriber());
                // The logged-in flag becomes 1 or 0 and fills both of the first two arguments; a
                // null subscriber reports 0, 0 and no provider name.
                report.initialStatus(subscriber != null ? intValueOf(subscriber.isLoggedIn()) : 0,
                        subscriber != null ? intValueOf(subscriber.isLoggedIn()) : 0,
                        subscriber != null && subscriber.getProvider() != null ? subscriber.getProvider().getDisplayName() : null);
				break;
			case 2: // check status
				if (isDataInvalid(data, 2)) {
					return;
				}
				delegateRef.get().checkStatusCompleted(data.getTveSubscriber());
				break;
			case 3: // login form prepared
				if (isDataInvalid(data, 3)) {
					return;
				}
				Fragment fragment;
				// A bundle holding the "ClientlessRegistrationCode" key selects the clientless
				// fragment; either fragment receives the same bundle.
				if (isClientlessFlow(data)) {
                    fragment = TVEClientlessFlowFragment.newInstance(data.getBundle());
				} else {
                    fragment = TVEAuthFlowFragment.newInstance(data.getBundle());
                }
				delegateRef.get().loginFormPrepared(fragment);
				break;
			case 4: // login completed
				if (isDataInvalid(data, 4)) {
					return;
				}
                TVESubscriber subscriber2 = data.getTveSubscriber();
                delegateRef.get().loginCompleted(subscriber2);
                report.loginCompleted(subscriber2 != null ? subscriber2.getProvider().getDisplayName() : null);
				break;
			case 5: // logout completed
				delegateRef.get().logoutCompleted();
                // A logout also clears the user id by passing null.
                delegateRef.get().onUserIdChange(null);
                report.logoutCompleted();
				break;
			case 6: // error happened
				if (isDataInvalid(data, 6)) {
					return;
				}
				TVEException tveException = data.getTveException();
				delegateRef.get().errorHappened(tveException);
                report.errorHappened(tveException);
				break;
			case 7: // learn more clicked
				delegateRef.get().learnMoreButtonClicked();
				report.learnMoreClicked();
				break;
			case 8: // watch now clicked
				delegateRef.get().watchNowButtonClicked();
				break;
			case 9: // close clicked
				delegateRef.get().closeButtonClicked();
				break;
			case 16: // free preview expired
				delegateRef.get().freePreviewHasJustExpired();
                report.freePreviewHasJustExpired();
				break;
            case 17: // user id changed
                if (isDataInvalid(data, 17)) {
                    return;
                }
                // The user id stays null when the bundle is missing or has no "user_id" entry.
                String userId = null;
                if (data.getBundle() != null) {
                    userId = data.getBundle().getString("user_id");
                }
                delegateRef.get().onUserIdChange(userId);
                break;
			case 18: // display message
				if (isDataInvalid(data, 18)) {
					return;
				}
				TVEMessage message = data.getTveMessage();
				delegateRef.get().onDisplayMessage(message);
				break;
			default:
				break;
		}
	}

	/**
	 * Only null is treated as invalid, and the operation code is logged so the dropped message can
	 * be identified.
	 */
	boolean isDataInvalid(DelegateHandlerData data, int operation) {
		if (data == null) {
			Log.e(LOG_TAG, "Data object is null. Operation = " + operation);
			return true;
		}
		return false;
	}

	/**
	 * Expects non-null data; a missing bundle means the regular auth flow.
	 */
	boolean isClientlessFlow(DelegateHandlerData data) {
		Bundle bundle = data.getBundle();
		return bundle != null && bundle.containsKey("ClientlessRegistrationCode");
	}

    private int intValueOf(boolean boolValue) {
        return boolValue ? 1 : 0;
    }
}
