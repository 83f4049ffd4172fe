package com.quadafen.android.tveauthcomponent.pass.international;

/**
 * Manager that is responsible for SAML related communication and requests.
 * <p/>
 */
class SAMLManager implements StandardManager {

    private SAMLManager(){
    }

    /**
     * Each call returns a new instance.
     */
    public static SAMLManager getInstance() {
        return new SAMLManager();
    }

    @Override
    public void checkAuthentication() {
        //stub_SAML
    }

    @Override
    public void checkAuthenticationAndAuthorization() {
        //stub_SAML
    }

    @Override
    public void getAuthorization() {
        //stub_SAML
    }

    @Override
    public void openLoginPage() {
        //stub_SAML
    }

    @Override
    public void signOut() {
        //stub_SAML
    }

    @Override
    public void setLogoutListener(StandardLogoutListener listener) {
        //stub_SAML
    }

    @Override
    public void setCheckStatusListener(StandardCheckStatusListener listener) {
        //stub_SAML
    }

    @Override
    public void setLoginListener(StandardLoginListener listener) {
        //stub_SAML
    }

    @Override
    public void setCurrentProvider() {
        //do nothing here
    }


}
