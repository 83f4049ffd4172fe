package com.quadafen.android.tveauthcomponent.pass.adobe;

import com.quadafen.android.tveauthcomponent.component.NewApiController;
import com.quadafen.android.tveauthcomponent.error.TVEException;

/**
 * Until the requestor is accepted. Acceptance makes the pass ready and runs the initial check; a
 * refusal fails initialization.
 */
class NotReadyState extends State {
    NotReadyState(NewApiController controller, TVEAdobePass pass) {
        super(controller, pass);
    }

    @Override
    public void setRequestorComplete(int status) {
        if (status == STATUS_SUCCESS) {
            pass.setState(pass.getReadyState());
            controller.doInitialCheck();
        } else {
            controller.sendError(new TVEException.Builder(TVEException.Code.INITIALIZATION_ERROR, "TVE component not initialized.")
                    .setLocalizedMessage(controller.getCommonMessage()).build());
            controller.resetInitialization();
        }
    }
}
