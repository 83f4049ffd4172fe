package com.quadafen.android.tveauthcomponent.pass.adobe;

import com.quadafen.android.tveauthcomponent.component.NewApiController;

/**
 * Idle after a successful authorization; the media token is in the environment. A new login may
 * start from here as from ReadyState.
 */
class AuthorizedState extends State {
    AuthorizedState(NewApiController controller, TVEAdobePass pass) {
        super(controller, pass);
    }
}
