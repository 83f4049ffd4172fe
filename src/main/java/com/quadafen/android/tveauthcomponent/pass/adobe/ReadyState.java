package com.quadafen.android.tveauthcomponent.pass.adobe;

import com.quadafen.android.tveauthcomponent.component.NewApiController;

/**
 * Idle: no request is running. Login starts from here.
 */
class ReadyState extends State {
    ReadyState(NewApiController controller, TVEAdobePass pass) {
        super(controller, pass);
    }
}
